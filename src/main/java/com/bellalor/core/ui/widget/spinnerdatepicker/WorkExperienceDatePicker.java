/*
 * Shows a month spinner and a year spinner and keeps the chosen month and year between a minimum
 * and a maximum date. Four Calendar fields hold the shared state: currentCalendar is the chosen
 * date, minCalendar and maxCalendar are the bounds, and tempCalendar is scratch space reused by
 * several methods. A spinner change goes through onPickerValueChanged to updateDate, which clamps
 * the date, rebuilds both spinners in updateSpinners and then notifies the listener. The month
 * spinner's lowest value is a placeholder meaning no month, so getMonth reports -1 for it. init
 * sets the bounds and the starting date, then fills the spinners.
 */
package com.bellalor.core.ui.widget.spinnerdatepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

/**
 * A view for selecting a month and a year.
 */
public class WorkExperienceDatePicker extends FrameLayout {

    private NumberPicker monthPicker;
    private final LinearLayout spinnerContainer;

    private String[] monthNames;

    private Calendar currentCalendar;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * Scratch calendar that onPickerValueChanged, setMinDate and setMaxDate overwrite before each
     * use, so it carries no lasting value.
     */
    private Calendar tempCalendar;

    private WorkExperienceDatePicker.OnDateChangedListener onDateChangedListener;

    private NumberPicker yearPicker;

    private final EditText monthInput;
    private final EditText yearInput;
    /**
     * Raw month spinner value, not a Calendar month: the spinner's minimum is the placeholder and
     * a value v stands for Calendar month v - 1. It stays null until updateSpinners or a spinner
     * change sets it.
     */
    private Integer selectedMonth;

    /**
     * Returned by isEnabled in place of the superclass flag; setEnabled keeps it in step with both
     * spinners.
     */
    private boolean enabledState = true;

    WorkExperienceDatePicker(ViewGroup root, int datePickerStyle) {
        super(root.getContext());

        // Must run first, because it creates the four calendars and the month names that the lines
        // below and updateSpinners read.
        setCurrentLocale(Locale.getDefault());

        LayoutInflater layoutInflater = (LayoutInflater) new ContextThemeWrapper(root.getContext(), datePickerStyle).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.datePickerLayout, this, true);

        spinnerContainer = findViewById(ResourceIds.pickerContainer);

        // One listener serves both spinners; onPickerValueChanged tells them apart by reference.
        NumberPicker.OnValueChangeListener onChangeListener = (picker, oldVal, newVal) -> onPickerValueChanged(picker, oldVal, newVal);

        // month
        monthPicker = (NumberPicker) layoutInflater.inflate(LayoutIds.spinner, spinnerContainer, false);
        monthPicker.setId(ResourceIds.monthSpinner);
        // Holding a spinner down steps months every 200 ms and years every 100 ms.
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(onChangeListener);
        monthInput = NumberPickers.findEditText(monthPicker);

        // year
        yearPicker = (NumberPicker) layoutInflater.inflate(LayoutIds.spinner, spinnerContainer, false);
        yearPicker.setId(ResourceIds.yearSpinner);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(onChangeListener);
        yearInput = NumberPickers.findEditText(yearPicker);

        // set the current date
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        // add the month and year spinners to the container
        setupSpinners();

