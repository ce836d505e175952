// Stand-in for ExoPlayer's TrackSelectionArray: only used as a parameter type.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
