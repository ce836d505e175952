/*
 * Turns a successful video list reply into MainActivity's list: the data goes into the activity's
 * videos field, and its recyclerView is filled by a VideoAdapter laid out horizontally.
 */
package magic.status.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;

import java.util.ArrayList;

import magic.status.Adapter.VideoAdapter;
import magic.status.Model.VideoList;

import mts.videostatuspickupline.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoListCallback implements Callback<VideoList> {
    final MainActivity activity;

    VideoListCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<VideoList> call, Response<VideoList> response) {
        // Non-2xx replies, like failures reaching onFailure, leave the activity's list and views
        // unchanged.
        if (response.isSuccessful()) {
            activity.videos = (ArrayList) response.body().getData();
            activity.recyclerView = activity.findViewById(R.id.recyclerView);

            VideoAdapter recyclerAdapter = new VideoAdapter(activity.videos);
            // false keeps items in normal order instead of reversed.
            RecyclerView.LayoutManager recylerViewLayoutManager = new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            activity.recyclerView.setLayoutManager(recylerViewLayoutManager);
            activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is set last, after the layout manager and animator it works with.
            activity.recyclerView.setAdapter(recyclerAdapter);
        }
    }

    /**
     * Network or conversion failures are dropped without touching the UI.
     */
    @Override
    public void onFailure(Call<VideoList> call, Throwable t) {

    }
}
