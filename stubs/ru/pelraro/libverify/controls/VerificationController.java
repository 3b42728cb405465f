package ru.pelraro.libverify.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import options.ControllerOptions;
import platformapi.SmsRetrieverResult;
import ru.pelraro.libverify.api.VerificationApi;
import ru.pelraro.libverify.api.VerificationParameters;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;
import ru.pelraro.libverify.platform.huawei.sms.SmsRetrieverReceiver;
import support.LogSink;

/**
 * Stand-in for the phone-verification library's controller (an outside sign-in service). A
 * subclass gives the controller's settings; the controller keeps the listeners it is given. It
 * sends no SMS and calls no server, so no code is ever accepted; while a verification is started it
 * takes the SMS that the platform's SMS retriever hands on and tells the screen's listener the code
 * in it.
 */
public abstract class VerificationController {

    /** The state of the manual code-entry screen. */
    public static final class ManualScreenState {
    }

    protected final Context context;
    private final PlatformCoreService platform = new HuaweiCoreService();
    private final CopyOnWriteArrayList<VerificationApi.VerificationStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private volatile ControllerListener controllerListener;

    public VerificationController(Context context) {
        this.context = context;
    }

    /** Whether the controller is enabled. */
    public abstract boolean a();

    /** The verification timeout, in milliseconds. */
    public abstract long b();

    public abstract ControllerOptions c();

    public abstract String d();

    public abstract Map<String, String> e();

    /** Where the controller's log goes; null for none. */
    public abstract LogSink f();

    /** The controller's preferences. */
    public abstract SharedPreferences g();

    /** The verification mode. */
    public abstract int h();

    /** The name of the verification service. */
    public abstract String i();

    /** Called with each new state of the verification; a stand-in verification never changes state. */
    public void f0(VerificationApi.VerificationStateDescriptor descriptor) {
    }

    /** Would start verifying the phone with a call; the stand-in only waits for the SMS. */
    public void a0(String phone, String s, VerificationParameters parameters) {
        waitForSms();
    }

    /** Would start verifying the phone; the stand-in only waits for the SMS. */
    public void W(String phone, VerificationParameters parameters) {
        waitForSms();
    }

    /**
     * The platform hands each SMS it retrieves to this verification: the first run of four or more
     * digits in it is the code, which the screen's listener gets.
     */
    private void waitForSms() {
        platform.setSmsRetrieverService((context, data) -> {
            Bundle extras = data.getExtras();
            SmsRetrieverResult result = extras == null ? null : platform.SmsRetrieverService(extras);
            if (result == null || result.statusCode != SmsRetrieverReceiver.statusCodeOk) {
                return;
            }
            Matcher code = Pattern.compile("\\d{4,}").matcher(result.message);
            ControllerListener listener = controllerListener;
            if (listener != null && code.find()) {
                listener.b(code.group());
            }
        });
    }

    /** Would submit the code the user entered; there is no verification to submit it to. */
    public void Q(String code) {
    }

    /** Whether the code is accepted: no code ever is. */
    public boolean J(String code) {
        return false;
    }

    public void S(String s) {
    }

    public void U() {
    }

    /** The number of attempts made: none. */
    public int z() {
        return 0;
    }

    /** Cancels the verification: no more SMS is waited for. */
    public void N(VerificationApi.CancelReason reason) {
        platform.setSmsRetrieverService(null);
    }

    /** Would ask for the code again; there is no verification. */
    public void T() {
    }

    /** Would clear the entered code. */
    public void P() {
    }

    /** Would hide the progress shown for the verification. */
    public void t0() {
    }

    public void w0(VerificationApi.VerificationStateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public void x0(VerificationApi.VerificationStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Sets the screen's listener; null clears it. */
    public void q0(ControllerListener listener) {
        controllerListener = listener;
    }
}
