/*
 * Phone hint provider backed by a fragment. requestPhoneHint opens the Google Play services phone
 * number hint picker for a result, and parseCredential reads the chosen credential from the
 * returned intent. The result comes back through the fragment's activity-result callback under the
 * request code that was passed in.
 */
package app.auth2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.logging.AppLogger;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;

public final class FragmentCredentialsPicker implements PhoneHintProvider {
   private final Fragment fragment;

   public FragmentCredentialsPicker(Fragment fragment) {
      super();
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragment = fragment;
   }

   @Override
   public void requestPhoneHint(int requestCode, Function1<? super String, Unit> phoneSelectListener) {
      Intrinsics.checkNotNullParameter(phoneSelectListener, "phoneSelectListener");
      CredentialsOptions options = (new CredentialsOptions.Builder()).build();
      // requireContext throws if the fragment is not attached, and this happens before the try
      // block, so that failure reaches the caller.
      PendingIntent intent = Credentials.getClient(this.fragment.requireContext(), options).getHintPickerIntent((new HintRequest.Builder()).setPhoneNumberIdentifierSupported(true).build());
      try {
         // A failure to launch the picker is logged and swallowed, so the caller gets neither a
         // result nor an exception.
         this.fragment.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0, null);
      } catch (Throwable e) {
         AppLogger.INSTANCE.e(e);
      }

   }

   @Override
   public String parseCredential(Intent data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // Returns the credential id, which for a phone hint is the selected number, or null when the
      // intent has no credential extra.
      Credential credential = (Credential)data.getParcelableExtra("com.google.android.gms.credentials.Credential");
      return credential != null?credential.getId():null;
   }
}
