package magic.status.Activity;

/**
 * Like PausedRunnable, this has an empty run() and only holds a VideoPlayActivity
 * reference.
 */
class ResumedRunnable implements Runnable {
    final VideoPlayActivity activity;

    ResumedRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
