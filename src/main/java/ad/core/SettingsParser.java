/*
 * Copies the additional-ads flag from a JSON settings object into AdSettings.
 */
package ad.core;

import org.json.JSONObject;

public class SettingsParser {

    public static SettingsParser create() {
        return new SettingsParser();
    }

    public void parseSettings(JSONObject jSettings, AdSettings tgtSettings) {

        JSONObject jData = jSettings.optJSONObject("settings");
        // A missing or non-object settings entry leaves the target unchanged.
        if (jData != null) {
            parseAdditionalAds(jData, tgtSettings);
        }
    }

    public final void parseAdditionalAds(JSONObject jData, AdSettings tgtSettings) {
        // The current value serves as the default, so an absent key keeps it.
        tgtSettings.setHasAdditionalAds(jData.optBoolean("hasAdditionalAds", tgtSettings.isHasAdditionalAds()));
    }

}
