// Stand-in for ExoPlayer's MediaSource: marker type for what the player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
