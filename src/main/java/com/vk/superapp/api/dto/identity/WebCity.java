/*
 * City record that can be written to and read from a Serializer stream, built from a JSON object,
 * or exported as a small JSON object. Stream writing and reading use the same field order.
 * Identity rests on the city id alone.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCity extends Serializer.StreamParcelableAdapter {
    /**
     * Used to rebuild instances from a Serializer stream through the stream constructor.
     */
    public static final Serializer.Creator<WebCity> CREATOR = new Serializer.Creator<WebCity>() {
        @Override
        public WebCity createFromSerializer(Serializer serializer) {
            return new WebCity(serializer);
        }

        @Override
        public WebCity[] newArray(int i) {
            return new WebCity[i];
        }
    };
    /**
     * Sole basis of equals and hashCode.
     */
    public int cityId;
    public String name;
    public String area;
    public String region;
    /**
     * True only when the JSON "important" value is exactly 1.
     */
    public boolean important;

    public WebCity() {
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(cityId);
        serializer.writeString(name);
        serializer.writeString(area);
        serializer.writeString(region);
        serializer.writeBoolean(important);
    }

    /**
     * Exports only "id" and "name"; area, region and important are left out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", cityId);
        object.put("name", name);

        return object;
    }

    /**
     * Matches on exact class and cityId, so two cities with the same id but different names are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            WebCity city = (WebCity) o;
            return cityId == city.cityId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return cityId;
    }

    @Override
    public String toString() {
        return name;
    }

    public WebCity(int cityId, String name, String area, String region, boolean important) {
        this.cityId = cityId;
        this.name = name;
        this.area = area;
        this.region = region;
        this.important = important;
    }

    public WebCity(JSONObject object) {
        // "id" and "title" are required. If either is missing, the exception is only logged, and
        // fields not yet assigned keep their defaults. For example, a missing "title" leaves the
        // id set and name null.
        try {
            cityId = object.getInt("id");
            name = object.getString("title");
            // optString gives an empty string when the key is absent.
            area = object.optString("area");
            region = object.optString("region");
            // optInt gives 0 for a missing key, so important is false; a value of 2 is also false.
            this.important = object.optInt("important") == 1;
        } catch (Exception e) {
            Logger2.INSTANCE.warn("Error parsing city " + e);
        }
    }

    public WebCity(Serializer serializer) {
        cityId = serializer.readInt();
        name = serializer.readString();
        area = serializer.readString();
        region = serializer.readString();
        important = serializer.readBoolean();
    }
}
