/*
 * Builds a date picker dialog that, only on API level 24, replaces the framework's picker with one
 * inflated from an app layout. The constructor lets the framework build the dialog first.
 * setupPicker then swaps in the new view and buttons, sets the date, and uses reflection to store
 * the new widget in the framework's private picker field and pass it the framework's validation
 * callback. Other API levels keep the framework dialog unchanged.
 */
package com.bellalor.android.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.bellalor.android.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

public class CompatDatePickerDialog extends DatePickerDialog {

    public CompatDatePickerDialog(Context context, int theme, OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, onDateSetListener, year, monthOfYear, dayOfMonth);

        // The calendar argument is null here, so the given year, month and day are used as they
        // are.
        setupPicker(onDateSetListener, null, year, monthOfYear, dayOfMonth);
    }

    private void setupPicker(OnDateSetListener onDateSetListener, Calendar calendar, int year, int monthOfYear, int dayOfMonth) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Context context = getContext();
            View pickerView = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog, null);
            setView(pickerView);
            setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);

            DatePicker datePicker;

            if (calendar != null) {
                year = calendar.get(Calendar.YEAR);
                monthOfYear = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            }

            datePicker = (DatePicker) pickerView.findViewById(R.id.datePicker);
            // Passing this makes the dialog the picker's date-change listener.
            datePicker.init(year, monthOfYear, dayOfMonth, this);

            // Hand the custom picker over to the framework dialog's private fields
            try {
                Field datePickerField = findField(DatePickerDialog.class, "mDatePicker");
                // Must come before the invoke below: getDatePicker reads this field, so it returns
                // the inflated picker only once the field is replaced.
                datePickerField.set(this, datePicker);

                Field validatorField = findField(DatePickerDialog.class, "mValidationCallback");
                Method method = findMethod(datePicker.getClass(), "setValidationCallback", validatorField.getType());
                method.invoke(getDatePicker(), validatorField.get(this));
            } catch (Exception e) {
                // Reflection failures are only printed; the dialog still shows with the inflated
                // view.
                e.printStackTrace();
            }

            setOnDateSetListener(onDateSetListener);
        }
    }

    private Field findField(Class type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private Method findMethod(Class<?> type, String name, Class<?> param) throws NoSuchMethodException {
        Method method = type.getDeclaredMethod(name, param);
        method.setAccessible(true);
        return method;
    }
}
