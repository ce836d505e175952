/*
 * A Runnable that holds a VideoPlayActivity but whose run has an empty body, so running it changes
 * nothing.
 */
package magic.status.Activity;

class PausedRunnable implements Runnable {
    final VideoPlayActivity activity;

    PausedRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
