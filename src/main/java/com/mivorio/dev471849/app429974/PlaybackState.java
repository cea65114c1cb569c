/*
 * Four playback states with no fields, methods or transition rules.
 */
package com.mivorio.dev471849.app429974;

enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
