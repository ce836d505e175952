/*
 * ButterKnife binding for an image-slot row: it finds the frame layout that takes taps and the
 * image view that shows the picture, failing with the field name if either id is absent. unbind
 * only clears the holder reference.
 */
package magic.status.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mts.videostatuspickupline.R;

public class ImageSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImageSelectionAdapter.MyViewHolder holder;

    public ImageSelectionAdapter$MyViewHolder_ViewBinding(ImageSelectionAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        myViewHolder.selectImageLayout = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_image_select, "field 'selectImageLayout'", FrameLayout.class);
        myViewHolder.selectedImageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'selectedImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        this.holder = null;
    }
}
