/*
 * View contract for the phone-entry screen: the presenter pushes the country list, the chosen
 * country, the phone text, loading state and keyboard and focus state into it. It reads phone
 * edits back as an RxJava observable of text-change events.
 */
package auth.enterphone;

import io.reactivex.rxjava3.core.Observable;
import com.vk.auth.base.AuthView;
import com.vk.auth.enterphone.choosecountry.Country;

import java.util.List;

import app.events.TextChangeData;


public interface EnterPhoneView extends AuthView {
    void showCountries(List<Country> list);

    Observable<TextChangeData> phoneChangeEvents();

    void hideKeyboard();

    void setPhone(String str);

    void setLoading(boolean z);

    void showKeyboard();

    void setChooseCountryEnable(boolean z);

    void requestPhoneFocus();

    void setChosenCountry(Country country);
}
