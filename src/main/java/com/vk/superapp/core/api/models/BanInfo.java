package com.vk.superapp.core.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A banned user's details from the sign-in API: the first name shown on the ban page and the
 * access token and secret the page is opened with.
 */
public final class BanInfo implements Parcelable {
    private final String firstName;
    private final String accessToken;
    private final String secret;

    public BanInfo(String firstName, String accessToken, String secret) {
        this.firstName = firstName;
        this.accessToken = accessToken;
        this.secret = secret;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }

    /** Reads the ban payload the API sends with an invalidated session. */
    public static BanInfo deserialize(JSONObject json) {
        return new BanInfo(json.optString("first_name", null), json.optString("access_token", null), json.optString("secret", null));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(accessToken);
        dest.writeString(secret);
    }

    public static final Creator<BanInfo> CREATOR = new Creator<BanInfo>() {
        @Override
        public BanInfo createFromParcel(Parcel source) {
            return new BanInfo(source.readString(), source.readString(), source.readString());
        }

        @Override
        public BanInfo[] newArray(int size) {
            return new BanInfo[size];
        }
    };
}
