// Stand-in for the FFmpeg-for-Android library's execute handler; called on the main looper in
// the order d(), b(line)..., c(output) or a(output), then a().
package com.github.hiteshsondhi88.libffmpeg;

public abstract class d_2 {

    /** The command started. */
    public void d() {
    }

    /** One line of ffmpeg's merged stdout/stderr. */
    public void b(String line) {
    }

    /** ffmpeg exited with code 0; output is everything it printed. */
    public void c(String output) {
    }

    /** ffmpeg failed (non-zero exit or could not start); output is everything it printed. */
    public void a(String output) {
    }

    /** The command finished (after c or a). */
    public void a() {
    }
}
