package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for Huawei AGConnect's services configuration (not served by any Maven registry
 * here). Reads the app's assets/agconnect-services.json; getString takes a path such as
 * "client/api_key" and answers null when the file or the value is missing.
 */
public class AGConnectServicesConfig {

    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = new JSONObject();
        try (InputStream is = context.getAssets().open("agconnect-services.json");
             Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A")) {
            json = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception ignored) {
            // No configuration file: every value reads as null.
        }
        return new AGConnectServicesConfig(json);
    }

    public String getString(String path) {
        JSONObject node = json;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }
}
