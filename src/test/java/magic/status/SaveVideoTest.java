/*
 * Checks the screen shown after a video has been rendered: opening it moves the rendered file into
 * the creations folder, makes the media scanner see it, plays it and reports the creation to the
 * backend. Each test copies a sample video to the output path and opens the activity with one of
 * VideoCreatingTest's effects, borrowing that class's click and player helpers. The tests cover
 * the player card's aspect ratio, play/pause, save and home, sharing to an installed app or a
 * chooser, releasing the player on leaving, and what happens once the rendered file has already
 * been moved.
 */
package magic.status;

import static magic.status.VideoCreatingTest.click;
import static magic.status.VideoCreatingTest.player;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.nio.file.Files;

import magic.status.Activity.MainActivity;
import magic.status.Activity.SaveVideoActivity;
import magic.status.common.AppUtils;
import magic.status.common.IntentKeys;
import mts.videostatuspickupline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest extends BackendTestBase {
    File rendered;

    /**
     * Puts a copy of a sample video where the renderer writes its output; setup() runs the
     * activity through create, start and resume.
     */
    ActivityController<SaveVideoActivity> start(int effect) throws Exception {
        EffectVideoApplication.adsStatus = "";
        rendered = new File(AppUtils.getOutputFilePath(RuntimeEnvironment.getApplication()));
        Files.copy(new File(dataDir, "files/e1.mp4").toPath(), rendered.toPath());
        Intent intent = new Intent().putExtra(IntentKeys.VIDEO_PATH, rendered.getPath())
                .putExtra(IntentKeys.EFFECT_CLASS, Parcels.wrap(VideoCreatingTest.effect(effect)));
        return Robolectric.buildActivity(SaveVideoActivity.class, intent).setup();
    }

    SaveVideoActivity open(int effect) throws Exception {
        return start(effect).get();
    }

    @Test
    public void openingSavesTheVideoAsACreationPlaysItAndReportsIt() throws Exception {
        // The backend counts creation reports per effect id; reading it first makes the later +1
        // check independent of earlier tests.
        int reports = server.createdCount("1");
        SaveVideoActivity activity = open(0);
        File[] creations = new File(AppUtils.getCreationDirectory(activity)).listFiles();
        assertEquals(1, creations.length);
        assertEquals(new File(dataDir, "files/e1.mp4").length(), creations[0].length());
        // The rendered file is moved rather than copied: exactly one creation exists, it has the
        // sample's length, and the source is gone.
        assertFalse(rendered.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(creations[0].getPath()));
        assertEquals("Video Saveed : " + creations[0].getPath(), ShadowToast.getTextOfLatestToast());
        waitFor(() -> player(activity).getPlaybackState() == 3 && server.createdCount("1") == reports + 1);
        ViewGroup.LayoutParams card = activity.findViewById(R.id.cv_player_parent).getLayoutParams();
        // Effect 0 gets a landscape card: for a width of 1600 the height is 1600 * 9 / 16 = 900,
        // with integer division.
        assertEquals(card.width * 9 / 16, card.height);

        card = open(1).findViewById(R.id.cv_player_parent).getLayoutParams();
        // Effect 1 gets a portrait card, with the width 9/16 of the height.
        assertEquals(card.height * 9 / 16, card.width);
    }

    @Test
    public void playPauseSaveAndHome() throws Exception {
        SaveVideoActivity activity = open(0);
        click(activity, R.id.iv_play_pause);
        assertFalse(player(activity).getPlayWhenReady());
        click(activity, R.id.iv_play_pause);
        assertTrue(player(activity).getPlayWhenReady());

        click(activity, R.id.iv_save);
        String path = new File(AppUtils.getCreationDirectory(activity)).listFiles()[0].getPath();
        assertEquals(activity.getString(R.string.video_is_saved) + "Path : " + path, ShadowToast.getTextOfLatestToast());

        click(activity, R.id.cv_next);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must match exactly, so home clears the task instead of stacking MainActivity
        // on top.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void sharingGoesToTheInstalledAppOrAChooser() throws Exception {
        SaveVideoActivity activity = open(0);
        click(activity, R.id.iv_whatsapp);
        click(activity, R.id.iv_instagram);
        // Neither click started anything, since neither app is installed; the toast is from the
        // Instagram tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Install Instagram..", ShadowToast.getTextOfLatestToast());

        ComponentName launcher = new ComponentName("com.instagram.android", "Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the package makes the app treat Instagram as
        // installed.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        click(activity, R.id.iv_instagram);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        Uri video = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mts.videostatuspickupline.provider", video.getAuthority());

        click(activity, R.id.iv_more);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser shares the same content URI as the targeted share.
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAndUpReleaseThePlayerAndClose() throws Exception {
        for (boolean up : new boolean[] {false, true}) {
            SaveVideoActivity activity = open(0);
            if (up) activity.onSupportNavigateUp(); else activity.onBackPressed();
            assertTrue(activity.isFinishing());
            // After back or up, the player is back in ExoPlayer's idle state 1.
            assertEquals(1, player(activity).getPlaybackState());
        }
    }

    @Test
    public void recreatedAfterTheVideoMovedSavesAndSharesNothing() throws Exception {
        // After recreation the rendered file has already been moved into creations, so there is
        // nothing left to save or share.
        SaveVideoActivity activity = start(0).recreate().get();
        click(activity, R.id.iv_save);
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.video_is_saved)));
        click(activity, R.id.iv_more);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savingAgainAndLeavingThroughHomeReleaseThePlayers() throws Exception {
        ActivityController<SaveVideoActivity> controller = start(0);
        SimpleExoPlayer saved = player(controller.get());
        // Saving again gives the activity a new player, and the old one must have been released.
        controller.get().saveVideoToGallery();
        assertTrue(ReflectionHelpers.<Boolean>getField(saved, "released"));
        click(controller.get(), R.id.cv_next);
        // Leaving through home and then destroying the activity must release the player that was
        // current at the end.
        controller.pause().stop().destroy();
        assertTrue(ReflectionHelpers.<Boolean>getField(player(controller.get()), "released"));
    }
}
