package app.signup2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.auth2.AuthUiFactory;
import app.auth2.PhoneHintProvider;

import c20.l_2;

import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.internal.core.ui.search.BaseVkSearchView;

import d20.h_2;

import s10.s_2;

/**
 * Default UI factory: full layout, no logo drawable, no phone hint provider and no fast login;
 * only the search view and date picker do real work.
 */
public class DefaultAuthUiDelegate implements AuthUiFactory {

    @Override
    public boolean isCompactLayout() {
        return false;
    }

    @Override
    public void styleImage(ImageView logoView) {
        h_2.f(logoView, "logoView");
    }

    @Override
    public Drawable getLogoDrawable(Context context) {
        h_2.f(context, "context");
        // No logo drawable is supplied, so callers must handle null.
        return null;
    }

    @Override
    public PhoneHintProvider createRouter(Fragment fragment) {
        h_2.f(fragment, "fragment");
        // No provider is supplied, so callers must handle null.
        return null;
    }

    @Override
    public BaseVkSearchView createSearchView(Context context) {
        h_2.f(context, "context");
        return new BaseVkSearchView(context, null, 0, 6, null);
    }

    @Override
    public void showDatePicker(Context context, SimpleDate showDate, SimpleDate minDate, SimpleDate maxDate, l_2<? super SimpleDate, s_2> listener) {
        h_2.f(context, "context");
        h_2.f(showDate, "showDate");
        h_2.f(minDate, "minDate");
        h_2.f(maxDate, "maxDate");
        h_2.f(listener, "listener");

        // Year, month and day of the date shown first
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                context,
                (v, y, m, d) -> onDatePicked(listener, v, y, m, d),
                showDate.c(),
                showDate.b(),
                showDate.a()
        );

        // setMinDate and setMaxDate take epoch milliseconds, so g() must give that form; only
        // dates between minDate and maxDate can be picked.
        datePickerDialog.getDatePicker().setMinDate(minDate.g());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.g());
        datePickerDialog.show();
    }

    @Override
    public boolean canShowFastLogin(Context context) {
        h_2.f(context, "context");
        return false;
    }

    /**
     * SimpleDate takes day, month, year while the picker gives year, month, day. The month passes
     * through unchanged, counted from zero as in DatePicker.
     */
    private static void onDatePicked(l_2 listener, DatePicker datePicker, int y, int m, int d) {
        h_2.f(listener, "$listener");
        listener.a(new SimpleDate(d, m, y));
    }
}
