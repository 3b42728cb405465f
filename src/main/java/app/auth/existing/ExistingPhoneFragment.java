/*
 * Shows the no-password variant of the existing-account screen. setupViews only looks up the phone
 * number view, and bindScreenData fills in the avatar, the name, a masked phone number and a
 * continue label that names the profile. No listeners are registered here, so detachListeners has
 * nothing to remove.
 */
package app.auth.existing;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.auth.resources.LayoutIds;
import app.auth.resources.StringIds;
import app.auth.resources.ViewIds;
import app.auth.errors.PhoneFormatter;
import app.auth.errors.StyleHelper;

import com.vk.stat.sak.scheme.StatScreen;

import view.Banner;

public class ExistingPhoneFragment extends BaseExistingProfileFragment {

    private int layoutId = LayoutIds.existing_profile_phone;
    private TextView phoneNumberView;

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void setupViews(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");

        View phoneNumber = v.findViewById(ViewIds.phone_number);
        Intrinsics.checkNotNullExpressionValue(phoneNumber, "view.findViewById(R.id.phone_number)");

        // phoneNumberView is first assigned here, so bindScreenData must run after setupViews or
        // its setText call dereferences null.
        phoneNumberView = (TextView) phoneNumber;
    }

    @Override
    protected void detachListeners() {

    }

    @Override
    public StatScreen getStatEventType() {
        return StatScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD;
    }

    @Override
    protected void bindScreenData() {
        StyleHelper styleHelper = StyleHelper.instance;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Banner.Style defaultStyle = StyleHelper.createStyle$default(styleHelper, requireContext, 0, 2, null);
        getAvatarView().load(getScreenData().getProfileInfo().getAvatarUrl(), defaultStyle);
        getNameView().setText(getScreenData().getProfileInfo().getName());
        // The phone number is shown only after PhoneFormatter has masked it, never raw.
        phoneNumberView.setText(PhoneFormatter.instance.maskWithMiddleDot(getScreenData().getProfileInfo().getPhone()));
        getContinueButton().setText(getString(StringIds.existing_profile_phone_continue, getScreenData().getProfileInfo().getName()));
    }
}
