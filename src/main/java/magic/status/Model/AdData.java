/*
 * Gson target for a response whose "data" array holds AdDatalist entries. getData returns null
 * when the key is absent.
 */
package magic.status.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdData {

    @Expose
    @SerializedName("data")
    private List<AdDatalist> data;

    public List<AdDatalist> getData() {
        return data;
    }
}
