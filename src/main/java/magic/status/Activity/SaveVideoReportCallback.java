/*
 * Receives a raw ResponseBody reply for SaveVideoActivity; onResponse is empty, so a reply changes
 * nothing in the activity, whatever its status code or body.
 */
package magic.status.Activity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveVideoReportCallback implements Callback<ResponseBody> {
    final SaveVideoActivity activity;

    SaveVideoReportCallback(final SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On failure, nothing reaches the user.
    }
}
