package magic.status.Activity;

/**
 * Like VideoPlayActivityRunnableA, this has an empty run() and only holds a VideoPlayActivity
 * reference.
 */
class VideoPlayActivityRunnableB implements Runnable {
    final VideoPlayActivity activity;

    VideoPlayActivityRunnableB(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
