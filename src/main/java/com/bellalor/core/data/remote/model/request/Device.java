/*
 * Describes a device and can be serialized as JSON through its annotation or rendered by toString
 * as bracketed form parameters. createDevice fills type, token, language and adjust from the
 * platform helpers, the push manager and the default locale, and leaves smsHash unset.
 */
package com.bellalor.core.data.remote.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.util.DeviceUtils2;

import java.util.Locale;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Device {

    public String token;

    public String type;

    public String language;

    public String smsHash;

    public Adjust adjust;


    public static Device createDevice() {
        Device device = new Device();

        String type = "android";
        // The type is huawei only when isHmsAvailable reports true. Every other case keeps
        // android.
        if (DeviceUtils2.isHmsAvailable()) {
            type = "huawei";
        } else {
            DeviceUtils2.isGmsAvailable();
        }
        device.type = type;
        device.token = PushManager.getInstance().getPushToken();
        // Only the language code is kept, for example "en" for an English United States default
        // locale.
        device.language = Locale.getDefault().getLanguage();
        device.adjust = new Adjust();
        // Both adjust identifiers get the same value from getDeviceId.
        device.adjust.androidId = DeviceUtils2.getDeviceId();
        device.adjust.adid = DeviceUtils2.getDeviceId();
        return device;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    public static class Adjust {

        public String adid;

        public String androidId;
    }

    @Override
    public String toString() {
        // Produces pairs such as device[adjust][adid]=value joined by &. Values are concatenated
        // as they are, so a null field appears as the text null.
        return "device[token]=" + token
                + "&device[type]=" + type
                + "&device[language]=" + language
                + "&device[sms_hash]=" + smsHash
                + "&device[adjust][adid]=" + adjust.adid
                + "&device[adjust][android_id]=" + adjust.androidId;
    }
}
