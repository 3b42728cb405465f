/*
 * Exercises the checkout SDK's onboarding screen inside the host activity that CheckoutStart.start
 * returns. The fragment is navigated to through CheckoutSdk's router, and the test pages through
 * it with the proceed button, idling the main looper after each click so the page change settles.
 * On the last page it checks the colour of the agreement link. It then checks that the proceed
 * button finishes the host only while the agreement box is checked.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import auth.base.CheckoutSdk;
import com.vk.core.extensions.ContextExtensions;
import onboarding.OnboardingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's screens that hold a rule: the checkout onboarding lets the user on only with the agreement checked. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void onboardingClosesOnlyWithTheAgreementChecked() throws Exception {
        FragmentActivity host = CheckoutStart.start();
        CheckoutSdk.instance.getRouter().navigate(OnboardingFragment.Companion.createFragment());
        // Called with the fragment class before any of its views are looked up by id.
        CheckoutStart.screen(host, OnboardingFragment.class);

        TextView proceed = host.findViewById(R.id.btnOnboarding);
        CheckBox agreement = host.findViewById(R.id.cbOnboarding);
        ViewPager2 pages = host.findViewById(R.id.vpOnboarding);
        // Each click moves the pager one page on: page 1 labels the button onboardingNext, and
        // page 2 shows the agreement.
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getCurrentItem());
        assertEquals(host.getString(R.string.onboardingNext), proceed.getText().toString());
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());

        // The last page checks the agreement and offers to accept it; its link is drawn in the theme's link colour.
        assertTrue(agreement.isChecked());
        // The link phrase is found in the checkbox text, and every CharacterStyle span over its
        // first character is applied to a fresh TextPaint; the colour that results must equal the
        // theme's linkColor.
        Spanned text = (Spanned) agreement.getText();
        int link = text.toString().indexOf(host.getString(R.string.onboardingAgreementLink));
        TextPaint paint = new TextPaint();
        for (CharacterStyle style : text.getSpans(link, link + 1, CharacterStyle.class)) {
            style.updateDrawState(paint);
        }
        assertEquals(ContextExtensions.resolveColor(host, R.attr.linkColor), paint.getColor());
        assertEquals(host.getString(R.string.onboardingAccept), proceed.getText().toString());
        // With the box unchecked, a click must leave the host running; once it is checked again,
        // the same click must finish it.
        agreement.setChecked(false);
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.isFinishing());

        agreement.setChecked(true);
        proceed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
