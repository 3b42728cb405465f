/*
 * Declares an empty final class with no members.
 */
package com.bellalor.core.util;

public final class UtilsHolder {
}
