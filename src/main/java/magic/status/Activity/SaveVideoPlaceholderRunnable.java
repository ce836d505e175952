/*
 * Holds a SaveVideoActivity, but its run() is empty, so running it does nothing.
 */
package magic.status.Activity;

class SaveVideoPlaceholderRunnable implements Runnable {
    final SaveVideoActivity activity;

    SaveVideoPlaceholderRunnable(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}
