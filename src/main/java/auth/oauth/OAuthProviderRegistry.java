package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;


import com.vk.auth.oauth.d_2;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

import app.logging.AppLogger;

import provider.AuthProvider;
import provider.DelegatingProvider;
import provider.OAuthProvider;

/**
 * Builds each provider at most once per service and caches it. Callers get a new
 * DelegatingProvider wrapper every time.
 */
public final class OAuthProviderRegistry {
    public static final OAuthProviderRegistry INSTANCE = new OAuthProviderRegistry();
    private static final HashMap<d_2, OAuthProvider> providerCache = new HashMap<>(1);
    private static final Set<d_2> SUPPORTED_SERVICES = SetsKt.setOf(d_2.MAILRU);
    /**
     * Static fields initialize in textual order, so SUPPORTED_SERVICES must stay declared above
     * this line or it would still be null here.
     */
    private static final Map<d_2, Function1<Context, OAuthProvider>> factories = INSTANCE.createFactories();

    private OAuthProviderRegistry() {
    }

    /**
     * Availability is checked only once, at class load. A service that becomes loadable later
     * never gets a factory.
     */
    private final Map<d_2, Function1<Context, OAuthProvider>> createFactories() {
        Map factoryMap = new LinkedHashMap<>();
        Iterable iterable = SUPPORTED_SERVICES;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (ServiceAvailabilityChecker.INSTANCE.isAvailable((d_2) obj)) {
                arrayList.add(obj);
            }
        }
        for (d_2 oAuthService : (ArrayList<d_2>) arrayList) {
            if (oAuthService == d_2.MAILRU) {
                factoryMap.put(d_2.MAILRU, ContextProviderFactory.INSTANCE);
            } else {
                // A supported, available service with no branch here is only logged, and
                // getProvider returns null for it.
                AppLogger.INSTANCE.warn("Unknown provider " + oAuthService);
            }
        }
        return factoryMap;
    }

    public final AuthProvider getProvider(d_2 vkOAuthService, Context context) {
        Intrinsics.checkNotNullParameter(vkOAuthService, "vkOAuthService");
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<d_2, OAuthProvider> map = providerCache;
        OAuthProvider oAuthProviderInvoke = map.get(vkOAuthService);
        if (oAuthProviderInvoke == null) {
            Function1<Context, OAuthProvider> function1 = factories.get(vkOAuthService);
            if (function1 == null) {
                return null;
            }
            oAuthProviderInvoke = (OAuthProvider) function1.a(context);
            // A null from the factory is not cached, so the next call tries the factory again.
            if (oAuthProviderInvoke == null) {
                return null;
            }
            map.put(vkOAuthService, oAuthProviderInvoke);
        }
        return new DelegatingProvider(oAuthProviderInvoke);
    }
}
