/*
 * Passes an object through a Parcel by identity instead of by content. writeToParcel writes a
 * Binder owned by this instance, and CREATOR casts the Binder read back to IdentityBinder to
 * return that same instance with its value untouched. Within one process, readStrongBinder yields
 * the original Binder, so the cast succeeds. A Binder from another process arrives as a proxy, the
 * cast fails, and null is returned.
 */
package com.bellalor.android.util;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

public class IdentityParcelable implements Parcelable {
    public final Object value;

    private final IdentityBinder binder = new IdentityBinder();

    public static final Creator<IdentityParcelable> CREATOR = new Creator<IdentityParcelable>() {
        @Override
        public IdentityParcelable createFromParcel(Parcel source) {
            try {
                IdentityBinder binder = (IdentityBinder) source.readStrongBinder();
                return binder.getOwner();
            } catch (ClassCastException e) {
                // The Binder was in a different process
                return null;
            }
        }

        @Override
        public IdentityParcelable[] newArray(int size) {
            return new IdentityParcelable[size];
        }
    };

    public IdentityParcelable(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    private class IdentityBinder extends Binder {
        IdentityParcelable getOwner() {
            return IdentityParcelable.this;
        }
    }
}
