/*
 * Screen contract for a sign-up step: loading, messages, step index, button state, title, phone,
 * name, dialogs and moving to the next screen.
 */
package app.signup;

import app.events.TextChangeData;

import io.reactivex.rxjava3.core.Observable;

import com.vk.auth.base.AuthView;

public interface SignUpView extends AuthView {
    
    void showLoading();
    
    void showMessage(String message);
    
    void setStep(int step);
    
    void setButtonEnabled(boolean enabled);
    
    void showTitle(String title);
    
    void showPhone(String phone);
    
    void hideLoading();
    
    void showName(String name);
    
    void showDialog(String title, String message);
    
    /**
     * Exposes agreement text changes as an Observable stream.
     */
    Observable<TextChangeData> getAgreements();
    
    void showNextScreen();
}
