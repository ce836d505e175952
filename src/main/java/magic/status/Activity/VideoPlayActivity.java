/*
 * Plays one video and lets the user act on it. With an EFFECT extra it plays BASE_URL plus the
 * effect's video_url, hides the share and delete actions, and first runs ExistingVideoLookupTask
 * so an output.mp4 already in the effect's assets folder is played instead; onStartButtonTap then
 * either opens the effect or downloads its assets behind a progress dialog. Without an effect it
 * plays VIDEO_PATH and offers share and delete. onCreate sets videoPath and mediaFileName before
 * initPlayer reads them, and exitActivity pauses, stops the downloader and releases the player
 * before finishing.
 */
package magic.status.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.common.AppUtils;
import magic.status.common.BaseActivity;
import magic.status.common.IntentKeys;

import mts.videostatuspickupline.R;

import okhttp3.OkHttpClient;

public class VideoPlayActivity extends BaseActivity {
    PlayerView playerView;
    Button createVideoBtn;
    FrameLayout playerFrame;
    CardView shareVideoCardView;
    CardView deleteVideoCardView;
    CardView iv_play_pause;
    LottieAnimationView lAnimationProcess;
    LinearLayout videoActionLayout;
    com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory dataSourceFactory;
    ExtractorsFactory extractorsFactory;
    com.google.android.exoplayer2.source.MediaSource mediaSource;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;
    Dialog progressDialog;
    ProgressBar progressBar;
    b.b.a.l downloader;
    /**
     * Both handlers are bound to the thread that builds the activity and are emptied in onDestroy;
     * pause and resume post on separate new Handlers instead.
     */
    Handler mainHandler = new Handler();
    Handler delayHandler = new Handler();
    /**
     * Window and position that preparePlayback seeks to; both start at 0.
     */
    int windowIndex = 0;
    long positionMs = 0L;
    /**
     * Folder name derived from the effect's asset_name; startDownload appends it to both the
     * assets directory and the download directory.
     */
    String mediaFileName = "";
    /**
     * Ends up as VIDEO_PATH, then BASE_URL plus the effect's video_url, then the absolute path of
     * a found output.mp4, each later value overriding the earlier.
     */
    String videoPath = "";
    boolean isLoaded = false;
    int downloadProgress = 0;

    EffectClass effect;
    /**
     * Starts true because initPlayer begins with playWhenReady set, so the first tap pauses.
     */
    boolean isPlaying = true;
    private Toolbar toolbar;
    int downloadId;
    private android.support.v7.app.AlertDialog alertDialog;


    /**
     * Both storage permissions must be granted. If either is missing, onStartButtonTap refuses to
     * download.
     */
    @SuppressLint("Range")
    private boolean hasStoragePermissions() {
        // checkSelfPermission only reads the current grant and never prompts the user.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean onSupportNavigateUp() {
        exitActivity();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called; exitActivity does the cleanup and the finish instead.
        exitActivity();
    }

    public void onClickVideoPlayer() {
        Toast.makeText(this, "play", Toast.LENGTH_SHORT).show();
        if (isPlaying) {
            pausePlayback();
        } else {
            resumePlayback();
        }

        // The flag flips on every tap, including when player is still null and neither call acts.
        isPlaying = !isPlaying;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A null effect selects the plain file-path branch below.
        effect = org.parceler.Parcels.unwrap(getIntent().getParcelableExtra(IntentKeys.EFFECT));
        videoPath = getIntent().getStringExtra(IntentKeys.VIDEO_PATH);
        if (effect != null) {
            // The intent's VIDEO_PATH is overwritten here, so in effect mode it is never played.
            videoPath = VideoStatusClient.BASE_URL + effect.getVideo_url();
            videoActionLayout.setVisibility(View.GONE);
            // Set before the lookup runs, so a start tap in the meantime checks the effect's folder.
            mediaFileName = AppUtils.getAssetFolderName(effect.getAsset_name());
            // The player is created only after the lookup, in onPostExecute, so it uses whichever
            // path the lookup settled on.
            new VideoPlayActivity.ExistingVideoLookupTask().execute();
        } else {
            videoActionLayout.setVisibility(View.VISIBLE);
            createVideoBtn.setVisibility(View.GONE);
            // The create button is hidden because downloads need an effect, and initDownloader
            // below returns early without one.
            initPlayer();
        }
        initDownloader();

        toolbar = findViewById(R.id.toolbar2);
        toolbar.setTitle("Video Status Play");


        setSupportActionBar(toolbar);

    }

    public void onDeleteButtonClicked() {
        // The File is captured now, so a later change to videoPath does not change which file the
        // Yes action gets.
        File file = new File(videoPath);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Are you sure to Delete!");
        builder.setTitle("Delete video Alert Dialog");
        //define the Yes button
        builder.setPositiveButton("Yes", new DeleteFileClickListener(this, file));
        builder.setNegativeButton("No",new NoOpClickListener(this));
        // show() both builds and displays the dialog; the returned instance is kept in
        // alertDialog.
        alertDialog = builder.show();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted on these two
        // handlers runs after the activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so playback halts whenever the activity is paused; isPlaying is not
        // updated here.
        pausePlayback();
    }

    public void onShareButtonClicked() {
        shareVideo(videoPath);
    }

