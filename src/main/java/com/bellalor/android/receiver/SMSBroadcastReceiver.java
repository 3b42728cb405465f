/*
 * Listens for SMS broadcasts and pulls a six-digit confirmation code out of them, either from the
 * raw SMS intent on API 26 and later or from a Google SMS Retriever result. Each message body goes
 * through extractSmsCode. A found code goes to the registered CodeListener if one is set;
 * otherwise it is sent straight to AuthRequester with the values stored by setAuthParams. That
 * state is static and shared by every receiver instance, so the listener or the auth values must
 * be set before the SMS arrives, and passing null to setCodeListener switches back to direct
 * authorization.
 */
package com.bellalor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.bellalor.android.auth.AuthRequester;
import com.bellalor.android.util.ErrorLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static String authToken;
    private static String authParams;
    private static String authSource;
    private static SMSBroadcastReceiver.CodeListener codeListener;

    @Override
    public void onReceive(final Context context, Intent intent) {
        ErrorLogger.info("SMSBroadcastReceiver", "onReceive: " + intent);
        ErrorLogger.runSafely(() -> {
            if (Build.VERSION.SDK_INT >= 26) {
                // Each part in the intent is searched on its own and can trigger its own callback
                // or authorization.
                final SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (smsMessages != null) {
                    for (SmsMessage smsMessage : smsMessages) {
                        final String sms = smsMessage.getDisplayMessageBody(); //поиск цифровой последовательности из 6ти знаков
                        extractSmsCode(sms);
                    }
                }
            }
        });

        //получение кода через Google SMS Retriever API
        ErrorLogger.runSafely(() -> {
            if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                final Bundle extras = intent.getExtras();
                if (extras == null) return;
                final Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status == null) return;
                // Only a success status carries a message body; a timeout is reported and traced,
                // and any other status is ignored.
                switch(status.e()) {
                    case CommonStatusCodes.SUCCESS:
                        final String message;
                        message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        extractSmsCode(message);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        ErrorLogger.report(new Exception("SMSBroadcastReceiver TIMEOUT"));
                        ErrorLogger.trace("SMSBroadcastReceiver", "TIMEOUT");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void extractSmsCode(String sms) {
        if (sms == null) return;

        // The first run of six digits wins and there are no boundaries: for "Your code 123456" the
        // code is 123456, and for "12345678" it is 123456, the first six digits.
        final String pattern = "(\\d{6})";
        String smsCode = null;
        final Matcher matcher = Pattern.compile(pattern).matcher(sms);
        if (matcher.find()) {
            smsCode = matcher.group(1);
        }

        ErrorLogger.trace("SMSBroadcastReceiver", "smsCode found=" + (smsCode != null) + " " + codeListener);
        // With a listener set, a message without a code is dropped quietly; without one, a null
        // code still reaches submitSmsCode, where it is reported.
        if (codeListener != null) {
            if (smsCode != null) {
                codeListener.onCodeReceived(smsCode);
            }
        } else {
            submitSmsCode(smsCode);
        }
    }

    private void submitSmsCode(String smsCode) {
        // Authorization also needs authParams from setAuthParams; without them the attempt is
        // reported and dropped, and the report's flag only tells whether the code was missing.
        if (smsCode == null || authParams == null) {
            ErrorLogger.report(new Exception("SMSBroadcastReceiver smsCode==null " + (smsCode == null)));
            return;
        }
        ErrorLogger.trace("SMSBroadcastReceiver", "auth");
        new AuthRequester().authorize(null, authParams, smsCode, authToken, "SMSBroadcastReceiver", authSource, null, null, null, null, null);
    }

    public static void setAuthParams(String authToken, String authParams, String authSource) {
        SMSBroadcastReceiver.authToken = authToken;
        SMSBroadcastReceiver.authParams = authParams;
        SMSBroadcastReceiver.authSource = authSource;
    }

    public static void setCodeListener(CodeListener codeListener) {
        SMSBroadcastReceiver.codeListener = codeListener;
    }

    public interface CodeListener {
        void onCodeReceived(String code);
    }
}
