/*
 * LocalRecord subtype that adds no fields or behaviour.
 */
package com.bellalor.core.data.local;

public class MarkerRecord implements LocalRecord {
}
