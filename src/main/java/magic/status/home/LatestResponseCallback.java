/*
 * Handles the sendId result for LatestFragment. Every response hides progress and clears loading.
 * A successful one also shows the list, records whether data was returned and passes it to the
 * adapter. A non-empty list replaces the adapter contents through setEffects, and an empty list
 * goes to addEffects. On failure, loading is cleared and a toast is shown.
 */
package magic.status.home;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import magic.status.Model.EffectClass;
import magic.status.Service.ResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LatestResponseCallback implements Callback<ResponseData<List<EffectClass>>> {
    final LatestFragment fragment;

    LatestResponseCallback(LatestFragment fragment) {
        this.fragment = fragment;
    }

    public void onResponse(Call<ResponseData<List<EffectClass>>> call, Response<ResponseData<List<EffectClass>>> response) {
        try {
            // These run before the isSuccessful check, so even an error status such as 500 frees
            // the fragment for its next load.
            this.fragment.hideProgress();
            this.fragment.loading = false;
            if (response.isSuccessful()) {
                if (this.fragment.frameList.getVisibility() == View.GONE) {
                    this.fragment.frameList.setVisibility(View.VISIBLE);
                }
                // With 10 items, hasMore is true and setEffects replaces the list. With 0 items,
                // hasMore is false, addEffects gets an empty list, and LoadMoreScrollListener
                // stops asking for more.
                this.fragment.hasMore = !response.body().getData().isEmpty();
                this.fragment.effects = response.body().getData();
                if (this.fragment.hasMore) {
                    this.fragment.adapter.setEffects(this.fragment.effects);
                } else {
                    this.fragment.adapter.addEffects(this.fragment.effects);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Call<ResponseData<List<EffectClass>>> call, Throwable t) {
        this.fragment.loading = false;
        Toast.makeText(this.fragment.getActivity(), "server under maintenance", Toast.LENGTH_SHORT).show();
    }
}
