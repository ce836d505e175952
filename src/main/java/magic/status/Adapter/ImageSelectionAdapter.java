/*
 * Grid of image slots for the video creation screen: setImagePaths swaps in a list of image paths
 * and redraws, each bound row loads its path into a thumbnail, and taps on the row's frame go to
 * ImageClickListener with that row's position.
 */
package magic.status.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import butterknife.ButterKnife;

import java.util.ArrayList;

import mts.videostatuspickupline.R;

public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.MyViewHolder> {
    public Context context;
    /**
     * setImagePaths can replace this with null, and getItemCount then reports zero items.
     */
    private ArrayList<String> imagePaths=new ArrayList<>();

    public ImageSelectionAdapter(Context context) {
        this.context = context;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The signature is the current time, so the cache key differs on each bind and the image
        // is reloaded, showing a replaced file at the same path.
        Glide.with(this.context).load(this.imagePaths.get(position)).apply(RequestOptions.centerCropTransform()).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).into(holder.selectedImageView);
        holder.selectImageLayout.setOnClickListener(new ImageClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        if (this.imagePaths != null) {
            return this.imagePaths.size();
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selection_adapter_layout, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout selectImageLayout;
        ImageView selectedImageView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
