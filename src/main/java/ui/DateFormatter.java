/*
 * Formats a time given in seconds as a localized day and month string, adding the year when
 * needed. Month names come from string-array resources and the layout from format string
 * resources. formatDate is the public entry point and always asks for the full form, so its output
 * always includes the year.
 */
package ui;

import android.content.Context;
import android.content.res.Resources;

import app.bottomsheet.LayoutIds;
import bottomsheet.StringIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class DateFormatter {
    /**
     * Stateless singleton; the constructor is private, so all calls go through INSTANCE.
     */
    public static final DateFormatter INSTANCE = new DateFormatter();

    static {
        new ThreadLocal<Calendar>() {
            @Override
            protected Calendar initialValue() {
                return Calendar.getInstance();
            }
        };
    }

    private DateFormatter() {
    }

    private final String formatDateTime(Context context, int timeInSeconds, boolean abbrevMonth, boolean showTime, boolean fullDate) {
        Calendar instance = Calendar.getInstance();
        // Calendar.get(1) is YEAR. It is read before setTimeInMillis, so it holds the current year
        // to compare against.
        int currentYear = instance.get(1);
        Resources resources = context.getResources();
        // The long cast comes before multiplying: 1,700,000,000 seconds times 1000 would overflow
        // an int.
        instance.setTimeInMillis(((long) timeInSeconds) * 1000);
        int year = instance.get(1);
        String date;
        boolean useSecondaryMonths = false;
        // A date in another year, or any call asking for the full date, takes the branch that adds
        // the year. In this branch the secondary month names are used only when the month is not
        // abbreviated and the full date is requested.
        if (year != currentYear || fullDate) {
            if (!abbrevMonth && fullDate) {
                useSecondaryMonths = true;
            }
            String[] months = resources.getStringArray(useSecondaryMonths ? LayoutIds.layoutSecondary : LayoutIds.layoutPrimary);
            // get(5) is DAY_OF_MONTH and get(2) is the zero-based MONTH, capped at 11 before it
            // indexes the month-name array.
            date = resources.getString(StringIds.idSecondary, new Object[]{Integer.valueOf(instance.get(5)), months[Math.min(instance.get(2), 11)], Integer.valueOf(instance.get(1))});
        } else {
            String[] months = resources.getStringArray(abbrevMonth ? LayoutIds.layoutPrimary : LayoutIds.layoutSecondary);
            date = resources.getString(StringIds.idPrimary, new Object[]{Integer.valueOf(instance.get(5)), months[Math.min(instance.get(2), 11)]});
        }
        return date;
    }

    public final String formatDate(Context context, int timeInSeconds, boolean abbrevMonth, boolean showTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Because fullDate is always true here, abbrevMonth false selects the secondary month
        // names and true selects the primary ones.
        return formatDateTime(context, timeInSeconds, abbrevMonth, showTime, true);
    }
}
