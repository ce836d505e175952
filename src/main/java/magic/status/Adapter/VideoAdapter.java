/*
 * List adapter for videos shown as round thumbnails with titles, with one item marked as selected.
 * selectedPosition holds that index and is written by VideoItemClickListener; binding gives the
 * selected item a white outline and a clockwise animation, and every other item the plain outline.
 * The selected video's id goes in the static selectedId, which all instances share.
 */
package magic.status.Adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import magic.status.Model.Video;
import magic.status.Service.VideoStatusClient;

import mts.videostatuspickupline.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Defaults to 0, so the first item shows as selected until a tap changes it.
     */
    int selectedPosition;
    public static String selectedId;
    /**
     * Holds the most recently inflated row; binding uses it only as a source of a Context for
     * Glide and the animation.
     */
    private View parentView;
    private ArrayList<Video> videos;

    public VideoAdapter(ArrayList<Video> videos) {
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_listitem, parent, false);
        return new VideoViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Log.d("RecyclerViewAdapter", "onBindViewHolder: called.");

        final Video video = videos.get(position);
        RequestBuilder<Bitmap> asBitmap = Glide.with(this.parentView.getContext()).asBitmap();
        // Image paths are relative and are appended to the client's base URL.
        asBitmap.load(VideoStatusClient.BASE_URL + video.getImageFile());
        asBitmap.into(holder.thumbnail);
        holder.titleView.setText(video.getTitle());

        holder.thumbnail.setOnClickListener(new VideoItemClickListener(this,holder,video));

        // Selection is drawn from this index on each bind, so the click listener must call
        // notifyDataSetChanged after changing it for the highlight to move.
        if (this.selectedPosition == position) {
            Animation clockwise = AnimationUtils.loadAnimation(this.parentView.getContext(), R.anim.clockwise);
            holder.container.startAnimation(clockwise);
            holder.container.setBackgroundResource(R.drawable.whiteoutline);
        }
        else {
            holder.container.setBackgroundResource(R.drawable.outline);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        CircleImageView thumbnail;
        LinearLayout container;
        TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.linmain);
        }
    }
}
