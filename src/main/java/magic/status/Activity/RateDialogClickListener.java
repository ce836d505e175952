/*
 * A click handler tied to one MainActivity. Both intents are built from that activity's package
 * name and started from it, so the listing shown matches the installed package.
 */
package magic.status.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, or its web page where no store app answers.
 */
class RateDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    RateDialogClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws ActivityNotFoundException when nothing resolves the market: scheme.
        // The catch then retries with an http URL that a browser can open.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
