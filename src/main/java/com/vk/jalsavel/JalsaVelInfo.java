/*
 * Holds one account's sign-in data and moves it between components as a Parcelable. Both
 * constructors end in the sixteen-argument one; the short one leaves weight 0 and nickname,
 * userHash and sessionKey null. writeToParcel and CREATOR must keep the same field order, since a
 * Parcel stores no field names and each read takes whatever value was written at that place. The
 * provider-item, provider-package and consent getters return fixed values and read no field.
 */
package com.vk.jalsavel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vk.dto.common.id.UserId;

/**
 * An account found on the device for silent sign-in: who it is (id, names, phone, photos), the
 * silent token with its uuid and expiry, and extras from the provider that found it (the provider
 * names its service under "key_service").
 */
public final class JalsaVelInfo implements Parcelable {

    /**
     * May be null: writeParcelable and readParcelable carry a null through as null.
     */
    private final UserId userId;
    private final String uuid;
    private final String token;
    private final long expireTime;
    private final String firstName;
    private final String photo50;
    private final String photo100;
    private final String photo200;
    private final String lastName;
    private final String phone;
    private final String serviceInfo;
    /**
     * Stored as passed, and getExtras returns this same Bundle, so a caller that changes it
     * changes this object's extras.
     */
    private final Bundle extras;
    /**
     * Stays 0 when the twelve-argument constructor is used.
     */
    private final int weight;
    private final String nickname;
    private final String userHash;
    private final String sessionKey;

    public JalsaVelInfo(UserId userId, String uuid, String token, long expireTime, String firstName,
                        String photo50, String photo100, String photo200, String lastName, String phone,
                        String serviceInfo, Bundle extras) {
        // The four newer fields get defaults here: weight 0, the three strings null.
        this(userId, uuid, token, expireTime, firstName, photo50, photo100, photo200, lastName, phone,
                serviceInfo, extras, 0, null, null, null);
    }

    public JalsaVelInfo(UserId userId, String uuid, String token, long expireTime, String firstName,
                        String photo50, String photo100, String photo200, String lastName, String phone,
                        String serviceInfo, Bundle extras, int weight, String nickname, String userHash,
                        String sessionKey) {
        this.userId = userId;
        this.uuid = uuid;
        this.token = token;
        this.expireTime = expireTime;
        this.firstName = firstName;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
        this.lastName = lastName;
        this.phone = phone;
        this.serviceInfo = serviceInfo;
        this.extras = extras;
        this.weight = weight;
        this.nickname = nickname;
        this.userHash = userHash;
        this.sessionKey = sessionKey;
    }

    public UserId getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhoto50() {
        return photo50;
    }

    public String getPhoto100() {
        return photo100;
    }

    public String getPhoto200() {
        return photo200;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getWeight() {
        return weight;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserHash() {
        return userHash;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** The info carries no provider apps holding its silent token. */
    public java.util.List<SilentTokenProviderInfo> getProviderInfoItems() {
        // Collections.emptyList() is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return java.util.Collections.emptyList();
    }

    /** The info names no provider app (package) it came from. */
    public String getProviderPackage() {
        return null;
    }

    /** Provider apps send no consent info, so there is none. */
    public Object getConsentInfo() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in createFromParcel. Moving, adding or removing a
        // line on one side alone shifts every later value into the wrong field.
        dest.writeParcelable(userId, flags);
        dest.writeString(uuid);
        dest.writeString(token);
        dest.writeLong(expireTime);
        dest.writeString(firstName);
        dest.writeString(photo50);
        dest.writeString(photo100);
        dest.writeString(photo200);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(serviceInfo);
        // A null Bundle is written as null and read back as null.
        dest.writeBundle(extras);
        dest.writeInt(weight);
        dest.writeString(nickname);
        dest.writeString(userHash);
        dest.writeString(sessionKey);
    }

    public static final Creator<JalsaVelInfo> CREATOR = new Creator<JalsaVelInfo>() {
        @Override
        public JalsaVelInfo createFromParcel(Parcel source) {
            // UserId's class loader lets readParcelable find UserId.CREATOR.
            UserId userId = source.readParcelable(UserId.class.getClassLoader());
            String uuid = source.readString();
            String token = source.readString();
            long expireTime = source.readLong();
            String firstName = source.readString();
            String photo50 = source.readString();
            String photo100 = source.readString();
            String photo200 = source.readString();
            String lastName = source.readString();
            String phone = source.readString();
            String serviceInfo = source.readString();
            // The class loader is given to the Bundle so that Parcelables stored inside it can be
            // unpacked when its extras are read.
            Bundle extras = source.readBundle(JalsaVelInfo.class.getClassLoader());
            int weight = source.readInt();
            String nickname = source.readString();
            String userHash = source.readString();
            String sessionKey = source.readString();
            // The full constructor is used so that the four later fields are restored instead of
            // reset to their defaults.
            return new JalsaVelInfo(userId, uuid, token, expireTime, firstName, photo50, photo100, photo200,
                    lastName, phone, serviceInfo, extras, weight, nickname, userHash, sessionKey);
        }

        @Override
        public JalsaVelInfo[] newArray(int size) {
            return new JalsaVelInfo[size];
        }
    };
}
