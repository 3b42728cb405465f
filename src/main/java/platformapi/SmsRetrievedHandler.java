package platformapi;

import android.content.Context;
import android.content.Intent;

/**
 * libverify's receiver of a retrieved verification SMS, written from its callers
 * (SmsRetrieverReceiver, HuaweiCoreService): the platform's SMS-retriever broadcast is handed to it.
 */
public interface SmsRetrievedHandler {

    void onSmsRetrieved(Context context, Intent data);
}
