/*
 * Shows EffectClass items in a two-column staggered grid, fetched with sendId using
 * VideoAdapter.selectedId as the category. onCreateView first finds the views and the API service,
 * then setupList runs the first load, and an update dialog appears when the server's version
 * string differs from the app's version code. loadFrames sets the loading flag and enqueues the
 * request. LatestResponseCallback clears the flag and fills the adapter, and
 * LoadMoreScrollListener calls loadFrames(false) while hasMore holds.
 */
package magic.status.home;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import magic.status.Adapter.HomeVideoListAdapter;
import magic.status.Adapter.VideoAdapter;
import magic.status.EffectVideoApplication;
import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.Service.VideoStatusService;
import magic.status.SplashActivity;
import magic.status.common.AppUtils;
import magic.status.decor.SpacingItemDecoration;
import mts.videostatuspickupline.R;

public class LatestFragment extends Fragment implements b.d.a.d_2 {
    HomeVideoListAdapter adapter;
    b.d.a.c_2 connectivityListener;
    List<EffectClass> effects = new ArrayList();
    RecyclerView frameList;
    /**
     * Set by LatestResponseCallback to whether the last response had any data. It gates further
     * loads from scrolling.
     */
    boolean hasMore = true;
    private VideoStatusService apiService;
    LinearLayout progressContainer;
    /**
     * True from the moment a request is enqueued until LatestResponseCallback runs onResponse or
     * onFailure.
     */
    boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.fragment_latest, container, false);
        this.apiService = VideoStatusClient.getApiService();
        this.frameList = rootView.findViewById(  R.id.rv_frame_list);
        this.progressContainer = rootView.findViewById( R.id.lv_progress_container);
        this.connectivityListener = b.d.a.c_2.a();
        // Passes this fragment to connectivityListener.a. The fragment's own a(boolean) override
        // reloads the list when it is visible and empty.
        this.connectivityListener.a(this);
        // Must come after frameList and progressContainer are found, because setupList uses both
        // and starts the first load.
        setupList();
        // version check
        if (!EffectVideoApplication.version.equalsIgnoreCase(String.valueOf(SplashActivity.versionCode))) {
            final Dialog dialog = new Dialog(rootView.getContext());
            dialog.setContentView( R.layout.dailog);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button btn_cancel = dialog.findViewById(  R.id.btn_cancel);
            ((TextView) dialog.findViewById(  R.id.txt_message)).setText("Please Update Your Application...!");
            dialog.show();
            Button btn_submit = dialog.findViewById(  R.id.btn_submit);
            btn_submit.setText("Update");
            btn_submit.setOnClickListener(new UpdateButtonListener(this, rootView, dialog));
            btn_cancel.setOnClickListener(new CancelButtonListener(this, dialog));
        }
        return rootView;
    }

    @Override
    public void a(boolean isFragmentVisible) {
        // Reloads only when the fragment is visible and the adapter is empty, for example after an
        // offline start left the list blank.
        if (isFragmentVisible && this.adapter != null && this.adapter.getItemCount() == 0) {
            loadFrames(true);
        }
    }

    public void hideProgress() {
        this.progressContainer.setVisibility(View.GONE);
    }

    public void showProgress() {
        this.progressContainer.setVisibility(View.VISIBLE);
    }

    public void setupList() {
        this.frameList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.adapter = new HomeVideoListAdapter(getActivity(), false);
        // 8 is passed as raw pixels, which gives 16 between neighbouring cards.
        this.frameList.addItemDecoration(new SpacingItemDecoration(EffectVideoApplication.getAppContext(), 8));
        this.frameList.setAdapter(this.adapter);
        // With no item animator, replacing the adapter's data redraws the items without change
        // animations.
        this.frameList.setItemAnimator(null);
        this.frameList.addOnScrollListener(new LoadMoreScrollListener(this));
        loadFrames(true);
    }

    public void loadFrames(final boolean clearExisting) {
        // When offline, the list is hidden only if it has no items. The method returns without
        // touching loading, so a later call can still retry.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            if (this.adapter.getItemCount() <= 0) {
                this.frameList.setVisibility(View.GONE);
            }
            return;
        }
        // Calls made while a request is in flight are dropped, for example repeated onLoadMore
        // callbacks while scrolling.
        if (!this.loading) {
            // The spinner shows only for a full reload or an empty list. Load-more pages keep the
            // list on screen without it.
            if (clearExisting || this.adapter.getItemCount() == 0) {
                showProgress();
            }
            this.loading = true;
            VideoStatusClient.getClient().create(VideoStatusService.class);
            Integer offset = null;
            if (!clearExisting && this.adapter.getItemCount() != 0) {
                offset = Integer.valueOf(this.adapter.getItemCount());
            }
            // The same request is sent whatever clearExisting is. The callback gets this fragment
            // so it can update loading, hasMore, effects and the adapter.
            this.apiService.sendId(VideoAdapter.selectedId).enqueue(new LatestResponseCallback(this));
        }
    }
}
