// Stand-in for ExoPlayer's Timeline: only used as a parameter type.
package com.google.android.exoplayer2;

public class Timeline {
}
