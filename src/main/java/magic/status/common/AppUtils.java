/*
 * Static helpers used across the screens: a connectivity check that also gates ads, dp-to-pixel
 * conversion, purpose-named folders and timestamped file names, and small file and media tasks.
 * Each folder getter creates its folder on every call, so a caller can write straight into the
 * returned path.
 */
package magic.status.common;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import magic.status.EffectVideoApplication;

/**
 * Shared helpers. Every folder is kept under the app's external files dir and ends in a
 * separator, so callers append file names to it.
 */
public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Only when online and once the ad settings have arrived.
     */
    public static boolean canShowAd(Context context) {
        return isNetworkAvailable(context) && EffectVideoApplication.adsStatus != null;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.625 is 26.25, which is
        // returned as 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static String getDirectory(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        // The result of mkdirs is not checked; it is also false when the folder already exists.
        dir.mkdirs();
        // The trailing separator lets callers append a bare file name, as in .../Creations/ plus
        // VID_123.mp4.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getCreationDirectory(Context context) {
        return getDirectory(context, "Creations");
    }

    public static String getImageDirectory(Context context) {
        return getDirectory(context, "Images");
    }

    /**
     * The folder the effect archives are unpacked into, one sub folder per effect.
     */
    public static String getAssetsDirectory(Context context) {
        return getDirectory(context, "Effects");
    }

    /**
     * The downloaded archives; kept apart from getAssetsDirectory, where their unpacked folders go.
     */
    public static String getDownloadDir(Context context) {
        return getDirectory(context, "Downloads");
    }

    public static String getOutputFilePath(Context context) {
        // Names differ only by the millisecond, so two calls in the same millisecond give the same
        // path.
        return getDirectory(context, "Output") + "output_" + System.currentTimeMillis() + ".mp4";
    }

    public static String createVideoFilePath(Context context) {
        return getCreationDirectory(context) + "VID_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * "love.zip" gives "love".
     */
    public static String getAssetFolderName(String assetName) {
        int dot = assetName.lastIndexOf('.');
        // Because of dot > 0, a name starting with its only dot, like ".zip", is kept whole, and a
        // name with no dot comes back unchanged. "a.b.zip" gives "a.b".
        return dot > 0 ? assetName.substring(0, dot) : assetName;
    }

    public static boolean isVideoFile(String path) {
        // matches must fit the whole lowercased path, so "clip.MP4" passes but "clip.mp4.tmp"
        // fails.
        return path.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|mov|avi)");
    }

    /**
     * 0 when the file can't be read as a video.
     */
    public static int getVideoWidth(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // parseInt throws NumberFormatException, a RuntimeException, on a non-numeric value,
            // and the catch turns that into 0 as well.
            return width == null ? 0 : Integer.parseInt(width);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release sits in finally so the retriever is freed on every return path. Any failure
            // it throws is swallowed so it can't replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void copyFile(String sourcePath, String destinationPath) throws IOException {
        // try-with-resources closes both streams even when a read or write throws. The IOException
        // still reaches the caller.
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(destinationPath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void scanFile(Context context, File file) {
        // Asks the media scanner to index the file so gallery apps can list it. The scan runs
        // asynchronously, and no callback is passed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
