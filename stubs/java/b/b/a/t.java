// Stand-in for the download manager library's OkHttp downloader: holds the OkHttpClient the
// manager uses for its GET requests.
package b.b.a;

import okhttp3.OkHttpClient;

public class t {

    final OkHttpClient client;

    private t(OkHttpClient client) {
        this.client = client;
    }

    public static t a(OkHttpClient client) {
        return new t(client != null ? client : new OkHttpClient());
    }
}
