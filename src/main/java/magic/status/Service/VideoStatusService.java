package magic.status.Service;

import java.util.List;

import magic.status.Model.AdData;
import magic.status.Model.EffectClass;
import magic.status.Model.VideoList;
import magic.status.Model.WhatsNewObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoint paths are relative, so each one resolves under BASE_URL plus "api/". For example, "ads"
 * becomes ".../api/ads".
 */
public interface VideoStatusService {

    @GET("category")
    Call<VideoList> getMyJSON();

    @GET("ads")
    Call<AdData> getAd();

    @GET("latest-release")
    Call<ResponseData<WhatsNewObject>> getLatestRelease();

    /**
     * Sends the id as a form field named category. The reply is a ResponseData wrapping a list of
     * EffectClass, which is the request LatestFragment pages through.
     */
    @FormUrlEncoded
    @POST("file_data_post")
    Call<ResponseData<List<EffectClass>>> sendId(@Field("category") String id);

    /**
     * The id is substituted into the path and deviceId is added as the device_id query parameter.
     * The raw body comes back unparsed.
     */
    @POST("videos/{id}/created")
    Call<ResponseBody> videoCreated(@Path("id") String id, @Query("device_id") String deviceId);

}
