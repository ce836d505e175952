/*
 * Its run() is empty, so posting or running it changes nothing.
 */
package magic.status.Activity;

class SaveVideoIdleRunnable implements Runnable {
    final SaveVideoActivity activity;

    SaveVideoIdleRunnable(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
