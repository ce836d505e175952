/*
 * Robolectric tests of VideoCreatingActivity. Each test opens the activity with an effect parsed
 * from effects.json and a copy of template folder e1 in the app's assets directory. It then drives
 * the activity through faked onActivityResult calls, button clicks and main-looper idling. FFmpeg
 * is replaced by a shell script named in the ffmpeg.path system property. The script installed
 * before each test records its arguments in argsFile before running the real ffmpeg, so tests can
 * check the order of inputs in the command. Helpers pick and rendered act on an activity returned
 * by open, and waiting relies on the base class's waitFor.
 */
package magic.status;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.github.hiteshsondhi88.libffmpeg.f;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.*;

import magic.status.Activity.SaveVideoActivity;
import magic.status.Activity.VideoCreatingActivity;
import magic.status.Model.EffectClass;
import magic.status.common.AppUtils;
import magic.status.common.IntentKeys;
import mts.videostatuspickupline.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoCreatingTest extends BackendTestBase {
    /**
     * The default script overwrites this file with its arguments on every run, so it holds only
     * the latest invocation's command line.
     */
    File argsFile;

    @Before
    public void ffmpegKeepingItsArguments() throws Exception {
        EffectVideoApplication.adsStatus = "";
        // The script below echoes its arguments into this file and then runs the ffmpeg on PATH
        // with the same arguments. Only when that run succeeds does it sleep one second, which
        // keeps the render in progress long enough to observe.
        argsFile = File.createTempFile("ffmpeg", ".args");
        // Starts with a progress line as ffmpeg prints one before it knows the time.
        useFfmpeg("echo frame=0 size=0kB time=N/A bitrate=N/A\necho \"$@\" > " + argsFile + "\nffmpeg \"$@\" && sleep 1\n");
    }

    /** Points the app's FFmpeg at a shell script with this body. */
    static void useFfmpeg(String body) throws Exception {
        File script = File.createTempFile("ffmpeg", ".sh");
        // The shebang is prepended so the file can be executed directly; setExecutable below is
        // needed for the same reason.
        Files.writeString(script.toPath(), "#!/bin/sh\n" + body);
        script.setExecutable(true);
        // A later call replaces the previous path, which is how the concurrent-export test wraps
        // the default script.
        System.setProperty("ffmpeg.path", script.getPath());
    }

    @After
    public void stopFfmpeg() {
        f.a(RuntimeEnvironment.getApplication()).a();
        // Cleared so that a path set by one test, including the nonexistent one, does not reach
        // the next test.
        System.clearProperty("ffmpeg.path");
    }

    static EffectClass effect(int index) throws Exception {
        // Parses the whole file on every call. Index 0 is the effect whose id "1" is checked after
        // rendering.
        return new Gson().fromJson(new FileReader(new File(dataDir, "effects.json")), EffectClass[].class)[index];
    }

    static SimpleExoPlayer player(Activity activity) {
        // Reads the activity's private player field by reflection, so renaming that field breaks
        // these tests only at run time.
        return ReflectionHelpers.getField(activity, "player");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File template() throws Exception {
        // The directory string is joined to "e1" with no separator added, so it is expected to end
        // with one. The copy is made only when missing, so edits made through writeTemplate stay
        // in place for the activity opened afterwards.
        File folder = new File(AppUtils.getAssetsDirectory(RuntimeEnvironment.getApplication()) + "e1");
        if (!folder.exists()) {
            copy(new File(dataDir, "templates/e1"), folder);
        }
        return folder;
    }

    static void writeTemplate(String name, String content) throws Exception {
        Files.writeString(new File(template(), name).toPath(), content);
    }

    static String config() throws Exception {
        // Reads the config from dataDir rather than from the copy, so each replace starts from the
        // original text.
        return Files.readString(new File(dataDir, "templates/e1/system_log").toPath());
    }

    static VideoCreatingActivity open(int effect) throws Exception {
        template();
        Intent intent = new Intent().putExtra(IntentKeys.EFFECT, Parcels.wrap(effect(effect)));
        // setup() takes the activity through create, start and resume before any helper touches
        // its views.
        VideoCreatingActivity activity = Robolectric.buildActivity(VideoCreatingActivity.class, intent).setup().get();
        // Waits until the slot list shows two items, the number of image slots in template e1.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_image_selection)).getChildCount() == 2);
        return activity;
    }

    static IntentForResult pick(VideoCreatingActivity activity, int slot) {
        ((RecyclerView) activity.findViewById(R.id.rv_image_selection)).getChildAt(slot).findViewById(R.id.fl_image_select).performClick();
        // Tapping a slot must start the image picker with request code 1; its result is then faked
        // with the e1.png test file.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(dataDir, "files/e1.png"))));
        // Accepting a picked image must at once start the cropper with request code 69, the same
        // code the crop tests feed back. Clearing keeps this intent out of later
        // getNextStartedActivity checks.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(69, crop.requestCode);
        return crop;
    }

    static void assertAspect(float x, float y, IntentForResult crop) {
        // Compares ratios rather than each extra, so 16/9 and 32/18 both pass: 16:9 gives about
        // 1.778 and 9:16 about 0.5625. A missing X extra defaults to 0 and fails.
        assertEquals(x / y, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001);
    }

    static Intent rendered(Activity activity) {
        // The first activity started after export is taken as the finished render.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    String ffmpegArgs() throws Exception {
        return Files.readString(argsFile.toPath());
    }

    @Test
    public void templateFillsTheSlotsAndAWideCardWithItsPreview() throws Exception {
        VideoCreatingActivity activity = open(0);
        String folder = AppUtils.getAssetsDirectory(activity) + "e1/";
        assertTrue(activity.imagePaths.containsAll(List.of(folder + "image1.png", folder + "image2.png")));
        View card = activity.findViewById(R.id.cv_player_parent);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Landscape cards need height = width * 9 / 16 in integer arithmetic; for example, a
        // 1080-pixel width needs height 607.
        assertEquals(card.getLayoutParams().width * 9 / 16, card.getLayoutParams().height);
        // 3 is ExoPlayer's ready state; once ready, the preview source must be the template's
        // output.mp4.
        waitFor(() -> player(activity).getPlaybackState() == 3);
        assertEquals(folder + "output.mp4", ((ExtractorMediaSource) ReflectionHelpers.getField(activity, "mediaSource")).getUri().toString());
    }

    @Test
    public void pickedImageIsCroppedIntoItsSlotAndRendered() throws Exception {
        VideoCreatingActivity activity = open(0);
        IntentForResult crop = pick(activity, 1);
        assertAspect(16, 9, crop);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        // UCropActivity is only created, and its result is handed back, so the crop result goes
        // through the activity's own handling.
        activity.onActivityResult(69, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        String cropped = AppUtils.getImageDirectory(activity) + "image1.png";
        assertEquals(cropped, activity.imagePaths.get(1));

        click(activity, R.id.btnExportVideo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ffProcess).getVisibility());
        TextView progress = activity.findViewById(R.id.tvProgress);
        // A positive percentage such as 37% shows that progress was parsed from ffmpeg's output;
        // 0% and the script's initial time=N/A line do not match.
        waitFor(() -> progress.getText().toString().matches("[1-9]\\d*%"));
        Intent save = rendered(activity);
        assertEquals(SaveVideoActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("1", ((EffectClass) Parcels.unwrap(save.getParcelableExtra(IntentKeys.EFFECT_CLASS))).getId());
        assertTrue(new File(save.getStringExtra(IntentKeys.VIDEO_PATH)).length() > 0);
        // In the last command, the template's output.mp4 must come before the cropped image path.
        assertTrue(ffmpegArgs().indexOf("e1/output.mp4") < ffmpegArgs().indexOf(cropped));
    }

    @Test
    public void portraitTemplateGetsATallCardAndScreenRatioCrops() throws Exception {
        // Removing the aspect entry makes template e1 portrait: the card's width becomes height *
        // 9 / 16 and crops follow 9:16.
        writeTemplate("system_log", config().replace(", \"aspect\": {\"x\": 16, \"y\": 9}", ""));
        VideoCreatingActivity activity = open(1);
        ViewGroup.LayoutParams card = activity.findViewById(R.id.cv_player_parent).getLayoutParams();
        assertEquals(card.height * 9 / 16, card.width);
        assertAspect(9, 16, pick(activity, 0));
    }

    @Test
    public void cancelledOrEmptyPickKeepsTheSlots() throws Exception {
        VideoCreatingActivity activity = open(0);
        List<String> slots = new ArrayList<>(activity.imagePaths);
        // Cancelled picker and cropper results and an OK picker result without data must change
        // nothing; only the one without data shows a toast.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(69, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(slots, activity.imagePaths);
    }

    @Test
    public void newfileRendersTheImagesFirst() throws Exception {
        // An empty file named newfile switches the template to putting its images before
        // output.mp4, which the argument order below checks.
        writeTemplate("newfile", "");
        VideoCreatingActivity activity = open(0);
        click(activity, R.id.btnExportVideo);
        rendered(activity);
        assertTrue(ffmpegArgs().indexOf("e1/image") < ffmpegArgs().indexOf("e1/output.mp4"));
    }

    @Test
    public void configRejectedByFfmpegLeavesTheScreenUsable() throws Exception {
        // An unknown filter name makes ffmpeg itself fail, so this tests the error path after the
        // process has started.
        writeTemplate("system_log", config().replace("scale=160:90", "nosuchfilter"));
        VideoCreatingActivity activity = open(0);
        click(activity, R.id.btnExportVideo);
        waitFor(() -> activity.findViewById(R.id.ffProcess).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_player_parent).getVisibility());
        assertEquals(activity.getString(R.string.toast_cannot_create_video), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingConfigArraysAndMissingFfmpegAreTold() throws Exception {
        // Without the s and a arrays, export fails before any render. The overlay is already GONE
        // right after the click, in both the default order and the newfile order.
        writeTemplate("system_log", config().replace("\"s\": [],", "").replace("\"a\": [],", ""));
        for (boolean imagesFirst : new boolean[] {false, true}) {
            if (imagesFirst) writeTemplate("newfile", "");
            VideoCreatingActivity activity = open(0);
            // Reset so that the toast checked is the one from this export, not one from opening.
            ShadowToast.reset();
            click(activity, R.id.btnExportVideo);
            assertEquals(View.GONE, activity.findViewById(R.id.ffProcess).getVisibility());
            assertEquals(activity.getString(R.string.toast_cannot_create_video), ShadowToast.getTextOfLatestToast());
        }
        // With no executable at the path, opening alone shows the not-supported toast.
        System.setProperty("ffmpeg.path", "/nonexistent/ffmpeg");
        assertEquals(open(0).getString(R.string.toast_ffmpeg_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportWhileARenderRunsLeavesThatRenderAlone() throws Exception {
        // getProperty is read before useFfmpeg replaces the path, so the new script waits two
        // seconds and then execs the default recording script.
        useFfmpeg("sleep 2\nexec " + System.getProperty("ffmpeg.path") + " \"$@\"\n");
        VideoCreatingActivity first = open(0);
        click(first, R.id.btnExportVideo);
        // A second click on the same screen and an export from a second screen both come while the
        // first render runs. Only the second screen's export is refused, and the first render
        // still produces its file.
        click(first, R.id.btnExportVideo);
        VideoCreatingActivity second = open(0);
        click(second, R.id.btnExportVideo);
        assertEquals(View.GONE, second.findViewById(R.id.ffProcess).getVisibility());
        assertEquals(second.getString(R.string.toast_cannot_create_video), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(rendered(first).getStringExtra(IntentKeys.VIDEO_PATH)).exists());
    }

    @Test
    public void backAndUpStopFfmpegReleaseThePlayerAndClose() throws Exception {
        for (boolean up : new boolean[] {false, true}) {
            VideoCreatingActivity activity = open(0);
            click(activity, R.id.btnExportVideo);
            // Back and up are both checked; each must finish the activity and leave the player in
            // state 1, ExoPlayer's idle state.
            if (up) activity.onSupportNavigateUp(); else activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertFalse(f.a(activity).a());
            assertEquals(1, player(activity).getPlaybackState());
        }
    }
}
