/*
 * Gson model of one effect. Each JSON key equals its field name, and @Expose marks every field for
 * both reading and writing when Gson is set to honour that annotation.
 */
package magic.status.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One effect as the server lists it. Paths are relative to VideoStatusClient.BASE_URL; a width of
 * 540 marks a portrait template; duration is in seconds.
 */
public class EffectClass {

    /**
     * EffectClass$$Parcelable reads and writes these fields through their exact names, so renaming
     * one breaks parceling.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * A width missing from the JSON leaves the int at 0, which is not the portrait value.
     */
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("video_url")
    private String video_url;
    @Expose
    @SerializedName("asset_url")
    private String asset_url;
    @Expose
    @SerializedName("asset_name")
    private String asset_name;
    @Expose
    @SerializedName("duration")
    private int duration;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getAsset_url() {
        return asset_url;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public int getDuration() {
        return duration;
    }
}
