/*
 * When the dialog it listens to is dismissed, passes the activity's downloadId to downloader.a and
 * does nothing else.
 */
package magic.status.Activity;

import android.content.DialogInterface;

class VideoPlayDismissListener implements DialogInterface.OnDismissListener {
    final VideoPlayActivity activity;
    VideoPlayDismissListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.downloader.a(activity.downloadId);
    }
}
