package com.bellalor.core.ui.widget.spinnerdatepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.resources3.StringRes;
import app.resources3.StyleRes;

import com.bellalor.core.App;
import com.bellalor.core.util.TextHelper;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date dialog with wheels instead of a calendar. One form picks a day, month and year (the
 * day wheel can be hidden) and reports through OnDateSetListener when confirmed; the other
 * picks a month and year for work experience, where "no month" is allowed, and shows itself at
 * once.
 */
public class SpinnerDatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnMonthSetListener {
        /**
         * monthOfYear is zero-based, or -1 when no month was chosen.
         */
        void onDateSet(WorkExperienceDatePicker view, int year, int monthOfYear);
    }

    /**
     * Day, month and year. With isTitleShown the title shows the chosen date and follows the
     * wheels.
     */
    public SpinnerDatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener listener,
                                   Calendar defaultDate, Calendar minDate, Calendar maxDate,
                                   boolean isDayShown, boolean isTitleShown) {
        super(context, theme);
        final DatePicker picker = new DatePicker(spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context, isDayShown);
        if (isTitleShown) {
            picker.setOnDateChanged(() -> setTitle(formatTitle(picker, isDayShown)));
        }
        picker.init(defaultDate, minDate, maxDate);
        setView(picker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
    }

    /**
     * Month and year, with the month wheel's placeholder for "no month". Shown at once.
     */
    public SpinnerDatePickerDialog(Context context, OnMonthSetListener listener, Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context, 0);
        FrameLayout root = new FrameLayout(context);
        // The picker adds itself to root.
        final WorkExperienceDatePicker picker = new WorkExperienceDatePicker(root, StyleRes.datePickerTheme);
        Calendar start = defaultDate != null ? defaultDate : Calendar.getInstance();
        picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                minDate != null ? minDate.getTimeInMillis() : 0,
                maxDate != null ? maxDate.getTimeInMillis() : System.currentTimeMillis(), null);
        setView(root);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onDateSet(picker, picker.getYear(), picker.getMonth());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        show();
    }

    private static String formatTitle(DatePicker picker, boolean withDay) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        if (withDay) {
            return DateFormat.getDateInstance(DateFormat.LONG).format(c.getTime());
        }
        return formatDateLabel(picker.getYear(), picker.getMonth(), true);
    }

    /**
     * A work period end: year -1 means the job goes on ("until now"); month is zero-based, and
     * null or -1 leaves the month out; withYear false leaves the year out when a month is
     * shown. A null year gives null. E.g. (2015, 2, true) gives "March 2015".
     */
    public static String formatDate(Integer year, Integer month, boolean withYear) {
        if (year == null) {
            return null;
        }
        if (year == -1) {
            return App.getInstance().getString(StringRes.datePickerUntilNow);
        }
        if (month == null || month == -1) {
            return String.valueOf(year);
        }
        String monthName = monthName(month);
        return withYear ? monthName + " " + year : monthName;
    }

    /**
     * The same text for a field label, where nothing chosen yet shows as an empty text.
     */
    public static String formatDateLabel(Integer year, Integer month, boolean withYear) {
        String text = formatDate(year, month, withYear);
        return text != null ? text : "";
    }

    private static String monthName(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);
        return TextHelper.capitalize(c.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, Locale.getDefault()));
    }
}