    public void onStartButtonTap() {
        // Permissions are only checked, not requested; without both, the user just sees the
        // no-permission toast.
        if (hasStoragePermissions()) {
            startDownload();
        } else {
            Toast.makeText(VideoPlayActivity.this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requires an effect and initDownloader's objects. mediaFileName is filled in by onCreate
     * and again by ExistingVideoLookupTask.
     */
    public void startDownload() {
        // Playback stops before either branch, so the video doesn't keep playing behind openEffect
        // or the progress dialog.
        if (player != null) {
            player.setPlayWhenReady(false);
        }

        String videoDir = AppUtils.getAssetsDirectory(VideoPlayActivity.this) + mediaFileName;
        File videoDirFile = new File(videoDir);
        // An existing asset folder for this effect counts as already present; openEffect is called
        // and no request is made.
        if (videoDirFile.exists()) {
            openEffect(effect);
            return;
        }
        // progressDialog can't be cancelled by back or an outside touch, so it stays up until code
        // or its close button dismisses it.
        progressDialog.show();
        b.b.a.n.a_2 request = new b.b.a.n.a_2();
        // The source URL joins BASE_URL with the effect's asset_url.
        request.b(VideoStatusClient.BASE_URL + effect.getAsset_url());
        request.b(5);
        request.b(2L, TimeUnit.SECONDS);
        request.a(1L, TimeUnit.SECONDS);
        request.a(b.b.a.v.HIGH);
        request.a(1);

        // The file is written under the download directory, while the skip check above looks in
        // the assets directory, both under the same mediaFileName.
        request.a(AppUtils.getDownloadDir(VideoPlayActivity.this) + mediaFileName);
        request.a(new VideoDownloadListener(this));
        // The id returned for the queued request is kept in downloadId; later callbacks for it go
        // to the VideoDownloadListener given above.
        downloadId = downloader.a(request.a());
    }

    public void exitActivity() {
        pausePlayback();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // downloader exists only in effect mode, hence the null check; its a() is called before
        // the player is torn down.
        if (downloader != null) {
            downloader.a();
        }
        if (player != null) {
            // Stop halts loading and playback, then release frees the player's resources before
            // finish closes the screen.
            player.stop();
            player.release();
        }
        finish();
    }

    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // PausedRunnable runs a second later on a fresh Handler bound to the calling thread's
            // looper, outside the two handlers that onDestroy clears.
            new Handler().postDelayed(new PausedRunnable(this), 1000L);
        }
    }

    /**
     * Like pausePlayback, does nothing before initPlayer has created the player.
     */
    public void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);

            // As in pausePlayback, ResumedRunnable runs a second later on a fresh Handler that
            // onDestroy does not clear.
            new Handler().postDelayed(new ResumedRunnable(this), 1000L);
        }
    }

    public void initDownloader() {
        // Without an effect nothing is downloaded, so downloader, progressDialog and progressBar
        // stay null.
        if (effect == null) {
            return;
        }
        // The downloader is given this context and a fresh OkHttpClient, and the built instance
        // serves every startDownload call.
        b.b.a.l.a_2 builder = new b.b.a.l.a_2();
        builder.a(this);
        builder.a(b.b.a.t.a(new OkHttpClient.Builder().build()));
        builder.a(3);
        downloader = builder.a();
        progressDialog = new Dialog(this, R.style.Theme_Dialog);
        // The title feature must be dropped before setContentView.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        // Neither outside touches nor back dismiss the dialog, leaving bt_cancel as the user's
        // only way out.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(new VideoPlayDismissListener(this));
        progressBar = progressDialog.findViewById(R.id.rh_progress_bar);
        Button close = progressDialog.findViewById(R.id.bt_cancel);
        close.setOnClickListener(new VideoPlayCloseClickListener(this));
    }

    public void initPlayer() {
        try {
            // Any exception while creating the selector or player is caught and ignored, leaving
            // player null.
            trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(new VideoPlayBandwidthMeter(this)));
            player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        } catch (Exception exp) {
        }

        dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("exoplayer_video");
        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        Uri uri;
        // Uri.parse accepts both an http URL and a plain file path; the File check below decides
        // which data source reads it.
        uri = Uri.parse(videoPath);
        // local files are read through a context-aware data source
        if ((new File(uri.toString())).exists()) {
            // A path with no scheme is opened as a file by this factory; the "ua" user agent
            // matters only for http URIs.
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory fileDataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, "ua");
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, fileDataSourceFactory, new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), null, null);
        } else {
            // Any path that isn't an existing file goes through the HTTP factory with the
            // "exoplayer_video" user agent.
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        }
        playerView.setPlayer(player);
        // resetPosition true starts at the media's default position; resetState false keeps the
        // player's existing state.
        player.prepare(mediaSource, true, false);
        // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the item loops.
        player.setRepeatMode(2);
        player.setPlayWhenReady(true);
        preparePlayback();
    }

    public void preparePlayback() {
        // A new VideoPlayPlayerListener is added each time this runs.
        player.addListener(new VideoPlayPlayerListener(this));
        // With windowIndex and positionMs at their starting values this seeks to (0, 0), the start
        // of the first window.
        player.seekTo(windowIndex, positionMs);
        // The media is prepared a second time here, again with resetPosition true.
        player.prepare(mediaSource, true, false);
    }

    /**
     * Scans the effect's folder off the main thread, then builds the player back on it.
     */
    private class ExistingVideoLookupTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            if (effect != null) {
                // Recomputes the same folder name that onCreate already stored.
                mediaFileName = AppUtils.getAssetFolderName(effect.getAsset_name());
                String targetPath = AppUtils.getAssetsDirectory(VideoPlayActivity.this) + mediaFileName;
                File targetDir = new File(targetPath);
                if (targetDir.exists()) {
                    // Only a file named exactly output.mp4 is taken; the first match wins and the
                    // loop stops.
                    for (File file : targetDir.listFiles()) {
                        if (file.getName().equals("output.mp4")) {
                            // Written on the background thread and read by initPlayer, which
                            // AsyncTask runs only after doInBackground returns.
                            videoPath = file.getAbsolutePath();
                            break;
                        }
                    }

                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread whether or not a file was found; without a match the remote
            // URL is played.
            initPlayer();
        }
    }
}
