// Stand-in for ExoPlayer's ExoPlaybackException: the error reported when media cannot be read.
package com.google.android.exoplayer2;

public class h_2 extends Exception {

    public h_2(String message, Throwable cause) {
        super(message, cause);
    }
}
