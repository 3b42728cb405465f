/*
 * Carries any object through a Parcel by identity. writeToParcel writes a Binder tied to this
 * instance, and CREATOR returns that same instance rather than a copy. This works when the binder
 * comes back as the same local object, as within one process. Otherwise the cast fails and null is
 * returned.
 */
package com.bellalor.core.util;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Использовать для реализации конкретного класса от Object с парсселом
 */
public class IdentityParcelable implements Parcelable {
    public final Object content;
    /**
     * Each instance has its own binder, so the binder identifies exactly one owner.
     */
    private final IdentityBinder binder = new IdentityBinder();

    public IdentityParcelable(Object content) {
        this.content = content;
    }

    public static final Creator<IdentityParcelable> CREATOR = new Creator<IdentityParcelable>() {
        @Override public IdentityParcelable createFromParcel(Parcel in) {
            try {
                IdentityBinder binder = (IdentityBinder) in.readStrongBinder();
                return binder.getOwner();
            } catch (ClassCastException e) {
                return null;
            }
        }
        @Override public IdentityParcelable[] newArray(int size) {
            return new IdentityParcelable[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    private class IdentityBinder extends Binder {
        IdentityParcelable getOwner() {
            return IdentityParcelable.this;
        }
    }
}
