/*
 * Generic Gson envelope exposing the JSON "data" member as type T. It is null when the member is
 * absent.
 */
package magic.status.Service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData<T> {

    @Expose
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
