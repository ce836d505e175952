/*
 * Forwards a debounced click to VideoPlayActivity.onDeleteButtonClicked. The binding is stored
 * next to the activity, but only the activity is called.
 */
package magic.status.Activity;

import android.view.View;

class DeleteButtonClickAction extends butterknife.internal.DebouncingOnClickListener {
    final VideoPlayActivity activity;
    final VideoPlayActivity_ViewBinding binding;

    DeleteButtonClickAction(VideoPlayActivity_ViewBinding binding, VideoPlayActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onDeleteButtonClicked();
    }

}
