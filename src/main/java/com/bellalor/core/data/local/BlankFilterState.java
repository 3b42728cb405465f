/*
 * An empty class that implements LocalRecord and carries no state of its own.
 */
package com.bellalor.core.data.local;

public class BlankFilterState implements LocalRecord {
}
