/*
 * Opens a date picker whose start date is parsed from a day.month.year string or taken from a
 * default, bounded to a span of years counted back from the current year. formatDate writes dates
 * in the same dd.MM.yyyy form, so its output parses in showDatePicker.
 */
package com.bellalor.android.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.bellalor.core.util.Logger2;

import java.util.Calendar;
import java.util.regex.Pattern;

public class DateRangePickerDialog extends CompatDatePickerDialog {

    public DateRangePickerDialog(Context context, int year, int month, int day, DatePickerDialog.OnDateSetListener onDateSetListener) {
        super(context, 0, onDateSetListener, year, month, day);
    }

    public static DateRangePickerDialog showDatePicker(Context context, String date_str, int def_years, int min_years, int max_years, DatePickerDialog.OnDateSetListener onDateSetListener) {
        int year;
        int month;
        int day;
        final Calendar now = Calendar.getInstance();
        if (!TextUtils.isEmpty(date_str)) {
            try {
                // Splits on a literal dot: part 0 is day, part 1 month and part 2 year, and the
                // month is made zero-based, so month text 11 becomes index 10. A non-number or
                // fewer than three parts falls back to today's date.
                String[] birthdayDateArray = date_str.split(Pattern.quote("."));
                year = Integer.parseInt(birthdayDateArray[2]);
                month = Integer.parseInt(birthdayDateArray[1]) - 1;
                day = Integer.parseInt(birthdayDateArray[0]);
            } catch (Exception ex) {
                ex.printStackTrace();
                year = now.get(Calendar.YEAR);
                month = now.get(Calendar.MONTH);
                day = now.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            // With no string, the default is today's month and day, def_years years back.
            year = now.get(Calendar.YEAR) - def_years;
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);
        }

        Calendar chosen = Calendar.getInstance();

        DateRangePickerDialog dialog = new DateRangePickerDialog(context, year, month, day, onDateSetListener);
        // Both bounds are counted back in years from the current year
        chosen.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - min_years);
        DatePicker picker = dialog.getDatePicker();
        // chosen keeps today's month, day and time of day. So with min_years 100 and max_years 18,
        // the picker allows 100 years ago through 18 years ago on this calendar day.
        picker.setMinDate(chosen.getTimeInMillis());
        chosen.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - max_years);
        picker.setMaxDate(chosen.getTimeInMillis());
        try {
            // A failure to show is logged, and the dialog is still returned.
            dialog.show();
        } catch (Exception ex) {
            Logger2.logException(ex);
            ex.printStackTrace();
        }
        return dialog;
    }


    public static String formatDate(Calendar calendar) {
        return String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "." + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR);
    }

}
