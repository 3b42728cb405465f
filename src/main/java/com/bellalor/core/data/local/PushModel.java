/*
 * Carries the ids and targets of one shown push notification as a Parcelable, so it can travel on
 * an intent: writeToParcel writes an int and then seven strings, and CREATOR rebuilds the object
 * through the Parcel constructor.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a shown push refers to. PushManager fills it, hands it to its push listeners and puts it on
 * the opened screen's intent as "EXTRA_PUSH_MODEL".
 */
public class PushModel implements Parcelable {

    public int notificationId;
    public String jobId;
    public String candidateId;
    public String chatUserId;
    public String screen;
    public String url;
    public String deeplinkSource;
    public String campaign;

    public PushModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.notificationId);
        dest.writeString(this.jobId);
        dest.writeString(this.candidateId);
        dest.writeString(this.chatUserId);
        dest.writeString(this.screen);
        dest.writeString(this.url);
        dest.writeString(this.deeplinkSource);
        dest.writeString(this.campaign);
    }

    /**
     * Reads the int and then the seven strings in exactly the order writeToParcel writes them. A
     * null string comes back as null. A new field must be added at the same position in both
     * methods.
     */
    protected PushModel(Parcel in) {
        this.notificationId = in.readInt();
        this.jobId = in.readString();
        this.candidateId = in.readString();
        this.chatUserId = in.readString();
        this.screen = in.readString();
        this.url = in.readString();
        this.deeplinkSource = in.readString();
        this.campaign = in.readString();
    }

    /**
     * Android looks up this static field to rebuild a PushModel, for example when
     * getParcelableExtra reads it off an intent.
     */
    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel source) {
            return new PushModel(source);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };
}
