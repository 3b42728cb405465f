/*
 * Supplies UI pieces for the auth screens from a Context or Fragment: a search view, a
 * PhoneHintProvider, the logo, a date picker and image styling, plus flags for fast login and
 * compact layout.
 */
package app.auth2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.internal.core.ui.search.BaseVkSearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AuthUiFactory {
    BaseVkSearchView createSearchView(Context context);

    PhoneHintProvider createRouter(Fragment fragment);

    boolean canShowFastLogin(Context context);

    Drawable getLogoDrawable(Context context);

    boolean isCompactLayout();

    /**
     * The picked date comes back through onDateSelected instead of a return value.
     */
    void showDatePicker(Context context, SimpleDate initialDate, SimpleDate minDate, SimpleDate maxDate, Function1<? super SimpleDate, Unit> onDateSelected);

    void styleImage(ImageView imageView);
}
