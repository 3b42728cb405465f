/*
 * Turns router info into a launch of the auth activity class that AuthSdk reports. onRouterInfo
 * builds the Intent with the disableEnterPhone flag and the router data. It adds tracking elements
 * only when the supplier yields a list, then starts the Intent from the stored context.
 */
package app.auth.flow2;

import android.content.Context;
import android.content.Intent;

import app.auth.context.AuthSdk;

import com.vk.auth.DefaultAuthActivity;
import com.vk.auth.RegistrationTrackingElement;
import com.vk.auth.VkValidatePhoneRouterInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneScreenNavigator implements PhoneRouterListener {
    private final Function0<List<RegistrationTrackingElement>> registrationTrackingElements;
    private final Context context;
    private final boolean disableEnterPhone;

    public PhoneScreenNavigator(Context context, boolean disableEnterPhone, Function0<? extends List<RegistrationTrackingElement>> registrationTrackingElements) {
        // The supplier may be null; the cast only widens its generic type.
        this.registrationTrackingElements = (Function0<List<RegistrationTrackingElement>>) (Function0) registrationTrackingElements;
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.disableEnterPhone = disableEnterPhone;
    }

    @Override
    public void onRouterInfo(VkValidatePhoneRouterInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        DefaultAuthActivity.b_2 companion = DefaultAuthActivity.x;
        Intent intentPutExtra = new Intent(this.context, AuthSdk.INSTANCE.getAuthActivityClass()).putExtra("disableEnterPhone", this.disableEnterPhone);
        Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(context, AuthLibB\u2026PhoneScreen\n            )");
        Intent intentAddRouterInfo = companion.i(intentPutExtra, data);
        Function0<List<RegistrationTrackingElement>> function0 = this.registrationTrackingElements;
        // The supplier runs on each navigation, so the list reflects its state at that moment. A
        // null supplier or a null list means no tracking extra is added.
        List<RegistrationTrackingElement> list = function0 != null ? function0.invoke() : null;
        if (list != null) {
            companion.g(intentAddRouterInfo, list);
        }
        this.context.startActivity(intentAddRouterInfo);
    }
}
