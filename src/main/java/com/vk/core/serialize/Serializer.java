/*
 * Wraps one Parcel so StreamParcelable types can write their fields in sequence through typed
 * calls and rebuild themselves from that same sequence. A StreamParcelable's writeToParcel wraps
 * the destination in a new Serializer and calls serializeTo; a Creator's createFromParcel wraps
 * the source and calls createFromSerializer. Booleans are stored as ints, and Parcelable lists as
 * a size followed by their items. The StreamParcelable methods forward to the Parcelable ones, so
 * both kinds share one format.
 */
package com.vk.core.serialize;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the fields of a {@link StreamParcelable} in a fixed order over a {@link Parcel}.
 * Reads must follow the order of the writes.
 */
public final class Serializer {

    /**
     * The Serializer never recycles this Parcel. Every read or write moves the Parcel's position,
     * which is why reads must follow the order of the writes.
     */
    private final Parcel parcel;

    public Serializer(Parcel parcel) {
        this.parcel = parcel;
    }

    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    public int readInt() {
        return parcel.readInt();
    }

    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    public long readLong() {
        return parcel.readLong();
    }

    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    public float readFloat() {
        return parcel.readFloat();
    }

    public void writeByte(byte value) {
        parcel.writeByte(value);
    }

    public byte readByte() {
        return parcel.readByte();
    }

    /**
     * Stored as a full int, 1 or 0, so the reading side must use readBoolean and not readByte.
     */
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public boolean readBoolean() {
        // Any non-zero int reads as true, so a stored 2 gives true.
        return parcel.readInt() != 0;
    }

    public void writeString(String value) {
        parcel.writeString(value);
    }

    public String readString() {
        return parcel.readString();
    }

    public void writeBundle(Bundle value) {
        parcel.writeBundle(value);
    }

    public Bundle readBundle(ClassLoader loader) {
        return parcel.readBundle(loader);
    }

    public void writeSerializable(Serializable value) {
        parcel.writeSerializable(value);
    }

    public Serializable readSerializable() {
        return parcel.readSerializable();
    }

    public void writeParcelable(Parcelable value) {
        // Parcel.writeParcelable stores the class name before the object's fields, so
        // readParcelable can find the Creator through the loader; flags 0 asks for no special
        // write behaviour.
        parcel.writeParcelable(value, 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T readParcelable(ClassLoader loader) {
        // The cast to T is unchecked, so a mismatch surfaces as a ClassCastException where the
        // caller uses the result.
        return (T) parcel.readParcelable(loader);
    }

    public void writeStreamParcelable(StreamParcelable value) {
        writeParcelable(value);
    }

    public <T extends StreamParcelable> T readStreamParcelable(ClassLoader loader) {
        return readParcelable(loader);
    }

    /** A null list is written as size -1 and read back as null. */
    public void writeParcelableList(List<? extends Parcelable> list) {
        if (list == null) {
            // The -1 marker keeps null apart from an empty list, which writes 0 and no items.
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (Parcelable item : list) {
            writeParcelable(item);
        }
    }

    public <T extends Parcelable> ArrayList<T> readParcelableList(ClassLoader loader) {
        int size = parcel.readInt();
        // A stored 3 reads three items and 0 gives an empty list; -1, or any negative size, gives
        // null.
        if (size < 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(this.<T>readParcelable(loader));
        }
        return list;
    }

    public void writeStreamParcelableList(List<? extends StreamParcelable> list) {
        writeParcelableList(list);
    }

    public <T extends StreamParcelable> ArrayList<T> readStreamParcelableList(ClassLoader loader) {
        return readParcelableList(loader);
    }

    @SuppressWarnings("rawtypes")
    public void writeList(List list) {
        parcel.writeList(list);
    }

    @SuppressWarnings("rawtypes")
    public ArrayList readArrayList(ClassLoader loader) {
        return parcel.readArrayList(loader);
    }

    /**
     * A Parcelable that writes itself field by field through a {@link Serializer}; writing to a
     * Parcel goes through {@link #serializeTo}.
     */
    public interface StreamParcelable extends Parcelable {
        void serializeTo(Serializer s);

        @Override
        default int describeContents() {
            return 0;
        }

        @Override
        default void writeToParcel(Parcel dest, int flags) {
            // Each parcel write makes a fresh Serializer over dest, so serializeTo writes from the
            // Parcel's current position.
            serializeTo(new Serializer(dest));
        }
    }

    /** Base class for StreamParcelables. */
    public abstract static class StreamParcelableAdapter implements StreamParcelable {
    }

    /** Builds instances back from the order written by {@link StreamParcelable#serializeTo}. */
    public interface Creator<T> extends Parcelable.Creator<T> {
        T createFromSerializer(Serializer s);

        @Override
        default T createFromParcel(Parcel source) {
            // Fields must be read in the order serializeTo wrote them: writeInt then writeString
            // must be read back as readInt then readString.
            return createFromSerializer(new Serializer(source));
        }
    }
}
