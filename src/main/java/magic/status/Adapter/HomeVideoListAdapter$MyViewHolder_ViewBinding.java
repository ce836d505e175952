/*
 * ButterKnife binding that finds the four views of a home grid item by id and stores them in the
 * holder's fields; a missing id fails at bind time with the quoted field name in the message.
 * unbind only drops the holder reference.
 */
package magic.status.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mts.videostatuspickupline.R;

public class HomeVideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeVideoListAdapter.MyViewHolder holder;

    public HomeVideoListAdapter$MyViewHolder_ViewBinding(HomeVideoListAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        // No type check is needed here because effectGradientView is declared as a plain View.
        myViewHolder.effectGradientView = Utils.findRequiredView(view, R.id.gradient_view, "field 'effectGradientView'");
        myViewHolder.effectImageView = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_theme_image, "field 'effectImageView'", ImageView.class);
        myViewHolder.effectNameTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_theme_name, "field 'effectNameTextView'", TextView.class);
        myViewHolder.relmain = Utils.findRequiredViewAsType(view, R.id.relmain, "field 'relmain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        this.holder = null;
    }
}
