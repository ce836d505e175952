/*
 * Dialog button handler whose click does nothing; the activity it is given is stored but never
 * read.
 */
package magic.status.Activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final VideoPlayActivity activity;

    NoOpClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
