/*
 * Holds response settings: an optional single ad group and an additional-ads flag that is true
 * until something overrides it.
 */
package ad.core;

public class AdSettings extends AdGroupBase {

    public AdGroup adGroup;

    public boolean hasAdditionalAds = true;

    public static AdSettings create() {
        return new AdSettings();
    }

    @Override
    public int getCount() {
        // Counts the group as one entry when it is present and zero otherwise.
        return adGroup == null ? 0 : 1;
    }

    public AdGroup getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(AdGroup adGroup) {
        this.adGroup = adGroup;
    }

    public boolean isHasAdditionalAds() {
        return hasAdditionalAds;
    }

    public void setHasAdditionalAds(boolean hasAdditionalAds) {
        this.hasAdditionalAds = hasAdditionalAds;
    }
}
