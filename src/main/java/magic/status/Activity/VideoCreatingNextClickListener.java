/*
 * Forwards clicks to VideoCreatingActivity.onClickNextButton; the DebouncingOnClickListener base
 * drops clicks that arrive before the main thread re-enables it, so quick repeats count once.
 */
package magic.status.Activity;

import android.view.View;

class VideoCreatingNextClickListener extends butterknife.internal.DebouncingOnClickListener {
    final VideoCreatingActivity_ViewBinding binding;
    final VideoCreatingActivity activity;

    VideoCreatingNextClickListener(final VideoCreatingActivity_ViewBinding binding, final VideoCreatingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickNextButton();
    }
}
