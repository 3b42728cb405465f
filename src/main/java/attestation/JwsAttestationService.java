/*
 * Requests a JWS attestation for the given nonce and token and reports the outcome only through
 * the callback, never by throwing. It first checks two conditions on the common b_2 singleton,
 * then starts a task from l8.a_2 and attaches success, failure and cancellation listeners to it.
 */
package attestation;

import android.content.Context;

import i90.b_2;
import i90.e_2;
import i90.f_2;

import ru.pelraro.libverify.platform.api.AttestationFailedException;
import ru.pelraro.libverify.platform.api.GAPIClientFailedException;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

public class JwsAttestationService
        implements e_2
{
    @Override
    public void a(Context context, byte[] nonce, String token, final f_2 callback) {
        final b_2 log = FirebaseCoreService.getLog();
        try {
            log.a("JwsService", "jws request started");
            // Both checks must return 0; otherwise a GAPIClientFailedException is thrown, caught
            // below and turned into AttestationFailedException, so the callback never sees that
            // exception type.
            if (com.google.android.gms.common.b_2.p().i(context) == 0) {

                if (com.google.android.gms.common.b_2.p().j(context, 13000000) == 0) {

                    com.google.android.gms.tasks.d_2 task = l8.a_2.a(context).w(nonce, token);

                    task.i(new p8.e_2() {

                        @Override
                        public void onSuccess(Object result) {
                            final String b64response = ((l8.b_2) result).c();
                            log.d("JwsService", "attestation completed");
                            callback.a(b64response);
                        }
                    });
                    // Task failure passes the task's own exception through, unlike the catch
                    // below, which always substitutes AttestationFailedException.
                    task.g(exception -> callback.onFailure(exception));
                    task.b(() -> {
                        log.e("JwsService", "attestation cancelled");
                        callback.onFailure(new InterruptedException());
                    });
                    return;

                }
                throw new GAPIClientFailedException();
            }
            throw new GAPIClientFailedException();
        } catch (Exception ex) {
            log.b("JwsService", "attestation failed ", ex);
            callback.onFailure(new AttestationFailedException());
        }
    }
}
