package magic.status.Activity;

import android.content.DialogInterface;

class VideoPlayDismissListener implements DialogInterface.OnDismissListener {
    final VideoPlayActivity activity;
    VideoPlayDismissListener(VideoPlayActivity video) {
        this.activity = video;
    }

    /**
     * Runs on every dismissal, whatever closed the dialog, and passes the current downloadId.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.downloader.a(activity.downloadId);
    }
}
