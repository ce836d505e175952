/*
 * Finds the recycler view and the error view of DownloadedVideoActivity by id and assigns them to
 * its fields. Utils.findRequiredViewAsType fails if either view is absent or of the wrong type.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package magic.status.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mts.videostatuspickupline.R;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
    private DownloadedVideoActivity target;

    
    public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity downloadedVideoActivity, View view) {
        this.target = downloadedVideoActivity;
        // The quoted field name is only used in the failure message.
        downloadedVideoActivity.downloadedVideoRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_video_list, "field 'downloadedVideoRecyclerView'", RecyclerView.class);
        downloadedVideoActivity.videoErrorView = Utils.findRequiredViewAsType(view, R.id.rv_no_video_view, "field 'videoErrorView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadedVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.downloadedVideoRecyclerView = null;
        target.videoErrorView = null;
    }
}
