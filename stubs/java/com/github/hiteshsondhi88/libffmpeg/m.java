// Stand-in for the FFmpeg-for-Android library's load-binary handler; called on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

public class m {

    /** The ffmpeg binary was found. */
    public void onSuccess() {
    }

    /** Loading finished (after onSuccess). */
    public void b() {
    }
}
