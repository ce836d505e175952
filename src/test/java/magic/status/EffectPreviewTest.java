/*
 * Checks the effect preview screen and its create button against the local backend. Each test
 * builds the preview from an entry of the backend's effects.json and waits until the create button
 * appears. The create tests grant storage first, then follow one of three paths: open an effect
 * that is already unpacked, download and unpack its template behind a progress dialog, or stay put
 * when the archive is missing. Others check which video source the player uses and that cancel,
 * back and up stop both playback and download.
 */
package magic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import magic.status.Activity.VideoCreatingActivity;
import magic.status.Activity.VideoPlayActivity;
import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.common.AppUtils;
import magic.status.common.IntentKeys;
import mts.videostatuspickupline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EffectPreviewTest extends BackendTestBase {
    /**
     * Index 0 is read and index 1 is write; the permission test grants one and denies the other.
     */
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    VideoPlayActivity preview(int index) throws Exception {
        // Reads the per-test copy of the backend data, so an effect's entry and its files on the
        // server match exactly.
        String json = new String(Files.readAllBytes(new File(dataDir, "effects.json").toPath()));
        EffectClass effect = new Gson().fromJson(json, EffectClass[].class)[index];
        Intent intent = new Intent(app, VideoPlayActivity.class)
                .putExtra(IntentKeys.EFFECT, Parcels.wrap(effect)).putExtra(IntentKeys.VIDEO_PATH, "");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        waitFor(() -> view(activity, R.id.btnCreate).getVisibility() == View.VISIBLE);
        return activity;
    }

    static View view(VideoPlayActivity activity, int id) {
        return activity.findViewById(id);
    }

    static String playing(VideoPlayActivity activity) {
        // Reads the private media source to learn which URI the player was given: a server URL or
        // a local path.
        return ((ExtractorMediaSource) ReflectionHelpers.getField(activity, "mediaSource")).getUri().toString();
    }

    static File effectFolder() {
        // The folder that effect index 0 unpacks into; the download test finds its system_log
        // here.
        return new File(AppUtils.getAssetsDirectory(RuntimeEnvironment.getApplication()) + "e1");
    }

    VideoPlayActivity tapCreate(int index) throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        VideoPlayActivity activity = preview(index);
        view(activity, R.id.btnCreate).performClick();
        return activity;
    }

    @Test
    public void previewPlaysEffectVideoAndShowsCreateWhenReady() throws Exception {
        VideoPlayActivity activity = preview(0);
        // With nothing unpacked yet, the player streams the effect's video from the backend.
        assertEquals(VideoStatusClient.BASE_URL + "files/e1.mp4", playing(activity));
        assertEquals(View.GONE, view(activity, R.id.lAnimationProcess).getVisibility());
    }

    @Test
    public void previewPlaysSavedOutputOfUnpackedEffect() throws Exception {
        effectFolder().mkdirs();
        File output = new File(effectFolder(), "output.mp4");
        Files.copy(new File(dataDir, "templates/e1/output.mp4").toPath(), output.toPath());
        // Deleting the server copy leaves the saved output.mp4 in the unpacked folder as the only
        // source the player could use.
        assertTrue(new File(dataDir, "files/e1.mp4").delete());
        assertEquals(output.getAbsolutePath(), playing(preview(0)));
    }

    @Test
    public void createWithoutStoragePermissionOnlyToasts() throws Exception {
        shadowOf(app).grantPermissions(STORAGE[0]);
        shadowOf(app).denyPermissions(STORAGE[1]);
        VideoPlayActivity activity = preview(0);
        view(activity, R.id.btnCreate).performClick();
        assertEquals(app.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        // Checks that no download dialog was shown and no activity was started: the toast is the
        // only response.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void createOpensUnpackedEffectAtOnce() throws Exception {
        // With the folder already present, tapping the effect at index 1 (id "2") opens the
        // creating screen straight away with no download dialog.
        effectFolder().mkdirs();
        VideoPlayActivity activity = tapCreate(1);
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCreatingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((EffectClass) Parcels.unwrap(next.getParcelableExtra(IntentKeys.EFFECT))).getId());
    }

    @Test
    public void createDownloadsAndUnpacksTemplateThenOpensEffect() throws Exception {
        VideoPlayActivity activity = tapCreate(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent[] next = new Intent[1];
        // The download runs off the main thread, so the looper is idled until the creating screen
        // is started.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(VideoCreatingActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", ((EffectClass) Parcels.unwrap(next[0].getParcelableExtra(IntentKeys.EFFECT))).getId());
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.rh_progress_bar)).getProgress());
        assertFalse(dialog.isShowing());
        assertTrue(new File(effectFolder(), "system_log").isFile());
        // The unpacked template ends up in the assets folder, and nothing is left under the
        // download directory.
        assertFalse(new File(AppUtils.getDownloadDir(app) + "e1").exists());
    }

    @Test
    public void cancelStopsDownload() throws Exception {
        VideoPlayActivity activity = tapCreate(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Real time passes so that a download that was not stopped would have finished; the looper
        // is then idled to run anything it posted.
        Thread.sleep(1500);
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(effectFolder().exists());
    }

    @Test
    public void missingArchiveLeavesAppStanding() throws Exception {
        VideoPlayActivity activity = tapCreate(2);
        // Waits 11.5 s of real time while idling the looper, which stays under waitFor's 15 s
        // limit; the app must neither crash nor open the effect, and the dialog must stay up.
        long end = System.currentTimeMillis() + 11500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(AppUtils.getAssetsDirectory(app) + "e3").exists());
    }

    @Test
    public void backAndUpStopPlayerAndDownloadAndClose() throws Exception {
        VideoPlayActivity activity = tapCreate(0);
        SimpleExoPlayer player = ReflectionHelpers.getField(activity, "player");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(player.getPlayWhenReady());
        // State 1 is the ExoPlayer idle state, so the player was stopped, not just paused.
        assertEquals(1, player.getPlaybackState());
        Thread.sleep(1500);
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second half repeats the check for the up button on a preview that never started a
        // download.
        VideoPlayActivity other = preview(0);
        SimpleExoPlayer otherPlayer = ReflectionHelpers.getField(other, "player");
        other.onSupportNavigateUp();
        assertTrue(other.isFinishing());
        assertEquals(1, otherPlayer.getPlaybackState());
    }
}
