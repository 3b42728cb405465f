/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.bellalor.android.data.remote.model;

public interface ApiModel {
}
