/*
 * Exercises the saved-creations screen against real files: setup puts two sample videos, a
 * 1024-byte video file and a text file into the app's creation folder, then each test opens the
 * list, the player it launches, or both. Helpers drive the UI by clicking and then idling the main
 * looper so posted work finishes before assertions. The delete tests hand the player's result back
 * to the list by hand to check that it rescans the folder.
 */
package magic.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.nio.file.Files;

import magic.status.Activity.DownloadedVideoActivity;
import magic.status.Activity.VideoPlayActivity;
import magic.status.common.AppUtils;
import magic.status.common.IntentKeys;
import mts.videostatuspickupline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest extends BackendTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    File first;
    File second;

    @Before
    public void saveCreations() throws Exception {
        // The click debouncer keeps its flag in a static field, so it is switched back on here so
        // this test's first click is not ignored after an earlier test's click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        EffectVideoApplication.adsStatus = "1";
        String dir = AppUtils.getCreationDirectory(app);
        // Names are built by plain string joining, so the creation directory string must already
        // end with a separator.
        first = new File(dir + "VID_1.mp4");
        second = new File(dir + "VID_2.mp4");
        Files.copy(new File(dataDir, "files/e1.mp4").toPath(), first.toPath());
        Files.copy(new File(dataDir, "files/e2.mp4").toPath(), second.toPath());
        // Of these four files only VID_1 and VID_2 should be listed: VID_3 is exactly 1024 bytes,
        // which is not larger than 1K, and notes.txt is 4096 bytes but is not a video.
        Files.write(new File(dir + "VID_3.mp4").toPath(), new byte[1024]);
        Files.write(new File(dir + "notes.txt").toPath(), new byte[4096]);
    }

    static void click(Activity activity, int id) {
        // Idling runs whatever the click posted, such as a dialog being shown or a finish, before
        // the caller checks the result.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Acts on the most recently shown dialog, so this must follow the click that opened the wanted
     * dialog.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int listed(DownloadedVideoActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_video_list)).getAdapter().getItemCount();
    }

    DownloadedVideoActivity list() {
        return Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
    }

    /**
     * Taps the first grid item and builds the player from the intent the list started for a
     * result; the missing effect extra is what puts the player in creation mode rather than
     * effect-preview mode.
     */
    VideoPlayActivity play(DownloadedVideoActivity list) {
        RecyclerView grid = list.findViewById(R.id.rv_video_list);
        grid.getChildAt(0).findViewById(R.id.iv_theme_image).performClick();
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DownloadedVideoActivity.videoRequestCode, started.requestCode);
        assertNull(started.intent.getParcelableExtra(IntentKeys.EFFECT));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started.intent).setup().get();
        // Returns only after the loading animation is hidden, so later checks see a prepared
        // player.
        waitFor(() -> player.findViewById(R.id.lAnimationProcess).getVisibility() == View.GONE);
        return player;
    }

    @Test
    public void listsVideoFilesLargerThan1K() {
        DownloadedVideoActivity list = list();
        assertEquals(2, listed(list));
        assertEquals(View.GONE, list.findViewById(R.id.linfirst).getVisibility());
    }

    @Test
    public void emptyFolderShowsPlaceholder() {
        first.delete();
        second.delete();
        // With both real videos gone, the folder still holds VID_3 and notes.txt, yet neither is
        // listed, so the placeholder appears.
        assertEquals(View.VISIBLE, list().findViewById(R.id.linfirst).getVisibility());
    }

    @Test
    public void tappedCreationPlaysWithShareAndDeleteAndPauses() {
        VideoPlayActivity player = play(list());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cv_share).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.cv_delete).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.btnCreate).getVisibility());
        SimpleExoPlayer exo = ReflectionHelpers.getField(player, "player");
        // State 3 is the ExoPlayer ready state.
        assertEquals(3, exo.getPlaybackState());
        click(player, R.id.iv_play_pause);
        assertFalse(exo.getPlayWhenReady());
        click(player, R.id.iv_play_pause);
        assertTrue(exo.getPlayWhenReady());
    }

    @Test
    public void shareSendsFileThroughProvider() {
        VideoPlayActivity player = play(list());
        click(player, R.id.cv_share);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("mts.videostatuspickupline.provider", uri.getAuthority());
        // The shared content URI must end in the creation's own file name, which ties the shared
        // file to the one being played.
        assertEquals(new File(player.getIntent().getStringExtra(IntentKeys.VIDEO_PATH)).getName(), uri.getLastPathSegment());
    }

    @Test
    public void deleteYesRemovesFileAndListRescans() {
        DownloadedVideoActivity list = list();
        VideoPlayActivity player = play(list);
        String path = player.getIntent().getStringExtra(IntentKeys.VIDEO_PATH);
        click(player, R.id.cv_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // The result is delivered to the list by hand; after the rescan, the count drops from 2 to
        // 1.
        shadowOf(list).receiveResult(player.getIntent(), Activity.RESULT_OK, shadowOf(player).getResultIntent());
        assertEquals(1, listed(list));
    }

    @Test
    public void deleteNoKeepsFile() {
        VideoPlayActivity player = play(list());
        String path = player.getIntent().getStringExtra(IntentKeys.VIDEO_PATH);
        click(player, R.id.cv_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(path).exists());
        assertFalse(player.isFinishing());
    }
}
