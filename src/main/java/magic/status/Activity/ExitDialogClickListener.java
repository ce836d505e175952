/*
 * On click, dismisses MainActivity's exit dialog, then finishAffinity finishes the activity and
 * those below it in the task that share its affinity.
 */
package magic.status.Activity;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
