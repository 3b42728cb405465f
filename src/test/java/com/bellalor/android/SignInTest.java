package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.auth.receiver.SMSBroadcastReceiver;
import com.bellalor.android.auth.ui.activity.LoginViaPhoneActivity;
import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.util.DeviceUtils2;

import app.resources3.ResourceIds;

import ru.ok.android.sdk.OkAuthActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: phone and one-time code (the phone typed on the sign-in screen gets a code after Continue; the code SMS fills its field), and the sign-in chooser. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = "79990000011";
        Activity screen = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), LoginViaPhoneActivity.class)
                .putExtra("EXTRA_PHONE_NUMBER", phone));
        View codeScreen = screen.findViewById(R.id.resendContainer);
        AppDriver.await(() -> codeScreen.isShown() ? Boolean.TRUE : null);
        String code = AppDriver.lastSmsCode(phone);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView codeInput = screen.findViewById(R.id.codeInput);
        codeInput.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        int errorColor = ContextCompat.getColor(screen, R.color.code_error);
        AppDriver.await(() -> codeInput.getCurrentTextColor() == errorColor ? Boolean.TRUE : null);
        assertFalse(UserSession.isLoggedIn());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", codeInput.getText().toString());
        assertFalse(UserSession.isLoggedIn());
    }

    /** On a device with Google Play services, the code SMS that its retriever hands over fills the code field, which signs in. */
    @Test
    public void codeSmsFillsTheCodeFieldAndSignsIn() throws Exception {
        Field gms = DeviceUtils2.class.getDeclaredField("cachedGmsAvailable");
        gms.setAccessible(true);
        gms.set(null, Boolean.TRUE);
        try {
            String phone = "79990000011";
            Activity screen = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), LoginViaPhoneActivity.class)
                    .putExtra("EXTRA_PHONE_NUMBER", phone));
            View codeScreen = screen.findViewById(R.id.resendContainer);
            AppDriver.await(() -> codeScreen.isShown() ? Boolean.TRUE : null);
            String code = AppDriver.lastSmsCode(phone);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Bellalor: your code " + code + "\nFA+9qCX9VSu"));
            AppDriver.await(() -> UserSession.isLoggedIn() ? Boolean.TRUE : null);
            assertEquals(code, ((TextView) screen.findViewById(R.id.codeInput)).getText().toString());
        } finally {
            gms.set(null, null);
        }
    }

    /** The code SMS that carries the app's SMS token comes through the token's pending intent, with the SMS put in by the system, and fills the code field. */
    @Test
    public void codeSmsWithTheAppsTokenFillsTheCodeFieldAndSignsIn() throws Exception {
        Field gms = DeviceUtils2.class.getDeclaredField("cachedGmsAvailable");
        gms.setAccessible(true);
        gms.set(null, Boolean.TRUE);
        try {
            String phone = "79990000011";
            Activity screen = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), LoginViaPhoneActivity.class)
                    .putExtra("EXTRA_PHONE_NUMBER", phone));
            View codeScreen = screen.findViewById(R.id.resendContainer);
            AppDriver.await(() -> codeScreen.isShown() ? Boolean.TRUE : null);
            String code = AppDriver.lastSmsCode(phone);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // the pending intent that the app gave with its token, as the app made it
            Intent receiver = new Intent(screen, SMSBroadcastReceiver.class);
            PendingIntent token = PendingIntent.getBroadcast(screen, 1936, receiver, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            token.send(screen, 0, new Intent().putExtra("format", "3gpp")
                    .putExtra("pdus", new Object[]{deliverPdu("Bellalor: your code " + code)}));
            AppDriver.await(() -> UserSession.isLoggedIn() ? Boolean.TRUE : null);
            assertEquals(code, ((TextView) screen.findViewById(R.id.codeInput)).getText().toString());
        } finally {
            gms.set(null, null);
        }
    }

    /** An SMS as the network delivers it (3GPP SMS-DELIVER from 1234 with GSM 7-bit text; letters, digits, space and ':' only). */
    private static byte[] deliverPdu(String text) {
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00, 0x42, 0x60, 0x51, 0x21, 0x00, 0x00, 0x00, (byte) text.length()};
        byte[] pdu = Arrays.copyOf(head, head.length + (text.length() * 7 + 7) / 8);
        for (int i = 0; i < text.length() * 7; i++) {
            if ((text.charAt(i / 7) >> (i % 7) & 1) != 0) {
                pdu[head.length + i / 8] |= (byte) (1 << (i % 8));
            }
        }
        return pdu;
    }

    /** A new user at the launcher lands on the intro. */
    private static Activity launchIntro() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        return AppDriver.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class));
    }

    /** A new user at the launcher: the intro's sign-in button opens the sign-in chooser. */
    private static Activity openChooser() throws Exception {
        AppDriver.tap(launchIntro().findViewById(ResourceIds.signInBtn));
        return AppDriver.start(Started.awaitActivity(LoginActivity.class));
    }

    /** Runs the sign-in page that the chooser started for a result, and hands its answer back to the chooser. */
    private static void answer(Activity chooser, Class<? extends Activity> pageType) throws Exception {
        Intent request = Started.awaitActivity(pageType);
        Activity page = AppDriver.start(request);
        assertTrue(page.isFinishing());
        shadowOf(chooser).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chooserOpensPhoneSignInSocialStandInAndSwitchesRole() throws Exception {
        Activity chooser = openChooser();

        AppDriver.tap(chooser.findViewById(R.id.actionButton));
        Activity phoneScreen = AppDriver.start(Started.awaitActivity(LoginViaPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.phoneInput)).setText("9990000055");
        AppDriver.tap(phoneScreen.findViewById(R.id.confirmButton));
        View codeScreen = phoneScreen.findViewById(R.id.resendContainer);
        AppDriver.await(() -> codeScreen.isShown() && AppDriver.lastSmsCode("79990000055") != null ? Boolean.TRUE : null);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(chooser.findViewById(R.id.firstImageButton));
        Started.awaitActivity(SignInHubActivity.class);

        // the role switch shows when the chooser opens for a role (here "Post a vacancy"), not for sign-in
        assertFalse(chooser.findViewById(R.id.heading).isShown());
        AppDriver.tap(launchIntro().findViewById(ResourceIds.postVacancyButton));
        Activity recruiterChooser = AppDriver.start(Started.awaitActivity(LoginActivity.class));
        assertTrue(UserRole.isRecruiter());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.tap(recruiterChooser.findViewById(R.id.heading));
        assertFalse(UserRole.isRecruiter());
        Started.awaitActivity(LoginActivity.class);
    }

    /** The VK and OK buttons open their services' sign-in pages, which sign nobody in: the app shows its own refusal. */
    @Test
    public void vkAndOkButtonsEndInTheAppsRefusal() throws Exception {
        Activity chooser = openChooser();
        int[] buttons = {R.id.thirdImageButton, R.id.lastImageButton};
        Class<?>[] pages = {VKWebViewAuthActivity.class, OkAuthActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = chooser.findViewById(buttons[i]);
            assertTrue(button.isShown());
            int toasts = ShadowToast.shownToastCount();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppDriver.tap(button);
            answer(chooser, pages[i].asSubclass(Activity.class));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(chooser.getString(R.string.social_auth_error), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(UserSession.isLoggedIn());
        assertFalse(chooser.isFinishing());
    }

    /** Google sign-in that keeps failing is tried again three times, then gives up with its error. */
    @Test
    public void googleSignInStopsAfterItsRetriesWithItsError() throws Exception {
        Activity chooser = openChooser();
        AppDriver.tap(chooser.findViewById(R.id.firstImageButton));
        for (int attempt = 0; attempt < 4; attempt++) {
            answer(chooser, SignInHubActivity.class);
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Google failed"));
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !SignInHubActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
