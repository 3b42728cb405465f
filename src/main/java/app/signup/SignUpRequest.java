/*
 * Sends the stored sign-up profile with a chosen password through the SuperApp account API and
 * returns the server result as a Single.
 */
package app.signup;

import kotlin.jvm.internal.Intrinsics;
import app.superapp.api.SuperApp;

import com.vk.auth.enterbirthday.SimpleDate;
import com.vk.auth.main.SignUpDataHolder;


import io.reactivex.rxjava3.core.Single;

import app.gateway.AccountApi;

import results.SigningResult;

public final class SignUpRequest {
    private final SignUpDataHolder signUpData;
    
    public SignUpRequest(SignUpDataHolder signUpData) {
        Intrinsics.checkNotNullParameter(signUpData, "signUpData");
        this.signUpData = signUpData;
    }
    
    public Single<SigningResult> signUp(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        AccountApi account = SuperApp.getInstance().getAccount();
        String firstName = signUpData.getFirstName();
        String lastName = signUpData.getLastName();
        SimpleDate date = signUpData.getBirthday();
        // The birthday goes as its display string, or null when unset; first name, last name and
        // sex are passed as stored in the holder.
        return account.changePassword(password, firstName, lastName, date != null ? date.toDisplayString() : null, signUpData.getSex());
    }
}
