/*
 * Click handler for the update dialog's cancel button; it only dismisses the dialog.
 */
package magic.status.home;

import android.app.Dialog;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final Dialog dialog;
    final LatestFragment fragment;

    CancelButtonListener(LatestFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
