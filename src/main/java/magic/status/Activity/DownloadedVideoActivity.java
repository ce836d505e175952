/*
 * Lists saved videos in a two-column staggered grid. onCreate binds the views, builds the adapter
 * in setupRecyclerView and fills it through loadVideos, so setupRecyclerView must run before
 * loadVideos or adapter is still null. loadVideos rescans the creation directory and keeps only
 * video files larger than 1024 bytes. It runs again when a child activity started with
 * videoRequestCode returns RESULT_OK. Banner and native ads load only while the network is
 * available, and adsStatus chooses the provider.
 */
package magic.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;

import magic.status.AdManager;
import magic.status.Adapter.HomeVideoListAdapter;
import magic.status.EffectVideoApplication;
import magic.status.common.AppUtils;
import magic.status.common.BaseActivity;
import magic.status.decor.SpacingItemDecoration;

import mts.videostatuspickupline.R;

public class DownloadedVideoActivity extends BaseActivity {

    public static int videoRequestCode = 12;
    Handler handler = new Handler();
    RecyclerView downloadedVideoRecyclerView;
    RelativeLayout videoErrorView;
    HomeVideoListAdapter adapter;
    ArrayList<String> videoPaths = new ArrayList<>();
    private Toolbar toolbar;
    private LinearLayout firstLinearLayout;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rescans only when the request code is videoRequestCode (12) and the result is OK.
        // Any other result leaves the list as it was.
        if (resultCode == RESULT_OK && requestCode == videoRequestCode) {
            loadVideos();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloaded_video);

        firstLinearLayout = findViewById(R.id.linfirst);


        toolbar = findViewById(R.id.toolbardown);
        toolbar.setTitle("Video Status Creation");

        setSupportActionBar(toolbar);


        // ButterKnife fills downloadedVideoRecyclerView and videoErrorView through
        // DownloadedVideoActivity_ViewBinding. This must happen before setupRecyclerView, which
        // dereferences the recycler view.
        ButterKnife.bind(this);


        setupRecyclerView();
        loadVideos();


        if (AppUtils.isNetworkAvailable(this)) {

            // adsStatus "1" loads an AdMob banner, and "0" loads a Facebook banner plus a Facebook
            // native ad. Any other value loads no ad.
            if (EffectVideoApplication.adsStatus.matches("1") ||
                    EffectVideoApplication.adsStatus.contentEquals("1")) {
                AdManager.loadAdMobBanner(this, findViewById(R.id.banner_container));
            } else if (EffectVideoApplication.adsStatus.matches("0") ||
                    EffectVideoApplication.adsStatus.contentEquals("0")) {
                AdManager.loadFacebookBanner(this,
                        findViewById(R.id.banner_container));
                AdManager.loadFacebookNative(this,
                        findViewById(R.id.native_container));
            }

        }


        // Reads the count that loadVideos has just given the adapter; with no qualifying files the
        // linfirst layout becomes visible. This private layout is not hidden again anywhere in
        // this class, even if a later rescan finds videos.
        if (adapter.getItemCount() == 0) {

            firstLinearLayout.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on handler so nothing runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    public void loadVideos() {
        // Clearing first keeps a rescan from duplicating entries, and the same list object is
        // handed to the adapter each time.
        videoPaths.clear();
        File[] files = new File(AppUtils.getCreationDirectory(this)).listFiles();
        // listFiles returns null when the directory is missing or unreadable; the adapter then
        // receives the empty list.
        if (files != null) {
            for (File file : files) {
                // Size must exceed 1024 bytes: a 1024-byte file is skipped and a 1025-byte file is
                // kept.
                if (AppUtils.isVideoFile(file.getPath()) && file.length() > 1024) {
                    videoPaths.add(file.getPath());
                }
            }
        }
        adapter.setDownloadedPaths(videoPaths);
    }

    public void setupRecyclerView() {
        downloadedVideoRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HomeVideoListAdapter(this, true);
        downloadedVideoRecyclerView.addItemDecoration(new SpacingItemDecoration(this, 8));
        downloadedVideoRecyclerView.setAdapter(adapter);


    }
}
