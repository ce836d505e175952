/*
 * Gson target for a response whose "data" array holds Video entries. The list is null if the key
 * is missing.
 */
package magic.status.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoList {

    @Expose
    @SerializedName("data")
    private List<Video> data;

    public List<Video> getData() {
        return data;
    }
}
