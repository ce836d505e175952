/*
 * Forwards clicks to SaveVideoActivity.onClickInstagram; Butter Knife's DebouncingOnClickListener
 * ignores further clicks until the main thread re-enables it, so a rapid double tap calls it once.
 */
package magic.status.Activity;

import android.view.View;

class SaveVideoInstagramClickListener extends butterknife.internal.DebouncingOnClickListener {
    final SaveVideoActivity_ViewBinding binding;
    final SaveVideoActivity activity;

    SaveVideoInstagramClickListener(final SaveVideoActivity_ViewBinding binding, final SaveVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickInstagram();
    }
}
