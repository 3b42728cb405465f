/*
 * Opens a spinner-style date picker and formats picked dates as dotted day.month.year text. The
 * initial date comes from such a string, or else from an age offset back from today.
 * showDatePicker builds the initial, minimum and maximum calendars, constructs the dialog with the
 * shared date-picker theme, and shows it before returning it.
 */
package app.dialogs;

import android.content.Context;
import android.text.TextUtils;

import app.resources3.StyleRes;
import com.bellalor.core.ui.widget.spinnerdatepicker.SpinnerDatePickerDialog;

import java.util.Calendar;
import java.util.regex.Pattern;

public class DatePickerDialog2 extends SpinnerDatePickerDialog {

    public DatePickerDialog2(Context context, Calendar ageCal, Calendar minCal, Calendar maxCal, SpinnerDatePickerDialog.OnDateSetListener listener) {
        super(context, 0, StyleRes.datePickerTheme, listener, ageCal, minCal, maxCal, true, true);
    }

    public static String formatDate(Calendar cal) {
        // Day and month are zero-padded, and the 0-based Calendar month gets 1 added, so day 7 of
        // Calendar.MONTH 2 becomes "07.03." followed by the unpadded year.
        return (String.format("%02d", cal.get(Calendar.DATE)) + "." + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR));
    }

    public static DatePickerDialog2 showDatePicker(Context ctx, String txt, int defAgeYears, int minAgeYears, int maxAgeYears, SpinnerDatePickerDialog.OnDateSetListener listener) {
        final Calendar today = Calendar.getInstance();
        // The default is today's day and month, with the year moved back by defAgeYears; for
        // example, 25 gives the current year minus 25.
        int age_y = today.get(Calendar.YEAR) - defAgeYears;
        int age_m = today.get(Calendar.MONTH);
        int age_d = today.get(Calendar.DATE);
        if (!TextUtils.isEmpty(txt)) {
            try {
                // Fewer than three parts, or a part that is not a number, throws; the catch then
                // falls back to the age-based default date.
                final String[] partsBirthday = txt.split(Pattern.quote("."));
                age_y = Integer.parseInt(partsBirthday[2]);
                age_m = Integer.parseInt(partsBirthday[1]) - 1;
                age_d = Integer.parseInt(partsBirthday[0]);
            } catch (Exception e) {
                e.printStackTrace();
                age_y = today.get(Calendar.YEAR) - defAgeYears;
                age_m = today.get(Calendar.MONTH);
                age_d = today.get(Calendar.DATE);
            }
        }
        final Calendar min = Calendar.getInstance();
        final Calendar max = Calendar.getInstance();
        final Calendar age = Calendar.getInstance();
        age.set(Calendar.YEAR, age_y);
        age.set(Calendar.MONTH, age_m);
        age.set(Calendar.DAY_OF_MONTH, age_d);
        // Only the year field is changed, so min and max keep the current month, day and time of
        // day.
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAgeYears);
        max.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - maxAgeYears);

        final DatePickerDialog2 dialog = new DatePickerDialog2(ctx, age, min, max, listener);
        dialog.show();
        return dialog;
    }
}
