/*
 * Tells the hosting VideoCreatingActivity which image slot was tapped; the adapter's context must
 * be that activity or the cast fails.
 */
package magic.status.Adapter;

import android.view.View;

import magic.status.Activity.VideoCreatingActivity;

class ImageClickListener implements View.OnClickListener {
    final ImageSelectionAdapter adapter;
    final int position;

    ImageClickListener(ImageSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((VideoCreatingActivity) this.adapter.context).chooseImage(this.position);
    }
}
