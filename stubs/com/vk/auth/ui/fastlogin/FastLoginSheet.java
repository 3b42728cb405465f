package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.context.AuthSdk;
import app.auth2.AuthLib;
import app.auth2.ServiceAuthListener;

import com.bellalor.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.vk.auth.oauth.OAuthManager;
import com.vk.auth.oauth.OAuthService;
import com.vk.jalsavel.JalsaVelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Stand-in for the sign-in SDK's fast-login bottom sheet (the SDK's sheet and its fast-login view
 * are not in this build). It shows the phone and the device accounts its Builder was given, offers
 * sign-in by phone, which opens the SDK's host screen (AuthSdk's auth activity) at its phone page,
 * and offers the Builder's external sign-in services: a pick of one the host offers goes to the AuthLib
 * callbacks as onServiceSelected and closes the sheet, any other opens the SDK's OAuth screen; closing the
 * sheet without a pick sends onCancel. It signs nobody in by itself.
 */
public class FastLoginSheet extends BottomSheetDialogFragment {

    private static final String KEY_SERVICES = "fastLoginServices";
    private static final String KEY_USERS = "fastLoginUsers";
    private static final String KEY_PHONE = "fastLoginPhone";
    private static final String KEY_EMAIL_AVAILABLE = "fastLoginEmailAvailable";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        String phone = args.getString(KEY_PHONE);
        if (phone != null) {
            TextView phoneView = new TextView(context);
            phoneView.setText(phone);
            root.addView(phoneView);
        }
        ArrayList<JalsaVelInfo> users = args.getParcelableArrayList(KEY_USERS);
        if (users != null) {
            for (JalsaVelInfo user : users) {
                TextView userView = new TextView(context);
                userView.setText(user.getFirstName() + " " + user.getLastName());
                root.addView(userView);
            }
        }
        Button byPhone = new Button(context);
        byPhone.setText(R.string.fast_login_by_phone);
        byPhone.setOnClickListener(v -> startActivity(new Intent(context, AuthSdk.instance.getAuthActivityClass())));
        root.addView(byPhone);
        String[] services = args.getStringArray(KEY_SERVICES);
        if (services != null) {
            for (String name : services) {
                OAuthService service = OAuthService.valueOf(name);
                Button button = new Button(context);
                button.setText(service.name());
                button.setOnClickListener(v -> onServiceClicked(service));
                root.addView(button);
            }
        }
        return root;
    }

    /**
     * A service that the host offers (the config's OAuth services) goes to the host and closes the sheet; any other
     * opens the SDK's OAuth screen that the config names, and the sheet stays for its answer.
     */
    private void onServiceClicked(OAuthService service) {
        OAuthManager oauth = AuthSdk.instance.getOAuthProvider();
        if (!oauth.getServices().contains(service)) {
            oauth.startOAuth(service, requireActivity(), null);
            return;
        }
        AuthLib.INSTANCE.forEachCallback(callback -> {
            if (callback instanceof ServiceAuthListener) {
                ((ServiceAuthListener) callback).onServiceSelected(service);
            }
            return Unit.INSTANCE;
        });
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The user closed the sheet without picking a service.
        AuthLib.INSTANCE.forEachCallback(callback -> {
            callback.onCancel();
            return Unit.INSTANCE;
        });
    }

    /**
     * Collects the sheet's settings and shows the sheet; subclasses supply their own fragment and
     * add their own arguments.
     */
    public static class Builder {

        private List<OAuthService> loginServices = Collections.emptyList();
        private List<JalsaVelInfo> users = Collections.emptyList();
        private String phone;
        private boolean emailAvailable;

        protected FastLoginSheet createFragment() {
            return new FastLoginSheet();
        }

        protected FastLoginSheet findFragment(FragmentManager fragmentManager, String tag) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            return fragment instanceof FastLoginSheet ? (FastLoginSheet) fragment : null;
        }

        /**
         * The sheet's arguments, with room for extraCount more entries.
         */
        protected Bundle createArgs(int extraCount) {
            Bundle args = new Bundle(4 + extraCount);
            String[] services = new String[loginServices.size()];
            for (int i = 0; i < services.length; i++) {
                services[i] = loginServices.get(i).name();
            }
            args.putStringArray(KEY_SERVICES, services);
            args.putParcelableArrayList(KEY_USERS, new ArrayList<>(users));
            args.putString(KEY_PHONE, phone);
            args.putBoolean(KEY_EMAIL_AVAILABLE, emailAvailable);
            return args;
        }

        public Builder setEmailAvailable(boolean emailAvailable) {
            this.emailAvailable = emailAvailable;
            return this;
        }

        public Builder setPhone(Context context, String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setLoginServices(List<OAuthService> loginServices) {
            this.loginServices = loginServices;
            return this;
        }

        public Builder setUsers(List<JalsaVelInfo> users) {
            this.users = users;
            return this;
        }

        /**
         * Shows a new sheet under tag, or returns the one already held under it.
         */
        public FastLoginSheet show(FragmentManager fragmentManager, String tag) {
            FastLoginSheet sheet = findFragment(fragmentManager, tag);
            if (sheet == null) {
                sheet = createFragment();
                sheet.setArguments(createArgs(0));
                sheet.show(fragmentManager, tag);
            }
            return sheet;
        }
    }
}
