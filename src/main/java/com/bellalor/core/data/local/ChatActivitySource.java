package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a chat screen was opened from. Passed to the chat as the "EXTRA_SOURCE" extra; parcelled
 * by ordinal.
 */
public enum ChatActivitySource implements Parcelable {
    UNKNOWN, PUSH, DIALOGS;

    public static final Parcelable.Creator<ChatActivitySource> CREATOR = new Parcelable.Creator<ChatActivitySource>() {
        @Override
        public ChatActivitySource createFromParcel(Parcel source) {
            return ChatActivitySource.values()[source.readInt()];
        }

        @Override
        public ChatActivitySource[] newArray(int size) {
            return new ChatActivitySource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ordinal());
    }
}
