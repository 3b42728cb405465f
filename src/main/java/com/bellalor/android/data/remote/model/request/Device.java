/*
 * Holds a device's token, type, language, SMS hash and identifiers. create fills it from the app
 * and platform, and toString renders it as bracketed key=value pairs.
 */
package com.bellalor.android.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.App;
import com.bellalor.android.util.DeviceUtils;

import java.util.Locale;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Device {
    public String token;
    public String type;
    public String language;
    public String smsHash;
    public Adjust adjust;


    /**
     * Sets every field except smsHash, which stays null until a caller sets it. type is always
     * "android", and language is the default locale's language code.
     */
    public static Device create() {
        Device device = new Device();
        device.type = "android";
        device.token = App.getDeviceToken();
        device.language = Locale.getDefault().getLanguage();

        device.adjust = new Adjust();
        device.adjust.androidId = DeviceUtils.getAndroidId(App.getContext());
        device.adjust.adid = com.adjust.sdk.Adjust.getAdid();
        return device;
    }


    @Override
    public String toString() {
        // Expects adjust to be non-null, as create makes it. Values are appended as they are, so a
        // null smsHash prints as device[sms_hash]=null.
        return "device[token]=" + token +
                "&device[type]=" + type +
                "&device[language]=" + language +
                "&device[sms_hash]=" + smsHash +
                "&device[adjust][adid]=" + adjust.adid +
                "&device[adjust][android_id]=" + adjust.androidId;
    }


    @JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Adjust {
        public String adid;
        public String androidId;
    }
}
