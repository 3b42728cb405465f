/*
 * Listens for SMS broadcasts, pulls the first run of six digits out of each message, and either
 * hands it to a registered listener or submits it directly as a sign-up code. Messages arrive by
 * two routes: raw SMS parts read through the Telephony API, and retriever-service broadcasts from
 * Google Play services or Huawei HMS. All state is static, so setAuthParams and setListener
 * configure every instance of the receiver at once. setAuthParams must run before a code arrives;
 * otherwise submission only logs an error.
 */
package com.bellalor.android.auth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.google.android.gms.common.api.Status;
import com.bellalor.core.util.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth6.AuthorizationAction;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set only through setAuthParams and read by submitSmsCode; being static, the values are
     * shared by every instance of this receiver.
     */
    private static String phoneNumber;
    private static String token;
    private static String source;

    public interface SmsCodeListener {
        void onCodeReceived(String smsCode);
    }

    /**
     * When non-null, codes go to this listener and are never submitted here; a null listener
     * switches extraction to direct submission.
     */
    private static SmsCodeListener listener;


    private void submitSmsCode(String smsCode) {
        // A null token means setAuthParams was never called or was given null; then only the
        // failure is logged and no request is sent.
        if (smsCode != null && token != null) {
            Logger2.logToCrashlytics("SMSBroadcastReceiver", "auth");
            new AuthorizationAction()
                    .signUp(null, token, smsCode, phoneNumber, "SMSBroadcastReceiver", source, null, null, null, null);
        } else {
            Logger2.logException(new Exception("SMSBroadcastReceiver smsCode==null " + (smsCode == null)));
        }
    }

    public static void setAuthParams(String phoneNumber, String token, String source) {
        SMSBroadcastReceiver.phoneNumber = phoneNumber;
        SMSBroadcastReceiver.token = token;
        SMSBroadcastReceiver.source = source;
    }

    /**
     * Runs for every broadcast whatever its action, and reads nothing below Android O. Each
     * message part's body is searched on its own.
     */
    private void readSmsMessages(Intent intent) throws Throwable {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages != null) {
                for (SmsMessage message : messages) {
                    extractCode(message.getDisplayMessageBody());
                }
            }
        }
    }

    private void handleRetrieverResult(Intent intent) throws Throwable {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            if (status == null) return;
            // Only status 0 (success) and 15 (timeout) are handled; any other status code falls
            // through and is ignored.
            switch (status.getStatusCode()) {
                case 0:
                    // Get SMS message contents
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // Extract one-time code from the message and complete verification
                    extractCode(message);
                    break;
                case 15:
                    // Waiting for SMS timed out
                    Logger2.logToCrashlytics("SMSBroadcastReceiver", "TIMEOUT");
                    break;
            }
        } else if ("com.huawei.hms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            // Follows the same flow as the Google branch, but reads the status as an HMS
            // Parcelable and the message with getString.
            com.huawei.hms.support.api.client.Status status = extras.getParcelable("com.huawei.hms.auth.api.phone.EXTRA_STATUS");
            if (status == null) return;
            switch (status.getStatusCode()) {
                case 0:
                    String message = extras.getString("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    extractCode(message);
                    break;
                case 15:
                    Logger2.logToCrashlytics("SMSBroadcastReceiver", "TIMEOUT");
                    break;
            }
        }
    }

    private void extractCode(String message) {
        if (message == null) return;
        String smsCode = null;
        // Finds the first six consecutive digits anywhere in the text. For example, "Code 123456"
        // gives 123456, and an eight-digit run such as 12345678 gives its first six, 123456. Runs
        // shorter than six digits give no code.
        Matcher m = Pattern.compile("(\\d{6})").matcher(message);
        if (m.find()) {
            smsCode = m.group(1);
        }
        Logger2.logToCrashlytics("SMSBroadcastReceiver", "smsCode found=" + (smsCode != null) + " " + listener);
        // With a listener, a message without a code is dropped silently; without one,
        // submitSmsCode still runs with null so the miss gets logged.
        if (listener != null) {
            if (smsCode != null) {
                listener.onCodeReceived(smsCode);
            }
        } else {
            submitSmsCode(smsCode);
        }
    }

    public static void setListener(SmsCodeListener listener) {
        SMSBroadcastReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.info("SMSBroadcastReceiver", "onReceive: " + intent);
        // Both handlers run for each broadcast, each wrapped in runSafely because both are
        // declared to throw Throwable.
        Logger2.runSafely(() -> readSmsMessages(intent));
        Logger2.runSafely(() -> handleRetrieverResult(intent));
    }
}
