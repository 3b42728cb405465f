package app.auth2;

import android.content.Intent;

/**
 * Requests a phone number hint and extracts the chosen value from a result intent.
 */
public interface PhoneHintProvider {
   void requestPhoneHint(int requestCode, c20.l_2<? super String, s10.s_2> phoneSelectListener);

   String parseCredential(Intent data);
}
