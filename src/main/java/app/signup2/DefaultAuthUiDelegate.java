/*
 * AuthUiFactory with mostly fixed answers: a normal layout, no logo drawable, no phone hint
 * provider, no fast login, a logo view left unchanged and a plain BaseVkSearchView. Its one real
 * piece of work is the date picker. A platform DatePickerDialog opens on showDate, limits choices
 * to the minDate–maxDate range, and hands the picked date to the listener as a SimpleDate.
 */
package app.signup2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.auth2.AuthUiFactory;
import app.auth2.PhoneHintProvider;


import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.internal.core.ui.search.BaseVkSearchView;



public class DefaultAuthUiDelegate implements AuthUiFactory {

    @Override
    public boolean isCompactLayout() {
        return false;
    }

    @Override
    public void styleImage(ImageView logoView) {
        Intrinsics.checkNotNullParameter(logoView, "logoView");
    }

    @Override
    public Drawable getLogoDrawable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No custom logo is supplied; null is returned for every context.
        return null;
    }

    @Override
    public PhoneHintProvider createRouter(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // No provider is built; null is returned for any fragment.
        return null;
    }

    @Override
    public BaseVkSearchView createSearchView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new search view is created on each call, built from the context alone.
        return new BaseVkSearchView(context);
    }

    @Override
    public void showDatePicker(Context context, SimpleDate showDate, SimpleDate minDate, SimpleDate maxDate, Function1<? super SimpleDate, Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(showDate, "showDate");
        Intrinsics.checkNotNullParameter(minDate, "minDate");
        Intrinsics.checkNotNullParameter(maxDate, "maxDate");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Year, month and day of the date shown first
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                (v, y, m, d) -> onDatePicked(listener, v, y, m, d),
                showDate.getYear(),
                showDate.getMonth(),
                showDate.getDayOfMonth()
        );

        // setMinDate and setMaxDate take epoch milliseconds; only dates between minDate and
        // maxDate can be picked.
        datePickerDialog.getDatePicker().setMinDate(minDate.toMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.toMillis());
        // show() returns at once; the listener runs later, only when a date is set in the dialog.
        datePickerDialog.show();
    }

    @Override
    public boolean canShowFastLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return false;
    }

    /**
     * The dialog reports year, month and day, and they are passed on in reverse order, day first.
     * The month is passed through exactly as the picker gives it. On Android that index is
     * zero-based, so picking 5 March 2001 makes the listener receive SimpleDate(5, 2, 2001). This
     * matches the index the dialog was given from showDate.getMonth().
     */
    private static void onDatePicked(Function1 listener, DatePicker datePicker, int y, int m, int d) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke(new SimpleDate(d, m, y));
    }
}
