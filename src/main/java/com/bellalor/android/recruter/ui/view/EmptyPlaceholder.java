/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.bellalor.android.recruter.ui.view;

public final class EmptyPlaceholder {
}
