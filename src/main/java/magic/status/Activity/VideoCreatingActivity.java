/*
 * Previews a template video and builds an FFmpeg command that combines the template's own inputs
 * with the user's images and optional audio. onCreate starts LoadAssetsTask, which scans the
 * template's asset folder in the background for a local output.mp4, image files, flag files and a
 * JSON config, and then sizes and rebuilds the preview on the UI thread. A picked image (request
 * 1) is cropped with UCrop and written into imagePaths at selectedImageIndex. The export button
 * leads to onClickNextButton, which calls startExport in imageMode and otherwise one of two
 * encoders, chosen by hasNewFile. Each encoder sets outputPath, hands its arguments to runFfmpeg,
 * and only then shows the processing view and pauses the player, which onResume builds and onPause
 * releases.
 */
package magic.status.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import magic.status.AdManager;
import magic.status.Adapter.ImageSelectionAdapter;
import magic.status.EffectVideoApplication;
import magic.status.Model.AspectRatioClass;
import magic.status.Model.AudioClass;
import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.common.AppUtils;
import magic.status.common.BaseActivity;
import magic.status.common.IntentKeys;
import magic.status.common.TextFileReader;

import mts.videostatuspickupline.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

public class VideoCreatingActivity extends BaseActivity {

    TextView tvProgress;
    com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory dataSourceFactory;
    EffectClass effect;
    FrameLayout ffProcess;
    ExtractorsFactory extractorsFactory;
    /**
     * Set once in onCreate before loadFfmpeg; runFfmpeg, startExport and cancelAndExit call into
     * it.
     */
    com.github.hiteshsondhi88.libffmpeg.f ffmpeg;
    RecyclerView imageSelectionRecyclerView;
    ImageSelectionAdapter imageAdapter;
    /**
     * Parsed from the asset folder's system_log file by LoadAssetsTask. It stays null when no such
     * file exists or parsing fails; the encoders then throw inside their try and show the toast.
     */
    JSONObject config;
    File assetDir;
    com.google.android.exoplayer2.source.MediaSource mediaSource;
    AudioClass audio;
    com.google.android.exoplayer2.SimpleExoPlayer player;
    com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;
    private Toolbar toolbar;
    CardView playerParentCardView;
    PlayerView playerView;
    Handler handler = new Handler();
    /**
     * Crop ratio used when the config gives no aspect for the chosen image: 16:9 by default, 9:16
     * after setPortraitLayout.
     */
    float aspectWidth = 16f, aspectHeight = 9f;
    Handler timerHandler = new Handler();
    /**
     * Each encoder gives this a new path before building its command, and startExport passes the
     * last value to exportVideo; it is empty until an encode has started.
     */
    String outputPath = "";
    /**
     * startPlayback seeks to windowIndex and position; both start at zero.
     */
    int windowIndex = 0;
    String assetName = "";
    /**
     * Index i must match entry i of the config "images" array. Both encoders read
     * imagePaths.get(i) for every entry, so a shorter list throws inside their try, no command
     * is run and the user is told.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * When true, the export button goes to startExport without running an encode.
     */
    public boolean imageMode = false;
    long position=0;
    Handler playbackHandler = new Handler();
    /**
     * Given as the -ss value just before the audio input, so the seek applies only to that input.
     */
    String audioStartTime = "";
    private int selectedImageIndex = 0;
    int duration=23;
    /**
     * Preview source: an absolute output.mp4 path found by LoadAssetsTask, or else BASE_URL plus
     * the effect's video_url, set in loadEffectFromIntent.
     */
    String videoPath = "";
    /**
     * Set when an asset file name contains "newfile"; onClickNextButton then calls
     * encodeImagesFirst instead of encodeInitialInputsFirst.
     */
    public boolean hasNewFile = false;
    public boolean hasNewFile2 = false;


    /**
     * Holds one entry for each config image that has an "aspect" object, in array order. Images
     * without one add nothing, so position i matches image i only when every earlier image has an
     * aspect.
     */
    public ArrayList<AspectRatioClass> aspectRatios = new ArrayList<>();

