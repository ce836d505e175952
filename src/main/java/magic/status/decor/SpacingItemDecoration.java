/*
 * Adds the same spacing on all four sides of every RecyclerView item. Neighbouring items therefore
 * sit twice as far apart as items sit from the list edge: with spacing 8, the gap is 16 between
 * items and 8 at the edges.
 */
package magic.status.decor;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private Context context;

    public SpacingItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing ;
        outRect.bottom = spacing;
        outRect.top = spacing;

    }

}
