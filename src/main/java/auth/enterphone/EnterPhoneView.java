package auth.enterphone;

import com.vk.auth.base.AuthView;
import com.vk.auth.enterphone.choosecountry.Country;

import java.util.List;

import app.events.TextChangeData;

import u00.m_2;

/**
 * Contract the phone-entry presenter drives: country list and choice, phone text, keyboard, focus
 * and loading state.
 */
public interface EnterPhoneView extends AuthView {
    void showCountries(List<Country> list);

    m_2<TextChangeData> phoneChangeEvents();

    void hideKeyboard();

    void setPhone(String str);

    void setLoading(boolean z);

    void showKeyboard();

    void setChooseCountryEnable(boolean z);

    void requestPhoneFocus();

    void setChosenCountry(Country country);
}
