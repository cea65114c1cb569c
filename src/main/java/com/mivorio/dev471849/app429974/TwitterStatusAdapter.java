/*
 * A list adapter that turns TwitterStatusHolder items into tweet rows. getView inflates a row only
 * when no recycled row is given and caches its child views in a TweetViewHolder tag. It then fills
 * in the name, the handle, the tweet text and the relative date, and requests the avatar from
 * AsyncImageLoader. Mentions, hashtags and URLs in the text get the link color through spans
 * placed over their entity offsets. Item ids come from the status ids, and because hasStableIds
 * returns true the list can rely on them.
 */
package com.mivorio.dev471849.app429974;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TwitterStatusAdapter extends ArrayAdapter {
    private static final String TAG = "TwitterStatusAdapter";
    private static final int mBufferSize = 4096;
    private final LayoutInflater inflater;
    private Bitmap placeholderBitmap = null;
    private boolean imageLoadingFlag = false;
    private AsyncImageLoader imageLoader = AsyncImageLoader.create();
    private Context context;
    /**
     * An ARGB color applied to the entity spans. It comes from R.color.link, or falls back to
     * opaque blue when the resources or the color are missing.
     */
    private int linkColor;
    private int textViewId;
    private int layoutId;
    private int dateViewId;
    private int avatarViewId;
    private int nameViewId;
    private int screenNameViewId;
    private ListView listView;

    public TwitterStatusAdapter(Context context, ArrayList data, ListView listView) {
        // The super constructor receives the same layout and text view ids as the fields below,
        // but getView inflates and binds the rows itself.
        super(context, R.layout.tweet_row_layout, R.id.tweet, data);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        layoutId = R.layout.tweet_row_layout;
        textViewId = R.id.tweet;
        dateViewId = R.id.tweetDate;
        avatarViewId = R.id.avatar;
        nameViewId = R.id.name;
        screenNameViewId = R.id.screenName;
        this.listView = listView;
        // The missing-resources path and the missing-color path both fall back to the same
        // default, so linkColor is always set when the constructor finishes.
        Resources resources = this.context.getResources();
        if (resources != null) {
            try {
                //noinspection deprecation
                linkColor = resources.getColor(R.color.link);
            } catch (Resources.NotFoundException e) {
                linkColor = 0xff0084c1; //Default to Blue
            }
        } else {
            linkColor = 0xff0084c1; //Default to Blue
        }
    }

    /**
     * Returns the tweet's status id. It returns -1 when the item is null or holds no status.
     */
    public long getItemId(int position) {
        long id = -1;
        final TwitterStatusHolder holder = (TwitterStatusHolder) this.getItem(position);
        if (holder != null) {
            if (holder.isValid()) {
                id = holder.getId();
            }
        }
        return id;
    }

    /**
     * Colors the range from start to end; any negative offset is skipped. If end runs past the
     * text length, the whole range shifts left by the overshoot and keeps its width. For example,
     * with length 20, start 15 and end 23, the offset is 3 and the span becomes 12..20. Ranges
     * that are still out of bounds, such as a start pushed below zero, are dropped silently when
     * setSpan throws IndexOutOfBoundsException.
     */
    private void applyLinkColor(Spannable tweetText, int start, int end, int length) {
        if (tweetText != null) {
            if ((start >=0) && (end >= 0)) {
                int offset = 0;
                if (end > length) {
                    offset = end - length;
                }
                try {
                    tweetText.setSpan(new ForegroundColorSpan(linkColor), start-offset, end-offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IndexOutOfBoundsException e) {}
            }
        }
    }

    public boolean hasStableIds () {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the list passes no recycled row. The child lookups then run
        // once for that new row and are kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            if (convertView != null) {
                TweetViewHolder holder = new TweetViewHolder();
                holder.nameView = (TextView) convertView.findViewById(nameViewId);
                holder.screenNameView = (TextView) convertView.findViewById(screenNameViewId);
                holder.textView = (TextView) convertView.findViewById(textViewId);
                holder.dateView = (TextView) convertView.findViewById(dateViewId);
                holder.avatarView = (ImageView) convertView.findViewById(avatarViewId);
                convertView.setTag(holder);
            }
        }
        // If inflation produced no view, binding is skipped and null is returned.
        if (convertView != null) {

            // A recycled row's tag is the TweetViewHolder set when that row was first inflated.
            final TweetViewHolder holder = (TweetViewHolder) convertView.getTag();
            final TwitterStatusHolder statusHolder = (TwitterStatusHolder) this.getItem(position);
            // For a null item, or one without a status, the row keeps whatever text and images it
            // already shows.
            if ((holder != null) && (statusHolder != null) && statusHolder.isValid()) {

                    if (holder.avatarView != null) {
                        // A null avatar url becomes the empty string, so the tag and the loader
                        // always receive a non-null key.
                        String imageUrl = "";
                        if (statusHolder.avatarUrl != null) {
                            imageUrl = statusHolder.avatarUrl;
                        }
                            ImageViewCallback viewCallback = new ImageViewCallback(holder.avatarView, imageUrl);
                            // The tag records the url this view is waiting for. A cache hit sets
                            // the image at once and clears the tag; a miss blanks the recycled
                            // view until the load arrives.
                            holder.avatarView.setTag(imageUrl);
                            Drawable cachedImage = imageLoader.load(imageUrl, viewCallback);
                            if (cachedImage != null) {
                                holder.avatarView.setImageDrawable(cachedImage);
                                holder.avatarView.setTag(null);
                            } else {
                                holder.avatarView.setImageDrawable(null);
                            }
                    }
                // The handle gets an @ prefix when it is present. If the display name is empty,
                // the handle moves into the name view and the second line is blanked. For example,
                // name "" and screen name "dev" show "@dev" and "".
                String nameString = statusHolder.getName();
                String screenNameString = statusHolder.getScreenName();
                if (!screenNameString.equals("")) {
                    screenNameString = "@" + screenNameString;
                }
                if (nameString.equals("")) {
                    nameString = screenNameString;
                    screenNameString = "";
                }

                if (holder.nameView != null) {
                    holder.nameView.setText(nameString);
                }
                if (holder.screenNameView != null) {
                    holder.screenNameView.setText(screenNameString);
                }
                if (holder.textView != null) {
                    // This is the length of the plain text. applyLinkColor shifts back any entity
                    // offsets that run past it.
                    int statusLength = statusHolder.getText().length();
                    // The SPANNABLE buffer type makes getText return a Spannable. The casts below
                    // rely on this to add color spans in place.
                    holder.textView.setText(statusHolder.getText(), TextView.BufferType.SPANNABLE);
                    UserMentionEntity[] mentions = null;
                    if (statusHolder.status != null) {
                        mentions = statusHolder.status.getUserMentionEntities();
                    }
                    if (mentions != null) {
                        Spannable tweetText = (Spannable) holder.textView.getText();
                        // Each entity's start and end indexes are colored. The hashtag and URL
                        // loops below apply the same rule.
                        for (UserMentionEntity userMention : mentions) {
                            applyLinkColor(tweetText, userMention.getStart(), userMention.getEnd(), statusLength);
                        }
                    }
                    HashtagEntity[] hashTags = null;
                    if (statusHolder.status != null) {
                        hashTags = statusHolder.status.getHashtagEntities();
                    }
                    if (hashTags != null) {
                        Spannable tweetText = (Spannable) holder.textView.getText();
                        for (HashtagEntity hashTag : hashTags) {
                            applyLinkColor(tweetText, hashTag.getStart(), hashTag.getEnd(), statusLength);
                        }
                    }
                    URLEntity[] urls = null;
                    if (statusHolder.status != null) {
                        urls = statusHolder.status.getURLEntities();
                    }
                    if (urls != null) {
                        Spannable tweetText = (Spannable) holder.textView.getText();
                        for (URLEntity url : urls) {
                            applyLinkColor(tweetText, url.getStart(), url.getEnd(), statusLength);
                        }
                    }
                }
                if (holder.dateView != null) {
                    Date published = null;
                    if (statusHolder.status != null) {
                        published = statusHolder.status.getCreatedAt();
                    }
                    // The date is formatted against the current time on each bind, so the label
                    // changes only when the row is bound again.
                    Date now = new Date();
                    if (published != null) {
                        holder.dateView.setText(TimeAgoFormatter.format(published, now));
                    } else {
                        // The date is cleared so that a recycled row does not keep another tweet's
                        // date.
                        holder.dateView.setText("");
                    }
                }
            }
        }
        return convertView;
    }
}
