/*
 * LocalRecord with no state of its own.
 */
package com.bellalor.core.data.local;

public class FlagRecord implements LocalRecord {
}
