/*
 * Turns a VkAuthValidatePhoneResult into validation screen data and hands it to the sign-up
 * router. navigateToPhoneValidation builds both a libverify screen and a phone validation screen
 * from the same phone, result and canSkipPasswordless, wraps them with a BY_PHONE meta info, and
 * passes them to signUpRouter.b. navigateToLoginValidation builds a login validation screen and
 * passes it to signUpRouter.q. Each call only reads the fields set in the constructor.
 */
package app.auth.login;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.auth.errors.PhoneFormatter;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.c_2;
import com.vk.auth.main.LoginSource;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

public final class PhoneValidationNavigator {
    private final Context context;
    private final com.vk.auth.main.a_2 signUpModel;
    private final c_2 signUpRouter;

    public PhoneValidationNavigator(Context context, com.vk.auth.main.a_2 signUpModel, c_2 signUpRouter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(signUpModel, "signUpModel");
        Intrinsics.checkNotNullParameter(signUpRouter, "signUpRouter");
        this.context = context;
        this.signUpModel = signUpModel;
        this.signUpRouter = signUpRouter;
    }

    /**
     * canSkipPasswordless is forwarded unchanged to both the libverify data and the phone screen.
     * The raw phone goes alongside a copy formatted by PhoneFormatter for the context, so the
     * screen holds both forms.
     */
    public final void navigateToPhoneValidation(String phone, VkAuthValidatePhoneResult result, boolean canSkipPasswordless) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(result, "result");

        LibverifyScreenData.SignUp libverifyScreenData = LibverifyScreenData.SignUp.f.a(
                this.context,
                phone,
                result,
                true,
                true,
                canSkipPasswordless
        );


        String formattedPhone = PhoneFormatter.instance.formatPhone(this.context, phone);


        SignUpValidationScreenData.Phone screen = new SignUpValidationScreenData.Phone(
                phone,
                formattedPhone,
                result.e(),
                false,
                result.a(),
                result,
                true,
                true,
                canSkipPasswordless,
                8,
                null
        );

        // The router info is always built with accountNotFound false, and its sid is the same
        // result.e() value given to the phone screen.
        boolean accountNotFound =  false;
        String sid = result.e();

        VkAuthMetaInfo info = new VkAuthMetaInfo(null, null, null, LoginSource.BY_PHONE, 7, null);

        VkValidatePhoneRouterInfo routerInfo = new VkValidatePhoneRouterInfo(
                accountNotFound,
                screen,
                sid,
                libverifyScreenData,
                info
        );

        this.signUpRouter.b(routerInfo);
    }

    /**
     * When maskWithMiddleDot returns null for result.v1(), the unmasked login is shown instead, so
     * the screen never gets a null mask.
     */
    public final void navigateToLoginValidation(String login, VkAuthValidatePhoneResult result) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(result, "result");

        String maskNumber = PhoneFormatter.instance.maskWithMiddleDot(result.v1());
        if (maskNumber == null) {
            maskNumber = login;
        }

         SignUpValidationScreenData.Login loginScreen = new SignUpValidationScreenData.Login(
                login,
                maskNumber,
                result.e(),
                true,
                true,
                result.a()
        );

        this.signUpRouter.q(loginScreen);
    }
}
