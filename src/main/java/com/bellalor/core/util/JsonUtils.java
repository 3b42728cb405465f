/*
 * Converts between JSON text or org.json objects and Java values, using LoganSquare for typed
 * objects and plain key iteration for flat string maps. Parse and serialize failures are logged
 * and returned as null.
 */
package com.bellalor.core.util;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A null input or JSONObject.NULL gives an empty map instead of an exception.
     */
    public static Map<String, String> jsonToMap(JSONObject json) throws JSONException {
        Map<String, String> retMap = new HashMap<String, String>();
        if (json != null && json != JSONObject.NULL) {
            retMap = jsonObjectToMap(json);
        }
        return retMap;
    }

    public static Map<String, String> jsonObjectToMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            // getString turns non-string values into their string form. For example,
            // {"a":1,"b":{"c":2}} maps a to "1" and b to the nested object's JSON text.
            String value = object.getString(key);

            map.put(key, value);
        }
        return map;
    }

    /**
     * Empty or null text and a parse failure both return null, so callers cannot tell them apart.
     */
    public static <E> E parseObject(String data, Class<E> clazz) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            return LoganSquare.parse(data, clazz);
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * Empty text returns an empty list, but a parse failure returns null, so callers must handle
     * both.
     */
    public static <E> List<E> parseList(String data, Class<E> clazz) {
        if (TextUtils.isEmpty(data)) return new ArrayList<>();
        try {
            return LoganSquare.parseList(data, clazz);
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * A null input or a serialization error returns null.
     */
    public static <E> String toJson(E object) {
        if(object == null)
            return null;
        try {
            return LoganSquare.serialize(object);
        } catch (IOException e) {
            Logger2.logException(e);
        }
        return null;
    }
}
