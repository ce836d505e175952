/*
 * Dialog button handler that deletes its one file if it exists, then gives the video player's
 * caller RESULT_OK with an empty Intent and closes the player.
 */
package magic.status.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

class DeleteFileClickListener implements DialogInterface.OnClickListener {
    final VideoPlayActivity activity;

    /**
     * Fixed at construction, so each listener instance deletes exactly one file.
     */
    final File file;

    DeleteFileClickListener(VideoPlayActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (this.file.exists()) {
            this.file.delete();
        }
        // The caller sees success whether or not delete() removed the file.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();

        this.activity.finish();
    }
}
