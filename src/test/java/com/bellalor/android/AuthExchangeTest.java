package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth.oauth.OAuthFragment;
import auth.exchange.ExchangeLoginFragment;
import dialog.DelayedProgressDialog;
import dialog.ProgressHandle;
import com.vk.auth.main.VkClientAuthActivity;
import com.vk.auth.oauth.OAuthManager;
import com.vk.auth.oauth.OAuthService;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        // the SDK's host screen starts, and with it the app's own set-up of the sign-in SDK
        Robolectric.buildActivity(VkClientAuthActivity.class).setup();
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

    /** The exchange screen opens from the app's config; the app keeps no accounts of the SDK's, so it lists none. */
    @Test
    public void exchangeScreenListsNoAccountOfTheApp() {
        View screen = open(new ExchangeLoginFragment());
        RecyclerView users = screen.findViewById(R.id.recycler);
        assertEquals(0, users.getChildCount());
    }

    /** The exchange screen's progress, shown again while its delayed dismiss still waits, stays up until dismissed anew. */
    @Test
    public void progressShownAgainBeforeItsDelayedDismissStaysUp() {
        AtomicInteger dismissed = new AtomicInteger();
        DelayedProgressDialog progress = new DelayedProgressDialog(new ProgressHandle() {
            public void show() { }
            public void dismiss() { dismissed.incrementAndGet(); }
            public void setCancelListener(Function1<? super ProgressHandle, Unit> listener) { }
        }, 150L);
        progress.show();
        progress.dismiss();
        progress.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, dismissed.get());
        progress.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, dismissed.get());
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
