package magic.status.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import mts.videostatuspickupline.R;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
    private DownloadedVideoActivity target;

    
    /**
     * Both fields are assigned only here. DownloadedVideoActivity.setupRecyclerView dereferences
     * downloadedVideoRecyclerView, so this must run before it.
     */
    public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity downloadedVideoActivity, View view) {
        this.target = downloadedVideoActivity;
        downloadedVideoActivity.downloadedVideoRecyclerView = butterknife.a.c_2.b(view, R.id.rv_video_list, "field 'downloadedVideoRecyclerView'", RecyclerView.class);
        downloadedVideoActivity.videoErrorView = butterknife.a.c_2.b(view, R.id.rv_no_video_view, "field 'videoErrorView'", RelativeLayout.class);
    }
}
