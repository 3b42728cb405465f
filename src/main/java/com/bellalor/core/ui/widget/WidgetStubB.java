/*
 * Declares an empty final class with no members beyond the implicit constructor.
 */
package com.bellalor.core.ui.widget;

public final class WidgetStubB {}
