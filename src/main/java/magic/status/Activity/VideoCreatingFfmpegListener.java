/*
 * Subclass of the ffmpeg library's m bound to a VideoCreatingActivity; onSuccess only runs the
 * parent's version, and b() is empty.
 */
package magic.status.Activity;

class VideoCreatingFfmpegListener extends com.github.hiteshsondhi88.libffmpeg.m {
    final VideoCreatingActivity activity;

    VideoCreatingFfmpegListener(final VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    @Override
    public void b() {
    }
}
