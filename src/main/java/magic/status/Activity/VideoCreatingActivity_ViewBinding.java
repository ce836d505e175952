/*
 * Binds VideoCreatingActivity's progress text, processing overlay, image list, player card and
 * player view by id, and routes export button clicks through VideoCreatingNextClickListener.
 * unbind clears those fields and the listener.
 */
package magic.status.Activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import mts.videostatuspickupline.R;

public class VideoCreatingActivity_ViewBinding implements Unbinder {
  private VideoCreatingActivity target;

  private View exportButton;

  public VideoCreatingActivity_ViewBinding(VideoCreatingActivity target, View source) {
    this.target = target;

    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.ffProcess = Utils.findRequiredViewAsType(source, R.id.ffProcess, "field 'ffProcess'", FrameLayout.class);
    target.imageSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_selection, "field 'imageSelectionRecyclerView'", RecyclerView.class);
    target.playerParentCardView = Utils.findRequiredViewAsType(source, R.id.cv_player_parent, "field 'playerParentCardView'", CardView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
    // Only the export button is held here, so unbind can remove its listener.
    exportButton = Utils.findRequiredView(source, R.id.btnExportVideo, "method 'onClickNextButton'");
    exportButton.setOnClickListener(new VideoCreatingNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    VideoCreatingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.ffProcess = null;
    target.imageSelectionRecyclerView = null;
    target.playerParentCardView = null;
    target.playerView = null;

    exportButton.setOnClickListener(null);
    exportButton = null;
  }
}
