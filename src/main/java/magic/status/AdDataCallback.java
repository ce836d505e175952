/*
 * Receives the asynchronous ad-configuration response started by EffectVideoApplication.loadAds
 * and copies its fields into the static fields of EffectVideoApplication, where AdManager later
 * reads the unit ids. After a successful response it starts MainActivity from the context it was
 * given. A failed call or an unsuccessful HTTP response does nothing, so MainActivity is not
 * started on either path.
 */
package magic.status;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import magic.status.Activity.MainActivity;
import magic.status.Model.AdData;
import magic.status.Model.AdDatalist;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class AdDataCallback implements Callback<AdData> {

    /**
     * Context supplied by the caller of loadAds; it is used only to start MainActivity once the
     * response has been applied.
     */
    final Context context;

    AdDataCallback(Context mContext){
        context = mContext;
    }

    @Override
    public void onFailure(Call<AdData> call, Throwable t) {


    }

    @Override
    public void onResponse(Call<AdData> call, Response<AdData> response) {

        if (response.isSuccessful()) {
            // The body's list is stored as a whole in adDataList as well as being unpacked into
            // the single-value fields below.
            EffectVideoApplication.adDataList = (ArrayList<AdDatalist>) response.body().getData();
            // Each entry overwrites the same static fields, so the last entry wins. For example,
            // with two entries whose banners are "A" and "B", bannerId ends as "B". With an empty
            // list the loop does not run, the fields keep their previous values (null on first
            // launch), and MainActivity is still started.
            for (int i = 0; i < EffectVideoApplication.adDataList.size(); i++) {
                EffectVideoApplication.adsAppId = EffectVideoApplication.adDataList.get(i).getGAppId();
                EffectVideoApplication.adsStatus = EffectVideoApplication.adDataList.get(i).getAdsStatus();

                EffectVideoApplication.bannerId = EffectVideoApplication.adDataList.get(i).getBanner();
                EffectVideoApplication.interstitialId = EffectVideoApplication.adDataList.get(i).getInterstrial();

                EffectVideoApplication.fbBannerId = EffectVideoApplication.adDataList.get(i).getFbBanner();
                EffectVideoApplication.fbInterstitialId = EffectVideoApplication.adDataList.get(i).getFbInterstrial();

                EffectVideoApplication.nativeId = EffectVideoApplication.adDataList.get(i).getNative();

                EffectVideoApplication.version = EffectVideoApplication.adDataList.get(i).getVersion();
                EffectVideoApplication.moreApps = EffectVideoApplication.adDataList.get(i).getMoreapp();
                EffectVideoApplication.privacyPolicyUrl = EffectVideoApplication.adDataList.get(i).getPrivacypolicy();
                EffectVideoApplication.timer = EffectVideoApplication.adDataList.get(i).getTimer();

            }
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the stored context may not be an Activity, and starting
            // an activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
