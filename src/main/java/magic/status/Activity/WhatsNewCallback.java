/*
 * When the server's version is above 1, fills MainActivity's rate dialog with the what's-new text,
 * sets the exit dialog text to the version name plus a new-version notice, and shows the rate
 * dialog.
 */
package magic.status.Activity;

import magic.status.Model.WhatsNewObject;
import magic.status.Service.ResponseData;

import mts.videostatuspickupline.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WhatsNewCallback implements Callback<ResponseData<WhatsNewObject>> {
    final MainActivity activity;

    WhatsNewCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseData<WhatsNewObject>> call, Response<ResponseData<WhatsNewObject>> response) {
        // A null body from a failed reply throws here and is only printed, so no dialog appears.
        try {
            // For example, a reported version of 2 shows the dialog; 1 or below does nothing.
            if (1 < response.body().getData().getVersion()) {
                activity.rateDialogText.setText(response.body().getData().getWhats_new());
                activity.exitDialogText.setText(response.body().getData().getVersion_name() + " " + activity.getString(R.string.new_version_available));
                activity.rateDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Network failures are ignored and no dialog is shown.
     */
    @Override
    public void onFailure(Call<ResponseData<WhatsNewObject>> call, Throwable t) {
    }
}
