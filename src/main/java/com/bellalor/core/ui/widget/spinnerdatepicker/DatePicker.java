/*
 * Day, month and year NumberPicker wheels that hold one date in the Calendars current, min and
 * max. A turn of any wheel reads all three wheels and passes the result to setDate. setDate clamps
 * the date to the bounds, rebuilds every wheel's range through updateWheels, then runs the change
 * callback. init must run first so that the wheels have a range, and a callback set before init
 * also hears the starting date.
 */
package com.bellalor.core.ui.widget.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bellalor.core.util.TextHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Day, month and year wheels for SpinnerDatePickerDialog. The date is kept between the minimum
 * and maximum given to init; the day wheel follows the length of the chosen month and can be
 * hidden.
 */
public class DatePicker extends FrameLayout {

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    /**
     * Only setDate writes this field, so it is always inside min..max once init has run.
     */
    private final Calendar current = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    /**
     * Run after every setDate, including the one that init makes; null means nobody is told.
     */
    private Runnable onDateChanged;

    DatePicker(Context context, boolean isDayShown) {
        super(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);

        // One listener serves all three wheels, so it ignores which picker moved and always
        // rebuilds the date from the three current values.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            // The day is clamped to the length of the new month, e.g. 31 March -> April gives 30.
            Calendar probe = Calendar.getInstance();
            probe.clear();
            // The probe uses day 1 so that reading the month length can't be thrown off by a day
            // the new month doesn't have.
            probe.set(year, month, 1);
            day = Math.min(day, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
            setDate(year, month, day);
        };
        for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, yearPicker}) {
            // This keeps the wheel's inner text field from taking focus, so values change by
            // scrolling the wheel.
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            // The wheels stop at their min and max instead of wrapping round, so an end of the
            // range can't jump to the other end.
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener(listener);
            container.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // GONE takes no space, but the listener and getDayOfMonth still read the hidden wheel's
        // value.
        dayPicker.setVisibility(isDayShown ? VISIBLE : GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void init(Calendar date, Calendar minDate, Calendar maxDate) {
        // A null minimum becomes the epoch (0 ms), and a null maximum becomes the current time.
        min.setTimeInMillis(minDate != null ? minDate.getTimeInMillis() : 0);
        max.setTimeInMillis(maxDate != null ? maxDate.getTimeInMillis() : System.currentTimeMillis());
        // Bounds given the wrong way round are swapped, so the wheels always have a range.
        if (min.after(max)) {
            long t = min.getTimeInMillis();
            min.setTimeInMillis(max.getTimeInMillis());
            max.setTimeInMillis(t);
        }
        // With no start date, today is used and then clamped to the bounds by setDate.
        Calendar start = date != null ? date : Calendar.getInstance();
        setDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    void setOnDateChanged(Runnable onDateChanged) {
        this.onDateChanged = onDateChanged;
    }

    private void setDate(int year, int month, int day) {
        current.clear();
        // clear() drops the time of day, so the date is midnight of that day before it is compared
        // with the bounds.
        current.set(year, month, day);
        // Clamping copies the bound's whole instant, including its time of day.
        if (current.before(min)) current.setTimeInMillis(min.getTimeInMillis());
        if (current.after(max)) current.setTimeInMillis(max.getTimeInMillis());
        updateWheels();
        // The callback runs after the wheels are updated, so the getters and the wheels already
        // agree.
        if (onDateChanged != null) onDateChanged.run();
    }

    /**
     * Each wheel offers only the values that keep the date inside the bounds, given the wheels
     * to its right.
     */
    private void updateWheels() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        // The year's range is set before its value, so the value is always accepted.
        yearPicker.setValue(year);

        // Months are limited only in the bound years. For example, a minimum of 15 May 2020 with
        // 2020 chosen offers months 4..11, May to December.
        int firstMonth = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) : 0;
        int lastMonth = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) : 11;
        // The displayed values must cover the range while it changes, so they are reset first.
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(firstMonth);
        monthPicker.setMaxValue(lastMonth);
        // There is one name per value, starting at firstMonth. For example, 4..11 gives eight
        // names.
        String[] shown = new String[lastMonth - firstMonth + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = monthName(firstMonth + i);
        }
        monthPicker.setDisplayedValues(shown);
        monthPicker.setValue(month);

        boolean minMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH);
        boolean maxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH);
        // The day range starts at the minimum's day only in the minimum's own month and ends at
        // the maximum's day only in the maximum's month. Otherwise it runs from 1 to the month's
        // length.
        dayPicker.setMinValue(minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(current.get(Calendar.DAY_OF_MONTH));
    }

    private static String monthName(int month) {
        Calendar c = Calendar.getInstance();
        // Day 1 is set before the month, so today's day, such as the 31st, can't push a shorter
        // month into the next one.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);
        return TextHelper.capitalize(c.getDisplayName(Calendar.MONTH, Calendar.SHORT_STANDALONE, Locale.getDefault()));
    }

    /**
     * Each getter reads the clamped current date and is meaningful once init has run.
     */
    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    /**
     * Zero-based, like Calendar.MONTH.
     */
    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }
}
