/*
 * Builds one shared Retrofit instance on the first getClient call and returns the cached instance
 * afterwards. Requests go to BASE_URL plus "api/" through an OkHttp client that adds
 * RequestInterceptor, allows 100 seconds for connect and read, and uses a Gson converter.
 * getApiService creates a new VideoStatusService proxy from that instance on every call.
 */
package magic.status.Service;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoStatusClient {

    /**
     * Read only when the Retrofit instance is first built. Changing it later has no effect on
     * requests, because the cached instance keeps the old base URL.
     */
    public  static String BASE_URL= "http://backend.example/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {


        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL + "api/")
                    .client(new OkHttpClient.Builder()
                            .addInterceptor(new RequestInterceptor()).connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static VideoStatusService getApiService() {
        return getClient().create(VideoStatusService.class);
    }

}
