package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth.context.AuthLibConfig;
import app.auth.context.AuthSdk;
import app.auth.oauth.OAuthFragment;
import app.auth2.ClientUiInfo;
import app.auth2.UserAccountStore;
import app.logging3.LogcatLogger;
import app.logging3.Logger2;
import app.profile.config.FeatureFlags;
import app.signup2.DefaultAuthUiDelegate;
import auth.exchange.ExchangeLoginFragment;
import com.vk.auth.oauth.OAuthManager;
import com.vk.auth.oauth.OAuthService;
import com.vk.dto.common.id.UserId;
import options.ExecutionOptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The sign-in SDK's account-exchange and sign-in-method screens open from the SDK's config and take their input. */
@RunWith(RobolectricTestRunner.class)
public class AuthExchangeTest {

    @Before
    public void configureSdk() {
        Context context = ApplicationProvider.getApplicationContext();
        android.graphics.drawable.ColorDrawable icon = new android.graphics.drawable.ColorDrawable(0xFF0077FF);
        List<UserAccountStore.UserEntry> accounts = Arrays.asList(
                new UserAccountStore.UserEntry(new UserId(11L), "Anna", null, "token-11", false),
                new UserAccountStore.UserEntry(new UserId(12L), "Boris", null, "token-12", false));
        UserAccountStore store = new UserAccountStore() {
            public List<UserEntry> getAccounts(Context c) { return accounts; }
            public boolean hasAccount(Context c, UserId id) { return false; }
            public boolean addAccount(Context c, UserId id, String n, String a, String t) { return false; }
            public boolean updateAccount(Context c, UserId id, String n, String a, String t) { return false; }
            public boolean removeAccount(Context c, UserId id) { return false; }
        };
        AuthSdk.instance.setConfig(new AuthLibConfig(context, null, null, null, new ClientUiInfo(icon, icon, "Bellalor"), null, null,
                new OAuthManager(context, Activity.class, Collections.singletonList(OAuthService.ESIA)), null, null, null, null,
                new DefaultAuthUiDelegate(), store, new LogcatLogger(kotlin.LazyKt.lazyOf(Logger2.LogLevel.NONE), "auth"), null));
        new FeatureFlags(new ExecutionOptions());
    }

    private static View open(Fragment screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();
        View view = screen.requireView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The exchange screen lists the stored accounts with the first selected; a tap on another moves the selection, and the continue button names it. */
    @Test
    public void exchangeScreenListsTheStoredAccountsAndATapSelectsOne() {
        View screen = open(new ExchangeLoginFragment());
        RecyclerView users = screen.findViewById(R.id.recycler);
        assertEquals(2, users.getChildCount());
        assertEquals("Boris", ((TextView) users.getChildAt(1).findViewById(R.id.name_view)).getText().toString());
        assertEquals("Continue as Anna", continueText(screen));
        assertEquals(View.VISIBLE, users.getChildAt(0).findViewById(R.id.selected_icon).getVisibility());

        users.getChildAt(1).findViewById(R.id.user_control_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Continue as Boris", continueText(screen));
    }

    private static String continueText(View screen) {
        return ((com.vk.auth.ui.VkLoadingButton) screen.findViewById(R.id.continue_btn)).getText().toString();
    }

    /** The account avatar view puts the image provider's view into its avatar slot. */
    @Test
    public void avatarViewHoldsTheImageProvidersView() {
        View avatar = new com.vk.auth.ui.odnoklassniki.VkAuthUserAvatarView(ApplicationProvider.getApplicationContext());
        assertEquals(1, ((android.view.ViewGroup) avatar.findViewById(R.id.avatar_container)).getChildCount());
    }

    /** The sign-in-method screen offers the services it is given; a tap starts that service's sign-in. */
    @Test
    public void methodScreenShowsItsServicesAndATapStartsTheServiceSignIn() {
        OAuthFragment fragment = new OAuthFragment();
        View screen = open(fragment);
        fragment.showServices(Collections.singletonList(OAuthService.ESIA));
        android.view.ViewGroup buttons = screen.findViewById(R.id.oauthContainerLayoutContainer);
        assertEquals(1, buttons.getChildCount());
        assertEquals("Gosuslugi", ((TextView) buttons.getChildAt(0).findViewById(R.id.external_service_login_text)).getText().toString());

        buttons.getChildAt(0).performClick();
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("ESIA", started.getStringExtra(OAuthManager.KEY_SERVICE));
    }
}
