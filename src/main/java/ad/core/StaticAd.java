/*
 * Ad format carrying a URL and a float duration, built either empty by create or from AdData by
 * fromData.
 */
package ad.core;

public class StaticAd extends AdFormat {
    public String url;
    public float duration;

    public static StaticAd create() {
        return new StaticAd();
    }

    public String getUrl() {
        return this.url;
    }

    public float getDuration() {
        return this.duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Copies the id and URL, merges the stat holder with 0.0f, and shares the same extras object.
     * Duration stays 0.
     */
    public static StaticAd fromData(AdData adData) {
        StaticAd staticAd = create();
        staticAd.setId(adData.getId());
        staticAd.setUrl(adData.getUrl());
        staticAd.getStatHolder().merge(adData.getStatHolder(), 0.0f);
        staticAd.extras = adData.extras;
        return staticAd;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
