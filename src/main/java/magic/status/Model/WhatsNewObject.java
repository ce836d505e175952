/*
 * Plain holder for latest-release data: release notes text, a version name and an integer version.
 * It has no @SerializedName, so under Gson's default naming the underscored field names are the
 * JSON keys.
 */
package magic.status.Model;

public class WhatsNewObject {
    private String whats_new;
    private String version_name;
    private int version;

    public int getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getWhats_new() {
        return whats_new;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setWhats_new(String whats_new) {
        this.whats_new = whats_new;
    }
}
