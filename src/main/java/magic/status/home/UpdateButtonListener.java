/*
 * Opens this app's store listing. It tries the market scheme first and falls back to a web store
 * URL when no activity can handle it, then dismisses the dialog.
 */
package magic.status.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpdateButtonListener implements View.OnClickListener {
    final Dialog dialog;
    final LatestFragment fragment;
    final View view;

    UpdateButtonListener(LatestFragment fragment, View view, Dialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + this.view.getContext().getPackageName());
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            fragment.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.view.getContext().getPackageName()));
            fragment.startActivity(webIntent);
        }
        // Runs after either the store or the browser intent is started, so the dialog closes in
        // both cases.
        this.dialog.dismiss();
    }
}
