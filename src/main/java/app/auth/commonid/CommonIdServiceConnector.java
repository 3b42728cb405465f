/*
 * Binds to a service through a fixed intent action and turns the binder it returns into a
 * CommonIdProvider interface, handed to the binder holder as its result. A lazily built thread
 * pool and a readiness flag are kept as static state shared by the single instance.
 */
package app.auth.commonid;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.os.IBinder;

import app.binding.ServiceBinder;
import app.binding.ServiceConnector;

import com.vk.commonid.CommonIdProvider;
import com.vk.commonid.CommonIdProvider.CommonIdProviderStub;


public final class CommonIdServiceConnector extends ServiceConnector<CommonIdProvider> {
    /**
     * Volatile, so a write on one thread is seen by isReady on any other thread without locking.
     */
    private static volatile boolean ready;
    public static final CommonIdServiceConnector instance = new CommonIdServiceConnector();
    private static final String action = "com.vk.commonid.action.GET_COMMON_ID";
    /**
     * Nothing is created here; the pool is built by CommonIdExecutors.invoke on the first get of
     * this holder.
     */
    private static final Lazy executor = LazyKt.lazy(CommonIdExecutors.instance);

    private CommonIdServiceConnector() {
    }

    @Override
    public String getIntentName() {
        return action;
    }

    @Override
    public void onServiceBound(ServiceBinder<CommonIdProvider> implClassHolder, IBinder binder) {
        // A null holder drops the binder unused; otherwise the binder is wrapped as a provider
        // interface and set as the result.
        if (implClassHolder != null) {
            implClassHolder.setResult(CommonIdProviderStub.asInterface(binder));
        }
    }

    public final boolean isReady() {
        return ready;
    }
}
