// Stand-in for ExoPlayer's PlaybackParameters: only used as a parameter type.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
