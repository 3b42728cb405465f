/*
 * Country record that can be written to and read from a Serializer stream and exported as a
 * minimal JSON object. The stream write and read order must stay in step. Equality and hashing
 * depend only on the country id.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCountry extends Serializer.StreamParcelableAdapter {
    /**
     * Rebuilds countries from a Serializer stream through the stream constructor.
     */
    public static final Serializer.Creator<WebCountry> CREATOR = new Serializer.Creator<WebCountry>() {
        @Override
        public WebCountry createFromSerializer(Serializer serializer) {
            return new WebCountry(serializer);
        }

        @Override
        public WebCountry[] newArray(int i) {
            return new WebCountry[i];
        }
    };
    /**
     * Only this field takes part in equals and hashCode.
     */
    public int countryId;
    public String name;
    public String shortName;
    public String fullName;
    public boolean popular;

    public WebCountry() {
    }

    @Override
    public void serializeTo(Serializer serializer) {
        serializer.writeInt(countryId);
        serializer.writeString(name);
        serializer.writeString(shortName);
        serializer.writeString(fullName);
        serializer.writeBoolean(popular);
    }

    /**
     * Only the id and name are written; shortName, fullName and popular are not.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", countryId);
        object.put("name", name);

        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            WebCountry country = (WebCountry) o;
            return countryId == country.countryId;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return countryId;
    }

    @Override
    public String toString() {
        return name;
    }

    public WebCountry(int countryId, String name, String shortName, String fullName, boolean popular) {
        this.countryId = countryId;
        this.name = name;
        this.shortName = shortName;
        this.fullName = fullName;
        this.popular = popular;
    }

    public WebCountry(Serializer serializer) {
        countryId = serializer.readInt();
        name = serializer.readString();
        shortName = serializer.readString();
        fullName = serializer.readString();
        popular = serializer.readBoolean();
    }
}
