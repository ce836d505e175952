/*
 * Shows a freshly produced video in an ExoPlayer view, copies it into the device's video storage,
 * and lets the user share it to a chosen app or through the system chooser. onCreate sizes the
 * player card from the effect's width, builds the player, reports the creation to the server and
 * saves at once. Saving moves the file and rebuilds the player on the new path. The saved flag and
 * filePath are shared by the download, share and more handlers, which save first when needed and
 * stop if saving failed.
 */
package magic.status.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import org.parceler.Parcels;

import java.io.File;
import java.io.IOException;

import magic.status.AdManager;
import magic.status.EffectVideoApplication;
import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.Service.VideoStatusService;
import magic.status.common.AppUtils;
import magic.status.common.BaseActivity;
import magic.status.common.IntentKeys;
import magic.status.session.SessionManager;

import mts.videostatuspickupline.R;

public class SaveVideoActivity extends BaseActivity {


    /**
     * Unwrapped from the launching intent; its width picks the layout and its id is sent in the
     * creation report.
     */
    EffectClass effectClass;
    SessionManager session;
    /**
     * Destination of the gallery copy, set by saveVideoToGallery and read by the share paths, so
     * it is null until a save has run.
     */
    String filePath;


    // Bound by SaveVideoActivity_ViewBinding
    CardView playerCardView;

    PlayerView playerView;

    ImageView iv_play_pause;

    // Video player instances
    DefaultHttpDataSourceFactory dataSourceFactory;
    ExtractorsFactory extractorFactory;
    MediaSource mediaSource;
    SimpleExoPlayer player;
    TrackSelector trackSelector;
    Handler mainHandler = new Handler();
    Handler saveHandler = new Handler();
    /**
     * Seek target passed with positionMs in attachPlayerListener; both start at zero, so playback
     * begins at the start of the first window.
     */
    int windowIndex = 0;

    // Video Play Pause Status
    boolean playing = true;
    /**
     * True once a copy has been attempted without an IOException; it is raised before the copy
     * starts and cleared again if the copy throws.
     */
    boolean saved = false;
    long positionMs = 0;
    Handler playHandler = new Handler();
    private Toolbar toolbar;
    /**
     * Path of the video being played, taken from the intent; after a save it is switched to
     * filePath.
     */
    String videoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // Binding must run before the layout helpers below, because they resize playerCardView,
        // which the binding fills in.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        toolbar = findViewById(R.id.toolbarsave);
        toolbar.setTitle("Video Status Share");
        setSupportActionBar(toolbar);

        // Create Session
        session = SessionManager.getInstance(this);

        // Get Effect Information
        effectClass = Parcels.unwrap(getIntent().getParcelableExtra(IntentKeys.EFFECT_CLASS));
        videoPath = getIntent().getStringExtra(IntentKeys.VIDEO_PATH);

        // An effect width of exactly 540 takes the portrait sizing; any other width is laid out as
        // landscape.
        if (effectClass.getWidth() == 540) {
            adjustPortraitLayout();
        } else {
            adjustLandscapeLayout();
        }


        // Start Video Player
        initPlayer();
        reportVideoCreated();

        // The player must already exist here, since saveVideoToGallery stops and releases it to
        // switch to the copied file.
        saveVideoToGallery();