        // accessibility
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // The view attaches itself to the given root, but the spinners get no range until init
        // calls updateSpinners.
        root.addView(this);
    }

    /**
     * Carries the instant of an existing calendar into a new one for the given locale; with no
     * calendar yet it returns one set to the current time.
     */
    private Calendar copyCalendar(Calendar oldCalendar, Locale locale) {
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        } else {
            final long currentTimeInMillis = oldCalendar.getTimeInMillis();
            final Calendar newCalendar = Calendar.getInstance(locale);
            newCalendar.setTimeInMillis(currentTimeInMillis);
            return newCalendar;
        }
    }

    // true if the given year and month differ from the current date
    private boolean differsFromCurrent(int year, int month) {
        // Day and time of day are ignored, so any date in the same month counts as unchanged.
        return !(currentCalendar.get(Calendar.YEAR) == year && currentCalendar.get(Calendar.MONTH) == month);
    }

    private void onPickerValueChanged(NumberPicker picker, int oldVal, int newVal) {
        hideSoftInput();

        // Starting from the current date lets the spinner that did not change keep its value.
        tempCalendar.setTimeInMillis(currentCalendar.getTimeInMillis());

        if (picker == monthPicker) {
            selectedMonth = newVal;
            // Spinner value v means Calendar month v - 1, and the placeholder value 0 becomes
            // January here, since max(0, 0 - 1) = 0.
            tempCalendar.set(Calendar.MONTH, Math.max(0, selectedMonth - 1));
        } else if (picker == yearPicker) {
            tempCalendar.set(Calendar.YEAR, newVal);
        } else {
            throw new IllegalArgumentException();
        }

        updateDate(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH));
    }

    /**
     * The accessibility event is sent even when no listener is set, and the listener receives
     * getMonth(), which is -1 while the placeholder is shown.
     */
    private void notifyDateChanged() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth());
        }
    }

    private void setupSpinners() {
        // Clearing first means a repeated call does not add the spinners twice; month is added
        // before year, and the IME options follow that order.
        spinnerContainer.removeAllViews();

        spinnerContainer.addView(monthPicker);
        setImeOption(monthPicker, 2, 0);

        spinnerContainer.addView(yearPicker);
        setImeOption(yearPicker, 2, 1);
    }

    private void clampCurrentDate(int year, int monthOfYear) {
        // Moves the date to the first of the given month, then replaces it with a bound if it
        // falls outside; with a minimum of 15 March, choosing March gives 1 March, which is
        // earlier, so the date becomes the 15 March instant. The time of day carries over from the
        // previous value.
        currentCalendar.set(year, monthOfYear, 1);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        } else if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
    }

    private void setImeOption(NumberPicker spinner, int spinnerCount, int spinnerIndex) {
        int imeOptions;
        // With two spinners, index 0 gets Next and index 1 gets Done, so the keyboard moves from
        // month to year and then closes.
        if (spinnerIndex < spinnerCount - 1) {
            imeOptions = EditorInfo.IME_ACTION_NEXT;
        } else {
            imeOptions = EditorInfo.IME_ACTION_DONE;
        }
        NumberPickers.findEditText(spinner).setImeOptions(imeOptions);
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The year field is checked before the month field, and focus is cleared before the
            // keyboard is hidden; if neither field holds the input method nothing happens.
            if (inputMethodManager.isActive(yearInput)) {
                yearInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            } else if (inputMethodManager.isActive(monthInput)) {
                monthInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    /**
     * Rebuilds both spinners from currentCalendar and the bounds; month values run from a minimum
     * that is the placeholder up to at most 12, and value v is labeled monthNames[v - 1].
     */
    private void updateSpinners() {
        // set the spinner ranges respecting the min and max dates
        monthPicker.setDisplayedValues(null);
        if (currentCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) && currentCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)) {
            // on the same year
            monthPicker.setMinValue(minCalendar.get(Calendar.MONTH));
            // Both bounds in this year: for March (2) to June (5) the values run 2 to 6, with 2 as
            // the placeholder and 3 to 6 labeled March to June.
            monthPicker.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);
        } else if (currentCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR)) {
            // min year
            monthPicker.setMinValue(minCalendar.get(Calendar.MONTH));
            // Minimum year: with a March minimum, value 2 is the placeholder and 3 to 12 are March
            // to December.
            monthPicker.setMaxValue(1 + currentCalendar.getActualMaximum(Calendar.MONTH));
        } else if (currentCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)) {
            // max year
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(maxCalendar.get(Calendar.MONTH) + 1);
        } else {
            // between the min and max year
            monthPicker.setMinValue(0);
            // Any other year: 0 is the placeholder and 1 to 12 are January to December, since
            // getActualMaximum(MONTH) is 11 for a Gregorian calendar.
            monthPicker.setMaxValue(currentCalendar.getActualMaximum(Calendar.MONTH) + 1);
        }

        // Falls back to the full 0 to 12 range when the bounds give an empty one.
        if (monthPicker.getMinValue() > monthPicker.getMaxValue()) {
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(12);
        }

        // Turned off before setValue so that a value outside the range is clamped to the nearest
        // end instead of wrapping.
        monthPicker.setWrapSelectorWheel(false);

        // the first displayed value is the "no month" placeholder
        String[] displayedMonthValues = Arrays.copyOfRange(monthNames, monthPicker.getMinValue(), monthPicker.getMaxValue());
        // copyOfRange gives max - min names, and adding the placeholder makes max - min + 1
        // labels, one for each spinner value.
        List<String> displayedMonthValuesList = new ArrayList<>(Arrays.asList(displayedMonthValues));
        displayedMonthValuesList.add(0, getContext().getString(StringRes.monthPlaceholder));

        monthPicker.setDisplayedValues(displayedMonthValuesList.toArray(new String[0]));

        // On a first call the current month (its Calendar month + 1) is chosen when the range has
        // more than two values, otherwise value 0, which setValue then clamps to the minimum.
        if (selectedMonth == null) {
            if (monthPicker.getMaxValue() - monthPicker.getMinValue() > 1) {
                selectedMonth = Math.max(0, currentCalendar.get(Calendar.MONTH) + 1);
            } else {
                selectedMonth = 0;
            }
        }

        monthPicker.setValue(selectedMonth);
        // Reads back the value as the spinner clamped it, so selectedMonth matches the new range.
        selectedMonth = monthPicker.getValue();

        yearPicker.setDisplayedValues(null);
        // The year spinner spans each year from the minimum bound to the maximum bound.
        yearPicker.setMinValue(minCalendar.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxCalendar.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(currentCalendar.get(Calendar.YEAR));

        // The setters above already refresh the wheel; invalidate redraws it.
        yearPicker.invalidate();
    }

    private void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        // Compares year and day of year, so a new maximum on the same day as the old one is
        // ignored even if its time differs.
        if (tempCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == maxCalendar.get(Calendar.DAY_OF_YEAR)) {
            // Same date, no need for us to do anything.
            return;
        }
        maxCalendar.setTimeInMillis(maxDate);

        // A later current date is pulled back to the new maximum; the spinners are not rebuilt
        // here.
        if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
    }

    private void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);
        // Mirrors setMaxDate for the lower bound: a value on the same day is ignored, and an
        // earlier current date is moved up to the new minimum.
        if (tempCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) && tempCalendar.get(Calendar.DAY_OF_YEAR) == minCalendar.get(Calendar.DAY_OF_YEAR)) {
            // Same date, no need for us to do anything.
            return;
        }
        minCalendar.setTimeInMillis(minDate);

        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        }
    }

    /**
     * Bounds are set before the date is clamped, and the spinners are filled before the listener
     * is assigned; the closing notify gives the new listener the starting year and month at once.
     */
    void init(int year, int monthOfYear, long minDate, long maxDate, WorkExperienceDatePicker.OnDateChangedListener onDateChangedListener) {
        setMinDate(minDate);
        setMaxDate(maxDate);
        clampCurrentDate(year, monthOfYear);

        updateSpinners();

        this.onDateChangedListener = onDateChangedListener;

        notifyDateChanged();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Fills only this view's own event and reports it as handled, so the children are not
        // asked to add their text.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    /**
     * Get the selected month.
     *
     * @return The selected month.
     */
    public int getMonth() {
        // Unboxes selectedMonth for the comparison; returns -1 for the placeholder, otherwise the
        // Calendar month, e.g. value 4 gives 3 (April).
        return selectedMonth == monthPicker.getMinValue() ? -1 : selectedMonth - 1;
    }

    /**
     * Get the selected year.
     *
     * @return The selected year.
     */
    public int getYear() {
        // The year comes from the calendar rather than the spinner, so it reflects any clamping.
        return currentCalendar.get(Calendar.YEAR);
    }

    @Override
    public boolean isEnabled() {
        return enabledState;
    }

    void updateDate(int year, int month) {
        // An unchanged year and month cause no redraw and no listener call.
        if (!differsFromCurrent(year, month)) {
            return;
        }
        clampCurrentDate(year, month);
        updateSpinners();
        notifyDateChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only rebuilds the calendars and month names for the new locale; the spinner labels
        // change the next time updateSpinners runs.
        setCurrentLocale(newConfig.locale);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        WorkExperienceDatePicker.SavedState ss = (WorkExperienceDatePicker.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // The three saved dates go into default-locale calendars, and the spinners are then
        // redrawn from them.
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(ss.currentDateMillis);

        minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(ss.minDateMillis);

        maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(ss.maxDateMillis);

        updateSpinners();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new WorkExperienceDatePicker.SavedState(superState, currentCalendar, minCalendar, maxCalendar);
    }

    /**
     * Recreates the calendars and the month names for the given locale.
     */
    protected void setCurrentLocale(Locale locale) {
        // Each calendar keeps its instant; on the first call all are null and start at the current
        // time.
        tempCalendar = copyCalendar(tempCalendar, locale);
        minCalendar = copyCalendar(minCalendar, locale);
        maxCalendar = copyCalendar(maxCalendar, locale);
        currentCalendar = copyCalendar(currentCalendar, locale);

        // getActualMaximum(MONTH) is 0-based, so 11 + 1 = 12 names for a Gregorian calendar.
        int maxMonth = tempCalendar.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new String[maxMonth];

        for (int month = 0; month < maxMonth; month++) {
            Calendar tempMonth = Calendar.getInstance();
            tempMonth.set(Calendar.MONTH, month);
            // Setting the day to 1 stops set(MONTH) from rolling over: on the 31st, asking for
            // February would otherwise land in March.
            tempMonth.set(Calendar.DAY_OF_MONTH, 1);

            // LONG_STANDALONE asks for the month name as used on its own rather than inside a full
            // date.
            monthNames[month] = TextHelper.capitalize(tempMonth.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, locale));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables both spinners and records the flag for isEnabled; the superclass
        // setter is not called.
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        enabledState = enabled;
    }

    /**
     * Callback invoked upon a date change.
     */
    public interface OnDateChangedListener {
        /**
         * monthOfYear is the result of getMonth, so it is -1 when no month is chosen.
         */
        void onDateChanged(WorkExperienceDatePicker view, int year, int monthOfYear);
    }

    /**
     * Class for managing state storing/restoring.
     */
    private static class SavedState extends BaseSavedState {

        /**
         * Dates are stored as epoch milliseconds, so the locale is not part of the saved state.
         */
        private final long minDateMillis;
        private final long maxDateMillis;
        private final long currentDateMillis;

        SavedState(Parcelable superState, Calendar currentDate, Calendar minDate, Calendar maxCal) {
            super(superState);
            currentDateMillis = currentDate.getTimeInMillis();
            minDateMillis = minDate.getTimeInMillis();
            maxDateMillis = maxCal.getTimeInMillis();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Writes current, minimum, then maximum; the Parcel constructor reads in the same
            // order and must stay in step.
            dest.writeLong(currentDateMillis);
            dest.writeLong(minDateMillis);
            dest.writeLong(maxDateMillis);
        }

        /**
         * Parcelable requires a static CREATOR field, which the framework reads by reflection to
         * rebuild the state from a Parcel.
         */
        @SuppressWarnings("unused")
        public static final Creator<WorkExperienceDatePicker.SavedState> CREATOR = new Creator<WorkExperienceDatePicker.SavedState>() {

            @Override
            public WorkExperienceDatePicker.SavedState createFromParcel(Parcel in) {
                return new WorkExperienceDatePicker.SavedState(in);
            }

            @Override
            public WorkExperienceDatePicker.SavedState[] newArray(int size) {
                return new WorkExperienceDatePicker.SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            currentDateMillis = in.readLong();
            minDateMillis = in.readLong();
            maxDateMillis = in.readLong();
        }
    }
}
