/*
 * Parcelable result of the info request, holding an email, an avatar Bitmap and a result code; it
 * is built only from a Parcel through CREATOR.
 */
package ru.pelraro.mailapp.service.oauth;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class OAuthInfo implements Parcelable {

    public static final Creator<OAuthInfo> CREATOR = new Creator<OAuthInfo>() {
        @Override
        public OAuthInfo createFromParcel(Parcel in) {
            return new OAuthInfo(in);
        }

        @Override
        public OAuthInfo[] newArray(int size) {
            return new OAuthInfo[size];
        }
    };
    private String email;
    private Bitmap avatar;
    private int resultCode;

    /**
     * Reads fields in the same order writeToParcel writes them (string, Bitmap, int); changing one
     * order without the other corrupts every field after the change.
     */
    protected OAuthInfo(Parcel in) {
        email = in.readString();
        avatar = in.readParcelable(Bitmap.class.getClassLoader());
        resultCode = in.readInt();
    }

    public int getResultCode() {
        return resultCode;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeParcelable(avatar, flags);
        dest.writeInt(resultCode);
    }
}
