/*
 * Base class giving each screen shared navigation. Effects travel to the next activity as
 * Parceler-wrapped EffectClass extras and paths as plain strings, and a saved video is shared
 * through a FileProvider content URI.
 */
package magic.status.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import magic.status.Activity.DownloadedVideoActivity;
import magic.status.Activity.SaveVideoActivity;
import magic.status.Activity.VideoCreatingActivity;
import magic.status.Activity.VideoPlayActivity;
import magic.status.Model.EffectClass;

import org.parceler.Parcels;

/**
 * The screens' common moves between each other and the share of a saved video.
 */
public class BaseActivity extends AppCompatActivity {

    public void shareVideo(String path) {
        // The authority is the package name plus ".provider", which must match the app's declared
        // provider. getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.putExtra(Intent.EXTRA_TEXT, IntentKeys.SHARE_TEXT_START + " " + IntentKeys.SHARE_TEXT_END);
        // Without this grant the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Video Using!"));
    }

    /**
     * With an effect this previews it; without one it plays the video at path. The creations
     * list rescans when the result is RESULT_OK.
     */
    public void openVideo(EffectClass effect, String path) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra(IntentKeys.EFFECT, Parcels.wrap(effect));
        intent.putExtra(IntentKeys.VIDEO_PATH, path);
        // The result comes back under DownloadedVideoActivity.videoRequestCode, so that screen can
        // recognise it in onActivityResult.
        startActivityForResult(intent, DownloadedVideoActivity.videoRequestCode);
    }

    public void openEffect(EffectClass effect) {
        Intent intent = new Intent(this, VideoCreatingActivity.class);
        intent.putExtra(IntentKeys.EFFECT, Parcels.wrap(effect));
        startActivity(intent);
    }

    public void exportVideo(EffectClass effect, String outputPath) {
        Intent intent = new Intent(this, SaveVideoActivity.class);
        // The effect goes under EFFECT_CLASS here, not EFFECT as in openVideo and openEffect, so
        // the receiving screen must read this key.
        intent.putExtra(IntentKeys.EFFECT_CLASS, Parcels.wrap(effect));
        intent.putExtra(IntentKeys.VIDEO_PATH, outputPath);
        startActivity(intent);
    }
}
