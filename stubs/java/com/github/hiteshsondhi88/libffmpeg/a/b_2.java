// Stand-in for the FFmpeg-for-Android library's "ffmpeg not supported/available" exception.
package com.github.hiteshsondhi88.libffmpeg.a;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
