package magic.status.Activity;

import android.widget.Toast;

import java.io.File;

import magic.status.common.AppUtils;
import magic.status.common.FileUtils;

class VideoDownloadListener extends b.b.a.b_2 {

    final VideoPlayActivity activity;
    VideoDownloadListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(int i, int i2, String str) {
    }

    @Override
    public void a(int i, long j) {
    }

    @Override
    public void a(int i, long j, long j2) {
        try {
            // Percent done as a whole number: 250 of 1000 gives 25. A total of 0 throws
            // ArithmeticException, which the catch below logs.
            long j3 = (j * 100) / j2;
            activity.unusedCount = (int) j3;
            activity.progressBar.setProgress(activity.unusedCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int i, String str) {
        // Only Error is caught, so an exception from extraction skips the delete, the callback and
        // the dialog dismissal.
        try {
            Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
            FileUtils.extractToFolder(str, AppUtils.getAssetsDirectory(activity) + activity.mediaFileName + File.separator);
            // The archive at str is deleted only after extraction has returned.
            new File(str).delete();
            activity.openEffect(activity.effect);
            activity.progressDialog.dismiss();
        } catch (Error e) {
        }
    }

}
