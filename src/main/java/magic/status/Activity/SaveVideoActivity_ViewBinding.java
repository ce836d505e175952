/*
 * Connects SaveVideoActivity's layout to its fields and click handlers. The constructor looks up
 * the player card, the player view and the play/pause icon by id, and attaches debouncing
 * listeners that call seven activity methods. Each clicked view is kept so that unbind can detach
 * its listener and clear the activity's fields.
 */
package magic.status.Activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import mts.videostatuspickupline.R;

public class SaveVideoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private SaveVideoActivity target;

    /**
     * Views that hold listeners are kept only so unbind can remove those listeners.
     */
    private View viewPlayPause;
    private View viewNext;
    private View viewWhatsapp;
    private View viewSave;
    private View viewFacebook;
    private View viewInstagram;
    private View viewMore;

    public SaveVideoActivity_ViewBinding(SaveVideoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing from the layout, and the description
        // string names the field or method in the error.
        target.playerCardView = Utils.findRequiredViewAsType(source, R.id.cv_player_parent, "field 'playerCardView'", CardView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'playerView'", PlayerView.class);
        // The play/pause icon is both a bound field and a click target, so one lookup feeds both
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'onClickVideoPlayer'");
        target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        viewPlayPause = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one it has
        // already handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickVideoPlayer();
            }
        });
        // cv_next is wired to onClickHome, which opens the main screen in a cleared task.
        view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClickHome'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_whatsapp, "method 'onClickWhatsapp'");
        viewWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickWhatsapp();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickDownload'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'onClickFacebook'");
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'onClickInstagram'");
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickInstagram();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClickMore'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMore();
            }
        });
    }

    @Override
    public void unbind() {
        SaveVideoActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerCardView = null;
        target.playerView = null;
        target.iv_play_pause = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewWhatsapp.setOnClickListener(null);
        viewWhatsapp = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
