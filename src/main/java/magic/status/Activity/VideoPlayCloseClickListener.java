/*
 * On click, passes the activity's downloadId to downloader.a and then cancels the activity's
 * progress dialog.
 */
package magic.status.Activity;

import android.view.View;

class VideoPlayCloseClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    VideoPlayCloseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.downloader.a(activity.downloadId);
        activity.progressDialog.cancel();
    }
}
