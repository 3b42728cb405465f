// Plain stand-in for Google Pay (a payment service): no payment sheet here, every request ends cancelled, unpaid.
package app.superapp.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import app.webapp.GooglePayTransactionRequest;

/**
 * Default when the host gives no Google Pay: none is offered.
 */
public class DefaultGooglePayTransactionsBridge implements GooglePayTransactionsBridge {

    @Override
    public void requestPayment(GooglePayTransactionRequest request, Activity activity, int requestCode) {
        // As a closed payment sheet does: the activity gets RESULT_CANCELED with no data.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
