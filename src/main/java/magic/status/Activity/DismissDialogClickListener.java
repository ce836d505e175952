/*
 * Closes MainActivity's exit dialog on click, leaving the activity and the rest of its task
 * running.
 */
package magic.status.Activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
