/*
 * Plurals resource ids. Each is read with Resources.getQuantityString and a count, which selects
 * the grammatical form, so an id alone gives no text.
 */
package app.resources3;

/**
 * Plurals resources of the app, by the names the code uses.
 */
public final class PluralIds {

    public static final int conditions_count = com.bellalor.android.R.plurals.conditions_count;
    public static final int days = com.bellalor.android.R.plurals.days;
    public static final int daysLeft = com.bellalor.android.R.plurals.daysLeft;
    public static final int hours = com.bellalor.android.R.plurals.hours;
    /**
     * The name stands as declared and copies the generated plurals field of the same name.
     */
    public static final int l = com.bellalor.android.R.plurals.l;
    public static final int minutes = com.bellalor.android.R.plurals.minutes;
    public static final int months = com.bellalor.android.R.plurals.months;
    public static final int seconds = com.bellalor.android.R.plurals.seconds;
    /**
     * It points at the same generated field as years in app.resources.PluralRes, so both constants
     * hold the same id.
     */
    public static final int years = com.bellalor.android.R.plurals.years;
    public static final int yearsOfExperience = com.bellalor.android.R.plurals.yearsOfExperience;
}
