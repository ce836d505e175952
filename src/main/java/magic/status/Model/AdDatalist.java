package magic.status.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds ad and app settings as plain strings. Every field starts null and stays null until its
 * setter runs, so callers must check for null before use.
 */
public class AdDatalist {

    /**
     * counter, timer and click are kept as String, so any arithmetic on them needs parsing by the
     * caller. A non-numeric value fails there, not here.
     */
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("counter")
    private String counter;
    @Expose
    @SerializedName("timer")
    private String timer;
    @Expose
    @SerializedName("click")
    private String click;
    /**
     * The accessor pair for this field is spelled getGAppId and setGAppId.
     */
    @Expose
    @SerializedName("g_app_id")
    private String gAppId;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("interstrial")
    private String interstrial;
    @Expose
    @SerializedName("fb_banner")
    private String fbBanner;
    @Expose
    @SerializedName("fb_interstrial")
    private String fbInterstrial;
    /**
     * The field has a leading underscore because native is a reserved word in Java. The accessors
     * drop it (getNative, setNative).
     */
    @Expose
    @SerializedName("native")
    private String _native;
    @Expose
    @SerializedName("moreapp")
    private String moreapp;
    @Expose
    @SerializedName("privacypolicy")
    private String privacypolicy;
    @Expose
    @SerializedName("ads_status")
    private String adsStatus;

    /**
     *
     * @return
     * The version
     */
    public String getVersion() {
        return version;
    }

    /**
     *
     * @param version
     * The version
     */
    public void setVersion(String version) {
        // Setters store the given reference with no checks, so null and empty strings are
        // accepted.
        this.version = version;
    }

    /**
     *
     * @return
     * The counter
     */
    public String getCounter() {
        return counter;
    }

    /**
     *
     * @param counter
     * The counter
     */
    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     *
     * @return
     * The timer
     */
    public String getTimer() {
        return timer;
    }

    /**
     *
     * @param timer
     * The timer
     */
    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     *
     * @return
     * The click
     */
    public String getClick() {
        return click;
    }

    /**
     *
     * @param click
     * The click
     */
    public void setClick(String click) {
        this.click = click;
    }

    /**
     *
     * @return
     * The gAppId
     */
    public String getGAppId() {
        return gAppId;
    }

    /**
     *
     * @param gAppId
     * The g_app_id
     */
    public void setGAppId(String gAppId) {
        this.gAppId = gAppId;
    }

    /**
     *
     * @return
     * The banner
     */
    public String getBanner() {
        return banner;
    }

    /**
     *
     * @param banner
     * The banner
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     *
     * @return
     * The interstrial
     */
    public String getInterstrial() {
        return interstrial;
    }

    /**
     *
     * @param interstrial
     * The interstrial
     */
    public void setInterstrial(String interstrial) {
        this.interstrial = interstrial;
    }

    /**
     *
     * @return
     * The fbBanner
     */
    public String getFbBanner() {
        return fbBanner;
    }

    /**
     *
     * @param fbBanner
     * The fb_banner
     */
    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    /**
     *
     * @return
     * The fbInterstrial
     */
    public String getFbInterstrial() {
        return fbInterstrial;
    }

    /**
     *
     * @param fbInterstrial
     * The fb_interstrial
     */
    public void setFbInterstrial(String fbInterstrial) {
        this.fbInterstrial = fbInterstrial;
    }

    /**
     *
     * @return
     * The _native
     */
    public String getNative() {
        return _native;
    }

    /**
     *
     * @param _native
     * The native
     */
    public void setNative(String _native) {
        this._native = _native;
    }

    /**
     *
     * @return
     * The moreapp
     */
    public String getMoreapp() {
        return moreapp;
    }

    /**
     *
     * @param moreapp
     * The moreapp
     */
    public void setMoreapp(String moreapp) {
        this.moreapp = moreapp;
    }

    /**
     *
     * @return
     * The privacypolicy
     */
    public String getPrivacypolicy() {
        return privacypolicy;
    }

    /**
     *
     * @param privacypolicy
     * The privacypolicy
     */
    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    /**
     *
     * @return
     * The adsStatus
     */
    public String getAdsStatus() {
        return adsStatus;
    }

    /**
     *
     * @param adsStatus
     * The ads_status
     */
    public void setAdsStatus(String adsStatus) {
        this.adsStatus = adsStatus;
    }

}
