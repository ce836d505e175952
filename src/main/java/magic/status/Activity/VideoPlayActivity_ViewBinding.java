/*
 * Wires VideoPlayActivity's fields to views in a given layout and attaches click actions to four
 * of them; unbind reverses all of it. The constructor looks up each id, casts it to the field's
 * type and stores it in the activity; Butter Knife's Utils throws IllegalStateException, quoting
 * the description string, when an id is missing or has the wrong type. The four clickable views
 * are also kept here so unbind can detach their listeners.
 */
package magic.status.Activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import mts.videostatuspickupline.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;
    private View createView;
    private View deleteView;
    private View shareView;
    private View playPauseView;

    /**
     * Each click action gets both this binding and the target activity.
     */
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btnCreate, "field 'createVideoBtn' and method 'onStartButtonTap'");
        target.createVideoBtn = Utils.castView(view, R.id.btnCreate, "field 'createVideoBtn'", Button.class);
        this.createView = view;
        view.setOnClickListener(new PlayButtonClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.cv_delete, "field 'deleteVideoCardView' and method 'onDeleteButtonClicked'");
        target.deleteVideoCardView = Utils.castView(view, R.id.cv_delete, "field 'deleteVideoCardView'", CardView.class);
        this.deleteView = view;
        view.setOnClickListener(new DeleteButtonClickAction(this, target));
        // Views without click handling are found and cast in a single call.
        target.lAnimationProcess = Utils.findRequiredViewAsType(source, R.id.lAnimationProcess, "field 'lAnimationProcess'", LottieAnimationView.class);
        target.playerFrame = Utils.findRequiredViewAsType(source, R.id.fm_video_frame, "field 'playerFrame'", FrameLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        view = Utils.findRequiredView(source, R.id.cv_share, "field 'shareVideoCardView' and method 'onShareButtonClicked'");
        target.shareVideoCardView = Utils.castView(view, R.id.cv_share, "field 'shareVideoCardView'", CardView.class);
        this.shareView = view;
        view.setOnClickListener(new ShareButtonClickAction(this, target));
        target.videoActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_action, "field 'videoActionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'onClickVideoPlayer'");
        // iv_play_pause must be a CardView in the layout, matching the activity field's type.
        target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", CardView.class);
        this.playPauseView = view;
        view.setOnClickListener(new VideoPlayerClickAction(this, target));
    }

    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the activity's view fields drops its references to the view tree.
        target.createVideoBtn = null;
        target.deleteVideoCardView = null;
        target.lAnimationProcess = null;
        target.playerFrame = null;
        target.playerView = null;
        target.shareVideoCardView = null;
        target.videoActionLayout = null;
        target.iv_play_pause= null;
        // Listeners are removed before the references are cleared, so the views no longer hold the
        // actions, which themselves hold the activity.
        this.createView.setOnClickListener(null);
        this.createView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.playPauseView.setOnClickListener(null);
        this.playPauseView = null;
    }
}
