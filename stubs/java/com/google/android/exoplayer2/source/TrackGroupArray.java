// Stand-in for ExoPlayer's TrackGroupArray: only used as a parameter type.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
