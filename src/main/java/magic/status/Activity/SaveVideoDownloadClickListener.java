package magic.status.Activity;

import android.view.View;

/**
 * Forwards a click on the bound view to SaveVideoActivity.onClickDownload.
 */
class SaveVideoDownloadClickListener extends butterknife.a.b_2 {
    final SaveVideoActivity_ViewBinding binding;
    final SaveVideoActivity activity;

    SaveVideoDownloadClickListener(final SaveVideoActivity_ViewBinding binding, final SaveVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onClickDownload();
    }
}