        // Banners load only with network; adsStatus "1" and "0" each pick one of two ad loaders,
        // and any other value shows no banner.
        if (AppUtils.isNetworkAvailable(this)) {
            if (EffectVideoApplication.adsStatus.matches("1") || EffectVideoApplication.adsStatus.contentEquals("1")) {

                AdManager.loadAdMobBanner(this, findViewById(R.id.banner_container));

            } else if (EffectVideoApplication.adsStatus.matches("0") || EffectVideoApplication.adsStatus.contentEquals("0")) {

                AdManager.loadFacebookBanner(this, findViewById(R.id.banner_container));
            }
        }


    }

    public void reportVideoCreated() {
        // The request is enqueued asynchronously, so onVideoReported runs right after enqueueing,
        // before any reply arrives; without network nothing is sent.
        if (AppUtils.isNetworkAvailable(SaveVideoActivity.this)) {
            VideoStatusService service = VideoStatusClient.getClient().create(VideoStatusService.class);
            service.videoCreated(effectClass.getId(), session.getUserId())
                    .enqueue(new SaveVideoReportCallback(SaveVideoActivity.this));
            onVideoReported();
        }


    }

    public void onVideoReported() {
    }

    public void adjustPortraitLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // 254 dp is taken off the screen height and the card gets a 9:16 frame from the rest; e.g.
        // a 1920 px screen where 254 dp is 762 px leaves 1158, giving width 1158*9/16 = 651 after
        // integer division.
        height = height - AppUtils.dpToPx(this, 254);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerCardView.getLayoutParams();
        layoutParams.width = height * 9 / 16;
        layoutParams.height = height;
        playerCardView.setLayoutParams(layoutParams);
    }

    public void adjustLandscapeLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // 32 dp is removed from the screen width and the height is 9/16 of what remains; e.g. 1080
        // px less 96 px gives 984 wide and 984*9/16 = 553 high.
        width = width - AppUtils.dpToPx(this, 32);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerCardView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 9 / 16;
        playerCardView.setLayoutParams(layoutParams);
    }


    public void initPlayer() {
        // 1. Create a default TrackSelector
        try {
            trackSelector =
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(
                            new SaveVideoBandwidthMeter(this)));
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        } catch (Exception exp_player) {
        }


        // Create new Data Source Factory
        dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");

        // New extractor factory
        extractorFactory = new DefaultExtractorsFactory();

        // Get Mediasource based on availability is it local or Online file
        Uri videoURI = Uri.parse(videoPath);
        // A plain filesystem path that exists is read through a local data source; anything else,
        // such as a URL, goes through the HTTP factory.
        if (new File(videoURI.toString()).exists()) {
            mediaSource = new ExtractorMediaSource(videoURI, new DefaultDataSourceFactory(this, "ua"),
                    new DefaultExtractorsFactory(), null, null);
        } else {
            mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorFactory, null, null);
        }

        playerView.setPlayer(player);

        // Prepare Video to Play
        player.prepare(mediaSource, true, false);

        // Start Video Automatically
        player.setPlayWhenReady(true);
        // attachPlayerListener registers the listener before seeking and preparing the source
        // again, so the listener sees the state changes from that preparation.
        attachPlayerListener();
    }

    public void attachPlayerListener() {


        player.addListener(new SaveVideoPlayerListener(this));

        // Attaching media source
        player.seekTo(windowIndex, positionMs);
        player.prepare(mediaSource, true, false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        releaseAndFinish();
        return true;
    }

    @Override
    public void onBackPressed() {
        releaseAndFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages on the three field handlers are dropped so none runs against the
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        playHandler.removeCallbacksAndMessages(null);
        saveHandler.removeCallbacksAndMessages(null);
        // Leaving through home clears the task without back or up, so the player is released here.
        if (player != null)
            player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Backgrounding pauses playback; onResume below starts it again each time the activity
        // returns, whatever the playing flag holds.
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    /**
     * Shared by back and up: playback is stopped and the player released before the activity
     * finishes.
     */
    public void releaseAndFinish() {
        pausePlayer();
        player.setPlayWhenReady(false);
        if (player != null) {
            player.stop();
            player.release();
        }
        finish();
    }

    public void onClickVideoPlayer() {
        // playing records the last user toggle and starts true because playback begins
        // automatically.
        if (playing) {
            pausePlayer();
        } else {
            resumePlayer();
        }
        playing = !playing;
    }

    /**
     * The main screen is launched in a cleared task, which destroys this activity and releases the
     * player in onDestroy.
     */
    public void onClickHome() {
        openMainActivity();
        pausePlayer();
    }

    public void onClickWhatsapp() {
        shareToPackage("com.whatsapp");
    }

    public void onClickFacebook() {
        shareToPackage("com.facebook.katana");
    }

    public void onClickDownload() {
        // After a successful save, videoPath already points at the copy, so the toast shows the
        // saved location.
        if (saved) {
            String message = getString(R.string.video_is_saved) + "Path : " + videoPath;
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            saveVideoToGallery();
        }
    }

    public void onClickInstagram() {
        if (isAppInstalled("com.instagram.android")) {
            shareToPackage("com.instagram.android");
        } else {
            Toast.makeText(this, "Please Install Instagram..", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickMore() {
        if (!saved) {
            saveVideoToGallery();
        }
        // saved is checked again because saveVideoToGallery resets it when the copy throws, and
        // shareVideo needs filePath.
        if (!saved)
            return;
        shareVideo(filePath);
    }


    public void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // One second after pausing, SaveVideoIdleRunnable runs on a new Handler created on the
            // calling thread.
            new Handler().postDelayed(new SaveVideoIdleRunnable(this), 1000);


        }
    }

    public void resumePlayer() {
        player.setPlayWhenReady(true);
        // SaveVideoPlaceholderRunnable follows one second after playback restarts.
        new Handler().postDelayed(new SaveVideoPlaceholderRunnable(this), 1000);
    }

    @SuppressLint({"LongLogTag", "WrongConstant"})
    public void shareToPackage(String packageName) {
        // Saving first sets filePath before it is wrapped below; a failed save shares nothing.
        if (!saved) {
            saveVideoToGallery();
        }
        if (!saved)
            return;

        File newFile = new File(filePath);
        // The authority is the app package plus ".provider", which must match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFile);
        // A null launch intent means the package is absent or has no launcher entry, and the share
        // is skipped without a message.
        Intent launchPackageIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchPackageIntent != null) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setPackage(packageName);
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                share.putExtra(Intent.EXTRA_TEXT, IntentKeys.SHARE_TEXT_START + " " + IntentKeys.SHARE_TEXT_END);
                share.setType("video/*");
                startActivity(Intent.createChooser(share, "Share File Using!"));
            } catch (Exception e) {
            }
        }
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // The lookup throws NameNotFoundException for an absent package, which maps to false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @SuppressLint("WrongConstant")
    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so MainActivity becomes the only
        // activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void saveVideoToGallery() {
        try {
            saved = true;
            filePath = AppUtils.createVideoFilePath(this);
            AppUtils.copyFile(videoPath, filePath);
            File savedFile = new File(filePath);
            // The copy is scanned so it shows up in media listings, and only then is the source
            // file deleted.
            AppUtils.scanFile(this, savedFile);
            File oldVideo = new File(videoPath);
            oldVideo.delete();

            videoPath = filePath;
            // The current player still reads the deleted source, so it is torn down and initPlayer
            // rebuilds it on the new path, seeking again to windowIndex and positionMs.
            player.stop();
            player.release();
            player = null;
            initPlayer();
            Toast.makeText(this, "Video Saveed : " + videoPath, Toast.LENGTH_SHORT).show();
        } catch (IOException exp) {
            // Nothing was copied, so a later tap tries again.
            saved = false;
        }
    }

}
