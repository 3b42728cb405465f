/*
 * Empty type shared by the record classes in this package.
 */
package com.bellalor.core.data.local;

public interface LocalRecord {

}
