/*
 * Handles a tap on a video thumbnail: records the row as selected, stores the video's id in
 * VideoAdapter.selectedId, swaps a new LatestFragment into contentContainer, redraws the list so
 * the highlight moves, and may show an ad.
 */
package magic.status.Adapter;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import magic.status.Activity.MainActivity;
import magic.status.Model.Video;
import magic.status.home.LatestFragment;
import magic.status.common.AppUtils;

import mts.videostatuspickupline.R;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoAdapter.VideoViewHolder holder;
    final Video video;

    VideoItemClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, Video video) {
        this.adapter = adapter;
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {

        // Read at click time rather than bind time, so it stays correct after items move; it can
        // be NO_POSITION (-1) during a layout change.
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        VideoAdapter.selectedId = video.getId();
        LatestFragment latestfragment = new LatestFragment();
        // The view's context must be an AppCompatActivity, or this cast fails.
        FragmentTransaction transaction = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentContainer, latestfragment);
        transaction.commit();
        this.adapter.notifyDataSetChanged();

        // AppUtils.canShowAd decides whether an ad is shown at all.
        if(AppUtils.canShowAd(view.getContext()))

            MainActivity.showInterstitialOrBanner(view.getContext());


    }

}
