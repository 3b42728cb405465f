/*
 * Contract for requesting a phone number hint by request code and reading the result intent.
 */
package app.auth2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Intent;

public interface PhoneHintProvider {
   void requestPhoneHint(int requestCode, Function1<? super String, Unit> phoneSelectListener);

   String parseCredential(Intent data);
}
