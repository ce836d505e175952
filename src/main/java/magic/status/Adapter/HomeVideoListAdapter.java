/*
 * RecyclerView adapter for a two-column grid in one of two modes fixed at construction: download
 * mode shows local video files from downloadedPaths, otherwise it shows server effects from
 * effectList with their names. getItemCount and onBindViewHolder both read the list that matches
 * the mode, and each bound image gets a HomeItemClickListener that carries its position. Item
 * heights follow each item's width, so portrait items stand taller than landscape ones. The
 * context must be an Activity, because binding reads the window's display metrics.
 */
package magic.status.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import magic.status.Model.EffectClass;
import magic.status.Service.VideoStatusClient;
import magic.status.common.AppUtils;

import mts.videostatuspickupline.R;

public class HomeVideoListAdapter extends RecyclerView.Adapter<HomeVideoListAdapter.MyViewHolder> {
    Context context;
    public List<EffectClass> effectList=new ArrayList<>();
    /**
     * Set only in the constructor, so one adapter never switches between the two lists.
     */
    boolean downloadMode=false;
    public List<String> downloadedPaths=new ArrayList<>();

    public HomeVideoListAdapter(Context context, boolean downloadMode) {
        this.context = context;
        this.downloadMode=downloadMode;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Half the screen minus 16dp; on a 1080px-wide screen at density 3 this is 540 - 48 =
        // 492px.
        int computeWidth = (widthPixels / 2) - AppUtils.dpToPx(this.context, 16.0f);

        ViewGroup.LayoutParams layoutParams = holder.effectImageView.getLayoutParams();
        if(downloadMode){

            // The width is read from the local video file itself, so portrait recordings get the
            // taller box.
            layoutParams.height = computeHeight(AppUtils.getVideoWidth(downloadedPaths.get(position)), computeWidth);
            holder.effectImageView.setLayoutParams(layoutParams);

            Glide.with(context).load(downloadedPaths.get(position)).centerCrop().into(holder.effectImageView);
            // Downloaded items carry no name, so the caption and its gradient are hidden.
            holder.effectNameTextView.setVisibility(View.GONE);
            holder.effectGradientView.setVisibility(View.GONE);
        }
        else{
            EffectClass effectClass = effectList.get(position);
            Log.e("mk", effectList.get(position).toString());
            layoutParams.height = computeHeight(effectClass.getWidth(), computeWidth);
            holder.effectImageView.setLayoutParams(layoutParams);
            Log.e("mk", "aaaa" +holder.effectImageView);
            if(effectClass.getWidth() == 960)
                Glide.with(context).load(VideoStatusClient.BASE_URL + effectClass.getImage_url()).into(holder.effectImageView);
            else
                Glide.with(context).load(VideoStatusClient.BASE_URL + effectClass.getImage_url()).into(holder.effectImageView);
            // A new random colour is drawn on every bind, so an item's colour changes when it
            // scrolls away and back; alpha 250 keeps it nearly opaque.
            Random rnd = new Random();
            int color = Color.argb(250, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            holder.effectNameTextView.setBackgroundColor(color);
            holder.relmain.setBackgroundColor(color);

            holder.effectNameTextView.setText(effectClass.getName());
        }
        // position is captured at bind time, and the listener looks the item up in the current
        // list only when tapped.
        holder.effectImageView.setOnClickListener(new HomeItemClickListener(this, position));
    }
    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up
     * here.
     */
    public void setDownloadedPaths(List<String> downloadedPaths) {
        this.downloadedPaths = downloadedPaths;
        notifyDataSetChanged();
    }
    /**
     * Like setDownloadedPaths, this keeps the caller's list itself, which addEffects will then
     * append to.
     */
    public void setEffects(List<EffectClass> effects) {
        this.effectList = effects;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current effect list and redraws the whole grid.
     */
    public void addEffects(List<EffectClass> effects) {
        this.effectList.addAll(effects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(downloadMode){
            return downloadedPaths.size();
        }else return effectList.size();


    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView effectImageView;
        TextView effectNameTextView;
        View effectGradientView;
        RelativeLayout relmain;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(MyViewHolder.this, view);
        }
    }

    // Width 540 means a portrait (9:16) item, anything else is shown as 16:9
    private int computeHeight(int videoWidth, int columnWidth) {
        // With a 492px column: width 540 gives 492*16/9 = 874, any other width gives 492*9/16 =
        // 276, both rounded down by integer division.
        if (videoWidth == 540) {
            return (columnWidth * 16) / 9;
        }
        return (columnWidth * 9) / 16;
    }
}
