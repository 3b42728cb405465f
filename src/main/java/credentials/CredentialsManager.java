package credentials;

import android.app.Activity;

import com.vk.superapp.api.dto.auth.VkAuthCredentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The device's store of saved sign-in credentials, as the sign-in SDK uses it: credentials that
 * just failed are removed, and after a sign-in the activity's saver offers to keep them.
 */
public interface CredentialsManager {

    Saver createSaver(Activity activity);

    void removeCredentials(VkAuthCredentials credentials);

    /**
     * Saves credentials for one activity; the outcome comes back through onSuccess or onError
     * (the system dialog it may show answers to requestCode).
     */
    interface Saver {

        void save(int requestCode, VkAuthCredentials credentials, Function0<Unit> onSuccess, Function1<? super Throwable, Unit> onError);
    }
}
