/*
 * A no-argument source of values of type T, read through get.
 */
package com.bellalor.core.util;

public interface Supplier<T> {
    T get();
}