    /**
     * Puts the cropped file in place of the image at the slot chosen in chooseImage, so the list
     * keeps its size and order, then refreshes the adapter. remove needs selectedImageIndex to be
     * below the list size, or it throws. A null output URI leaves the list as it was.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(result);
        if (resultUri != null) {
            String destPath = resultUri.getPath();
            File destFile = new File(destPath);
            AppUtils.scanFile(VideoCreatingActivity.this, destFile);
            imagePaths.remove(selectedImageIndex);
            imagePaths.add(selectedImageIndex, destPath);
            imageAdapter.setImagePaths(imagePaths);
        }
    }

    /**
     * Fits a 9:16 card into the screen height minus 254 dp. For example, with a 2000 px tall
     * screen and 254 dp coming to 508 px, the height is 1492 and the width is 1492*9/16 = 839
     * (integer division).
     */
    public void setPortraitLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        int reducedHeight = height - AppUtils.dpToPx(this, 254f);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParentCardView.getLayoutParams();
        layoutParams.width = reducedHeight * 9 / 16;
        layoutParams.height = reducedHeight;


        playerParentCardView.setLayoutParams(layoutParams);
        playerParentCardView.setVisibility(View.VISIBLE);
        aspectHeight = 16;
        aspectWidth = 9f;

    }

    /**
     * The adapter starts empty; onPostExecute and handleCropResult give it paths later, so this
     * must run before LoadAssetsTask finishes.
     */
    public void setupImageList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageSelectionRecyclerView.setLayoutManager(llm);
        imageAdapter = new ImageSelectionAdapter(this);
        imageSelectionRecyclerView.setAdapter(imageAdapter);

    }

    /**
     * onClickNextButton reads ffProcess's visibility to ignore taps once this has run.
     */
    public void showProcessing() {
        ffProcess.setVisibility(View.VISIBLE);
        playerParentCardView.setVisibility(View.GONE);

    }

    public void cropImage(Uri image) {


        // The crop is written into the image directory as "image" plus the slot index, so slot 2
        // gives image2.png and cropping the same slot again reuses that name.
        String cropped_filename = AppUtils.getImageDirectory(this) + "image" + selectedImageIndex + ".png";

        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();

        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));


        com.yalantis.ucrop.UCrop uCrop = null;
        // Use the template's aspect ratio for this image when it has one
        if (aspectRatios.size() != 0) {

            // The per-image ratio is used only when the list reaches this slot. With two ratios
            // and slot 3 selected, the crop falls back to aspectWidth:aspectHeight.
            if (aspectRatios.size() > selectedImageIndex) {
                uCrop = com.yalantis.ucrop.UCrop.of(image, Uri.parse(cropped_filename));

                uCrop.withOptions(options);

                uCrop.withAspectRatio(aspectRatios.get(selectedImageIndex).getX(), aspectRatios.get(selectedImageIndex).getY());

            } else {
                uCrop = com.yalantis.ucrop.UCrop.of(image, Uri.parse(cropped_filename));

                uCrop.withOptions(options);

                uCrop.withAspectRatio(aspectWidth, aspectHeight);
            }
        } else {

            uCrop = com.yalantis.ucrop.UCrop.of(image, Uri.parse(cropped_filename));

            uCrop.withOptions(options);

            uCrop.withAspectRatio(aspectWidth, aspectHeight);
        }


        // The result arrives in onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(VideoCreatingActivity.this);


    }

    /**
     * Progress and completion go to the VideoCreatingFfmpegHandler built here. The checked
     * exception is rethrown unchecked so that the caller's catch runs before showProcessing.
     */
    public void runFfmpeg(String[] commands) {
        try {


            ffmpeg.a(commands, new VideoCreatingFfmpegHandler(this));

        } catch (com.github.hiteshsondhi88.libffmpeg.a.a_2 e) {
            // Another command is still running, so this one never starts: the encode methods'
            // catch skips the processing view and tells the user.
            throw new IllegalStateException(e);
        }
    }

    // Replaces the placeholder tokens of the template config with FFmpeg arguments
    public String expandTemplate(String input) {

        // String.replace swaps every literal occurrence, and unknown tokens are left as they are.
        // For example, "{system} [0:v]{sarlog}=1" becomes "-filter_complex [0:v]setsar=1".
        String output = input;

        output = output.replace("{system}", "-filter_complex");
        output = output.replace("{systembeta}", "alphamerge");
        output = output.replace("{sarlog}", "setsar");
        output = output.replace("{alphaversion}", "zoompan");
        output = output.replace("{scancode}", "fade");
        output = output.replace("{syscon}", "concat");
        output = output.replace("{logdash}", "overlay");
        output = output.replace("{dashcode}", "-map");

        // These tokens become filter names without the leading dash, for use inside filter
        // strings.
        output = output.replace("{pythoncomplex}", "filter_complex");
        output = output.replace("{pythonmerge}", "alphamerge");
        output = output.replace("{pythono}", "overlay");
        output = output.replace("{pythonz}", "zoom");
        output = output.replace("{pythonf}", "fade");

        output = output.replace("{system}", "-filter_complex");
        output = output.replace("{systembeta}", "alphamerge");
        output = output.replace("{sarlog}", "setsar");
        output = output.replace("{alphaversion}", "zoompan");
        output = output.replace("{scancode}", "fade");
        output = output.replace("{syscon}", "concat");
        output = output.replace("{logdash}", "overlay");
        output = output.replace("{dashcode}", "-map");

        return output;
    }

    public void chooseImage(int index) {
        // Stored before the chooser opens so that the later crop and handleCropResult target this
        // slot.
        selectedImageIndex = index;

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Request code 1 is the one onActivityResult treats as a picked image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        cancelAndExit();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled chooser or crop returns here, leaving imagePaths as it was.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 1) {
            // A picked image with no data URI gets a toast instead of a crop.
            Uri uri = data.getData();

            if (uri != null) {


                cropImage(uri);
            } else
                Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
            return;
        }

        // Result of the crop screen
        if (requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            handleCropResult(data);
            return;
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        cancelAndExit();
    }

    public void onClickNextButton() {
        // A tap while this screen renders would give the running command a new outputPath.
        if (ffProcess.getVisibility() == View.VISIBLE)
            return;

        // imageMode is checked first, so with it set hasNewFile has no effect.
        if (imageMode == true)
            startExport();
        else {
            if (hasNewFile == true)
                encodeImagesFirst();
            else
                encodeInitialInputsFirst();
        }
    }

    @Override
    public void onCreate(Bundle savedIntstanceState) {
        super.onCreate(savedIntstanceState);
        setContentView(R.layout.activity_video_creating);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Must be set before loadFfmpeg, which uses it at once.
        ffmpeg = com.github.hiteshsondhi88.libffmpeg.f.a(getApplicationContext());
        loadFfmpeg();


        setupImageList();

        // LoadAssetsTask reads the effect, so it is taken from the intent before the task starts.
        effect = Parcels.unwrap(getIntent().getParcelableExtra(IntentKeys.EFFECT));
        new LoadAssetsTask().execute();

        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Video Status Create");
        setSupportActionBar(toolbar);
        // Banners load only with a network connection: adsStatus "1" gives an AdMob banner, "0" a
        // Facebook banner, and any other value no banner.
        if (AppUtils.isNetworkAvailable(VideoCreatingActivity.this)) {
            if(EffectVideoApplication.adsStatus.matches("1") || EffectVideoApplication.adsStatus.contentEquals("1")){
                AdManager.loadAdMobBanner(VideoCreatingActivity.this, findViewById(R.id.banner_container));
            }else if(EffectVideoApplication.adsStatus.matches("0") || EffectVideoApplication.adsStatus.contentEquals("0")){
                AdManager.loadFacebookBanner(VideoCreatingActivity.this, findViewById(R.id.banner_container));

            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Drops anything still queued on the three handlers so none of it runs after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {

        super.onPause();
        // The player is stopped and released here; onResume builds a new one through
        // loadEffectFromIntent.
        pausePlayer();

        player.setPlayWhenReady(false);
        if (player != null) {

            player.stop();
            player.release();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume as well, so the player first exists here, after onCreate.
        loadEffectFromIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    // Builds the FFmpeg command with the template inputs before the chosen images
    public void encodeInitialInputsFirst() {
        // Argument order: template inputs, user images, optional audio, then config arrays m, r,
        // n, o, c or h, g, d, f, l, q, s. FFmpeg numbers inputs in the order they appear, so
        // filter graphs in the config must use that numbering. A missing key throws, nothing
        // runs and the user is told.
        ArrayList<String> commandList = new ArrayList<String>();

        // Set before the try, so outputPath changes even when building the command then fails.
        outputPath = AppUtils.getOutputFilePath(this);



        try {
            int i = 0;

            JSONArray initial_inputs = config.getJSONArray("initial_inputs");

            for (i = 0; i < initial_inputs.length(); i++) {

                JSONObject obj = initial_inputs.getJSONObject(i);

                JSONArray prefix_array = obj.getJSONArray("prefix");

                int j = 0;

                if (prefix_array.length() > 0) {
                    for (j = 0; j < prefix_array.length(); j++)
                        commandList.add(prefix_array.getString(j));
                }

                // Template inputs come from the asset folder: a "name" of "mask.mp4" gives <assets
                // directory><assetName>/mask.mp4.
                String initial_input = AppUtils.getAssetsDirectory(this) + this.assetName + File.separator + obj.getString("name");

                commandList.add(initial_input);

                JSONArray postfix_array = obj.getJSONArray("postfix");

                if (postfix_array.length() > 0) {
                    for (j = 0; j < postfix_array.length(); j++)
                        commandList.add(postfix_array.getString(j));
                }
            }

            JSONArray image_objs = config.getJSONArray("images");

            for (i = 0; i < image_objs.length(); i++) {

                JSONObject image_obj = image_objs.getJSONObject(i);

                JSONArray prefix_array = image_obj.getJSONArray("prefix");

                int j = 0;

                if (prefix_array.length() > 0) {
                    for (j = 0; j < prefix_array.length(); j++)
                        commandList.add(prefix_array.getString(j));
                }

                // The user image for config entry i is taken by position, so the user's choice for
                // slot i feeds entry i.
                String image_input = imagePaths.get(i);

                commandList.add(image_input);

                JSONArray postfix_array = image_obj.getJSONArray("postfix");

                if (postfix_array.length() > 0) {
                    for (j = 0; j < postfix_array.length(); j++)
                        commandList.add(postfix_array.getString(j));
                }
            }

            if (audio != null) {
                commandList.add("-ss");

                commandList.add(audioStartTime);
                commandList.add("-i");
                commandList.add(audio.getAudioPath());
            }

            JSONArray m_array = config.getJSONArray("m");

            if (m_array.length() > 0) {
                for (i = 0; i < m_array.length(); i++)
                    commandList.add(expandTemplate(m_array.getString(i)));
            }

            JSONArray r_array = config.getJSONArray("r");

            if (r_array.length() > 0) {
                for (i = 0; i < r_array.length(); i++)
                    commandList.add(expandTemplate(r_array.getString(i)));
            }

            JSONArray n_array = config.getJSONArray("n");

            if (n_array.length() > 0) {
                for (i = 0; i < n_array.length(); i++)
                    commandList.add(expandTemplate(n_array.getString(i)));
            }

            JSONArray o_array = config.getJSONArray("o");

            if (o_array.length() > 0) {
                for (i = 0; i < o_array.length(); i++)
                    commandList.add(expandTemplate(o_array.getString(i)));
            }

            // Only one of "c" and "h" is used: "c" without audio, "h" when an audio input was
            // added above.
            if (audio == null) {
                JSONArray c_array = config.getJSONArray("c");

                if (c_array.length() > 0) {
                    for (i = 0; i < c_array.length(); i++)
                        commandList.add(expandTemplate(c_array.getString(i)));
                }
            } else {
                JSONArray h_array = config.getJSONArray("h");

                if (h_array.length() > 0) {
                    for (i = 0; i < h_array.length(); i++)
                        commandList.add(expandTemplate(h_array.getString(i)));
                }
            }

            JSONArray g_array = config.getJSONArray("g");

            if (g_array.length() > 0) {
                for (i = 0; i < g_array.length(); i++)
                    commandList.add(expandTemplate(g_array.getString(i)));
            }

            JSONArray d_array = config.getJSONArray("d");

            if (d_array.length() > 0) {
                for (i = 0; i < d_array.length(); i++)
                    commandList.add(expandTemplate(d_array.getString(i)));
            }

            JSONArray f_array = config.getJSONArray("f");

            if (f_array.length() > 0) {
                for (i = 0; i < f_array.length(); i++)
                    commandList.add(expandTemplate(f_array.getString(i)));
            }

            JSONArray l_array = config.getJSONArray("l");

            if (l_array.length() > 0) {
                for (i = 0; i < l_array.length(); i++)
                    commandList.add(expandTemplate(l_array.getString(i)));
            }

            JSONArray q_array = config.getJSONArray("q");

            if (q_array.length() > 0) {
                for (i = 0; i < q_array.length(); i++)
                    commandList.add(expandTemplate(q_array.getString(i)));
            }


            JSONArray s_array = config.getJSONArray("s");

            if (s_array.length() > 0) {
                for (i = 0; i < s_array.length(); i++)
                    commandList.add(expandTemplate(s_array.getString(i)));
            }

            // outputPath goes last, as the output file, after the global-header and ultrafast
            // preset options.
            commandList.add("-flags");
            commandList.add("+global_header");

            commandList.add("-preset");
            commandList.add("ultrafast");

            commandList.add(outputPath);

            // If runFfmpeg throws, the catch skips the next two lines, so the player stays
            // visible.
            runFfmpeg(commandList.toArray(new String[commandList.size()]));


            showProcessing();

            pausePlayer();

        } catch (Exception e) {
            Toast.makeText(this, R.string.toast_cannot_create_video, Toast.LENGTH_SHORT).show();
        }
    }

    // Builds the FFmpeg command with the chosen images before the template inputs
    public void encodeImagesFirst() {
        // Same structure as encodeInitialInputsFirst, but user images come first, so they take the
        // lowest FFmpeg input numbers. The config arrays here are "a", "b", "c" and "d", with "c"
        // used whether or not audio is present, and no -preset is added. Any Throwable is turned
        // into the toast.
        ArrayList<String> commandList = new ArrayList<String>();

        outputPath = AppUtils.getOutputFilePath(this);
        try {
            int i = 0;


            JSONArray image_objs = config.getJSONArray("images");

            for (i = 0; i < image_objs.length(); i++) {

                JSONObject image_obj = image_objs.getJSONObject(i);

                JSONArray prefix_array = image_obj.getJSONArray("prefix");

                int j = 0;

                if (prefix_array.length() > 0) {
                    for (j = 0; j < prefix_array.length(); j++)
                        commandList.add(prefix_array.getString(j));
                }

                // Index i of imagePaths feeds entry i of "images", as in the other encoder.
                String image_input = imagePaths.get(i);

                commandList.add(image_input);

                JSONArray postfix_array = image_obj.getJSONArray("postfix");

                if (postfix_array.length() > 0) {
                    for (j = 0; j < postfix_array.length(); j++)
                        commandList.add(postfix_array.getString(j));
                }
            }

            JSONArray initial_inputs = config.getJSONArray("initial_inputs");


            for (i = 0; i < initial_inputs.length(); i++) {

                JSONObject obj = initial_inputs.getJSONObject(i);

                JSONArray prefix_array = obj.getJSONArray("prefix");

                int j = 0;

                if (prefix_array.length() > 0) {
                    for (j = 0; j < prefix_array.length(); j++)
                        commandList.add(prefix_array.getString(j));
                }

                String initial_input = AppUtils.getAssetsDirectory(this) + this.assetName + File.separator + obj.getString("name");

                commandList.add(initial_input);

                JSONArray postfix_array = obj.getJSONArray("postfix");

                if (postfix_array.length() > 0) {
                    for (j = 0; j < postfix_array.length(); j++)
                        commandList.add(postfix_array.getString(j));
                }
            }

            if (audio != null) {
                commandList.add("-ss");

                commandList.add(audioStartTime);
                commandList.add("-i");
                commandList.add(audio.getAudioPath());
            }

            JSONArray a_array = config.getJSONArray("a");

            if (a_array.length() > 0) {
                for (i = 0; i < a_array.length(); i++)
                    commandList.add(expandTemplate(a_array.getString(i)));


            }

            JSONArray b_array = config.getJSONArray("b");

            if (b_array.length() > 0) {
                for (i = 0; i < b_array.length(); i++)
                    commandList.add(expandTemplate(b_array.getString(i)));


            }

            JSONArray c_array = config.getJSONArray("c");

            if (c_array.length() > 0) {
                for (i = 0; i < c_array.length(); i++)
                    commandList.add(expandTemplate(c_array.getString(i)));

            }

            JSONArray d_array = config.getJSONArray("d");

            if (d_array.length() > 0) {
                for (i = 0; i < d_array.length(); i++)
                    commandList.add(expandTemplate(d_array.getString(i)));
            }

            commandList.add("-flags");
            commandList.add("+global_header");


            // The output path is the last argument.
            commandList.add(outputPath);



            runFfmpeg(commandList.toArray(new String[commandList.size()]));

            showProcessing();

            pausePlayer();

        } catch (Throwable e) {
            Toast.makeText(this, R.string.toast_cannot_create_video, Toast.LENGTH_SHORT).show();
        }
    }

    public void cancelAndExit() {
        if (ffmpeg != null)
            ffmpeg.a();


        pausePlayer();
        // The player is released before finish, so no playback outlives the screen.
        player.setPlayWhenReady(false);
        if (player != null) {
            player.stop();
            player.release();

        }

        this.finish();
    }

    public void loadEffectFromIntent() {
        Intent intent = getIntent();

        // The effect is read from the intent again on every resume.
        effect = Parcels.unwrap(intent.getParcelableExtra(IntentKeys.EFFECT));

        if (effect != null) {
            // A local output.mp4 that LoadAssetsTask found stays the preview.
            if (!new File(videoPath).exists())
                videoPath=VideoStatusClient.BASE_URL+effect.getVideo_url();

            // Only a width of exactly 540 gives the portrait 9:16 card; any other width, including
            // 541, gives landscape.
            if (effect.getWidth() == 540)
                setPortraitLayout();
            else
                setLandscapeLayout();

        }

        // Runs even when the intent holds no effect, in which case videoPath keeps its last value.
        initPlayer();
    }

    public void loadFfmpeg() {

        try {
            // VideoCreatingFfmpegListener gets the load callbacks; the checked exception means the
            // device cannot run FFmpeg, and only a toast is shown.
            ffmpeg.a(new VideoCreatingFfmpegListener(this));


        } catch (com.github.hiteshsondhi88.libffmpeg.a.b_2 e) {
            Toast.makeText(this, R.string.toast_ffmpeg_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    public void startExport() {
        ffmpeg.a();
        // The progress text starts at 0% before exportVideo receives the path of the last encode.
        tvProgress.setText("0%");

        exportVideo(effect, outputPath);


    }

    public void pausePlayer() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    public void initPlayer() {
        try {
            // A failure here is swallowed and player keeps its previous value, so the lines below
            // then work on that value.
            trackSelector = new DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(new VideoCreatingBandwidthMeter(this)));
            player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        } catch (Exception exp) {
        }


        dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("exoplayer_video");

        extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();


        // A path string from LoadAssetsTask names an existing file; a URL does not, so it goes to
        // the HTTP factory.
        Uri mapUri = Uri.parse(videoPath);


        // A local file gets its own data source, anything else uses the shared factories
        if (new File(mapUri.toString()).exists()) {
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(mapUri,
                    new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, "ua"), new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory(), null, null);
        } else {
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(Uri.parse(videoPath),
                    dataSourceFactory, extractorsFactory, null, null);
        }


        playerView.setPlayer(player);
        // startPlayback adds a VideoCreatingPlayerListener, seeks to windowIndex/position and
        // prepares the same source again. Each rebuilt player gets its own listener.
        player.prepare(mediaSource, true, false);
        player.setRepeatMode(2);
        player.setPlayWhenReady(true);
        startPlayback();
    }

    public void startPlayback() {
        player.addListener(new VideoCreatingPlayerListener(this));

        player.seekTo(windowIndex, position);

        player.prepare(mediaSource, true, false);
    }


    /**
     * Sizes a 16:9 card to the screen width minus 32 dp. For example, 1080 px with 32 dp coming to
     * 64 px gives 1016 wide and 1016*9/16 = 571 high.
     */
    public void setLandscapeLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        int reducedWidth = width - AppUtils.dpToPx(this, 32f);
        int reducedHeight = reducedWidth * 9 / 16;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerParentCardView.getLayoutParams();
        layoutParams.width = reducedWidth;
        layoutParams.height = reducedHeight;

        playerParentCardView.setLayoutParams(layoutParams);
        playerParentCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the template's asset folder off the UI thread; it needs effect to be set before
     * execute. If the folder is missing, nothing is loaded and config stays null.
     */
    private class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            assetName = AppUtils.getAssetFolderName(effect.getAsset_name());
            duration=effect.getDuration();
            String assetDirPath = AppUtils.getAssetsDirectory(VideoCreatingActivity.this) + assetName;

            assetDir = new File(assetDirPath);

            if (assetDir.exists()) {
                File[] files = assetDir.listFiles();

                for (File file : files) {
                    String fileName = file.getName();

                    // Names are tested in this order and only the first match counts:
                    // "output.mp4", then any name containing "image", then "newfile", then
                    // "system_log".
                    if (fileName.equals("output.mp4"))
                        videoPath = file.getAbsolutePath();
                    else if (fileName.contains("image") == true)
                        imagePaths.add(file.getAbsolutePath());
                    else if (fileName.contains("newfile")) {
                        hasNewFile = true;
                    } else if (fileName.contains("newfile2")) {
                        hasNewFile2 = true;
                    } else if (fileName.contains("system_log")) {
                        // A read or parse failure is swallowed; config is kept if it parsed before
                        // a later step failed, and aspectRatios keeps the entries added so far.
                        try {
                            String content = TextFileReader.readFile(file.getAbsolutePath());

                            config = new JSONObject(content);



                            JSONArray imageArray = config.getJSONArray("images");

                            for (int i = 0; i < imageArray.length(); i++) {
                                JSONObject imageObj = imageArray.getJSONObject(i);

                                if (imageObj.has("aspect") == true)
                                    aspectRatios.add(new Gson().fromJson(imageObj.getJSONObject("aspect").toString(), AspectRatioClass.class));
                            }

                        } catch (Throwable t) {

                        }
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {


            // Runs on the UI thread after the scan. The layout is set again because the background
            // task may have changed what the effect width decides.
            if (effect.getWidth() == 540)
                setPortraitLayout();
            else
                setLandscapeLayout();


            // The preview moves to the template's own output.mp4 once it has been found.
            if (new File(videoPath).exists()) {
                // The player that onResume built for the remote URL is released and rebuilt so
                // that it plays the local file instead.
                player.stop();
                player.release();
                initPlayer();
            }

            // An empty list leaves the adapter as setupImageList made it.
            if (imagePaths.size() > 0) {
                imageAdapter.setImagePaths(imagePaths);
            }
        }
    }

}
