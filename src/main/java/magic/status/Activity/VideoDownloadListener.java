/*
 * Subclasses b.b.a.b_2 for one VideoPlayActivity. Only two of its overrides have bodies: one
 * writes a percentage into the activity's progress bar. The other extracts the finished file into
 * a folder named after mediaFileName, deletes the file, opens the effect and dismisses the
 * progress dialog. The remaining overrides do nothing.
 */
package magic.status.Activity;

import android.widget.Toast;

import java.io.File;

import magic.status.common.AppUtils;
import magic.status.common.FileUtils;

class VideoDownloadListener extends b.b.a.b_2 {

    final VideoPlayActivity activity;
    VideoDownloadListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int downloadId) {
    }

    @Override
    public void a(int downloadId, int statusCode, String errorMessage) {
    }

    @Override
    public void a(int downloadId, long totalBytes) {
    }

    @Override
    public void a(int downloadId, long bytesWritten, long totalBytes) {
        try {
            // The percentage is integer arithmetic: 512 of 2048 bytes gives 25. A totalBytes of 0
            // throws ArithmeticException, which the catch prints, so the bar keeps its last value.
            long percent = (bytesWritten * 100) / totalBytes;
            activity.downloadProgress = (int) percent;
            activity.progressBar.setProgress(activity.downloadProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int downloadId, String filePath) {
        try {
            Toast.makeText(activity, "Downloaded successfully", Toast.LENGTH_SHORT).show();
            FileUtils.extractToFolder(filePath, AppUtils.getAssetsDirectory(activity) + activity.mediaFileName + File.separator);
            // The archive at filePath is deleted only after extraction has returned.
            new File(filePath).delete();
            activity.openEffect(activity.effect);
            activity.progressDialog.dismiss();
        } catch (Error e) {
        }
    }

}
