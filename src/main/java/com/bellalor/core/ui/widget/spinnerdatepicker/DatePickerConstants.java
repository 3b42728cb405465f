/*
 * Declares an empty final class with no members in this package.
 */
package com.bellalor.core.ui.widget.spinnerdatepicker;

public final class DatePickerConstants {
}
