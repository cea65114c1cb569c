/*
 * Caches a tweet row's child views, stored as the row's tag, so getView can skip repeated
 * findViewById lookups.
 */
package com.mivorio.dev471849.app429974;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
    TextView nameView = null;
    TextView screenNameView = null;
    TextView textView = null;
    TextView dateView = null;
    ImageView avatarView = null;
    int position = 0;
}
