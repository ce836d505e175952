/*
 * Forwards a tap on one grid item to the hosting activity, chosen by the adapter's mode: a
 * downloaded file path goes to DownloadedVideoActivity, an effect from the list goes to
 * MainActivity.
 */
package magic.status.Adapter;

import android.view.View;

import magic.status.Activity.DownloadedVideoActivity;
import magic.status.Activity.MainActivity;

class HomeItemClickListener implements View.OnClickListener {
    final HomeVideoListAdapter adapter;
    final int position;

    HomeItemClickListener(HomeVideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The casts need the adapter's context to match its mode: a DownloadedVideoActivity in
        // download mode, otherwise a MainActivity.
        if (this.adapter.downloadMode) {
            ((DownloadedVideoActivity) adapter.context).openVideo(null, adapter.downloadedPaths.get(position));
        } else {
            ((MainActivity) adapter.context).openVideo(this.adapter.effectList.get(position), "");
        }
    }
}
