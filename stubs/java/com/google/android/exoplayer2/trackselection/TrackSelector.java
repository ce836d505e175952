// Stand-in for ExoPlayer's TrackSelector: base type handed to the player factory.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
