package magic.status.Service;

import java.util.List;

import magic.status.Model.AdData;
import magic.status.Model.EffectClass;
import magic.status.Model.VideoList;
import magic.status.Model.WhatsNewObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.b.b_2;
import retrofit2.b.d_2;
import retrofit2.b.e;
import retrofit2.b.l;
import retrofit2.b.p;
import retrofit2.b.q;

/**
 * Paths are relative to the api/ base set in VideoStatusClient. A leading slash would resolve from
 * the host root and drop the api/ segment.
 */
public interface VideoStatusService {

    @e("category")
    Call<VideoList> getMyJSON();

    @e("ads")
    Call<AdData> getAd();

    @e("latest-release")
    Call<ResponseData<WhatsNewObject>> getLatestRelease();

    @d_2
    @l("file_data_post")
    Call<ResponseData<List<EffectClass>>> sendId(@b_2("category") String id);

    @l("videos/{id}/created")
    Call<ResponseBody> videoCreated(@p("id") String id, @q("device_id") String deviceId);

}
