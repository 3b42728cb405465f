/*
 * Declares an empty final class with no members or behavior.
 */
package com.bellalor.core.actions;

public final class EmptyActionE {
}
