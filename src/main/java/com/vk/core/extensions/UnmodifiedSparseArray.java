/*
 * A SparseArray created with capacity 0, whose put and setValueAt throw NotImplementedError
 * instead of storing anything.
 */
package com.vk.core.extensions;

import android.util.SparseArray;

import kotlin.NotImplementedError;

final class UnmodifiedSparseArray<T> extends SparseArray<T> {
    public UnmodifiedSparseArray() {
        super(0);
    }

    public void put(int key, T value) {
        throw new NotImplementedError("UnmodifiedSparseArray");
    }

    public void setValueAt(int index, T value) {
        throw new NotImplementedError("UnmodifiedSparseArray");
    }
}
