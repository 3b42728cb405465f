/*
 * Builds a map from OAuth service to provider factory once, when the class initializes. The map
 * keeps only services that are in SUPPORTED_SERVICES and that ServiceAvailabilityChecker reports
 * as available. getProvider checks providerCache first and falls back to that map. It stores what
 * the factory makes and returns a new DelegatingProvider around the shared instance. providerCache
 * is static and shared by every caller, so each service gets at most one underlying provider for
 * the life of the class.
 */
package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;


import com.vk.auth.oauth.OAuthService;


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

public final class OAuthProviderRegistry {
    public static final OAuthProviderRegistry INSTANCE = new OAuthProviderRegistry();
    private static final HashMap<OAuthService, OAuthProvider> providerCache = new HashMap<>(1);
    private static final Set<OAuthService> SUPPORTED_SERVICES = SetsKt.setOf(OAuthService.MAILRU);
    /**
     * Static fields initialize in the order they are written, and createFactories reads INSTANCE
     * and SUPPORTED_SERVICES. Moving this declaration above them would make those reads see null.
     */
    private static final Map<OAuthService, Function1<Context, OAuthProvider>> factories = INSTANCE.createFactories();

    private OAuthProviderRegistry() {
    }

    /**
     * With MAILRU unavailable the result is empty, so getProvider returns null for every service.
     * Any other available service would only be logged, never mapped.
     */
    private final Map<OAuthService, Function1<Context, OAuthProvider>> createFactories() {
        Map factoryMap = new LinkedHashMap<>();
        Iterable iterable = SUPPORTED_SERVICES;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (ServiceAvailabilityChecker.INSTANCE.isAvailable((OAuthService) obj)) {
                arrayList.add(obj);
            }
        }
        for (OAuthService oAuthService : (ArrayList<OAuthService>) arrayList) {
            if (oAuthService == OAuthService.MAILRU) {
                factoryMap.put(OAuthService.MAILRU, ContextProviderFactory.INSTANCE);
            } else {
                AppLogger.INSTANCE.warn("Unknown provider " + oAuthService);
            }
        }
        return factoryMap;
    }

    /**
     * Returns null when the service has no factory or its factory yields null, and a null result
     * is not cached. The cached provider is built with the context of the first successful call,
     * and later calls reuse it even when given another context.
     */
    public final AuthProvider getProvider(OAuthService vkOAuthService, Context context) {
        Intrinsics.checkNotNullParameter(vkOAuthService, "vkOAuthService");
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<OAuthService, OAuthProvider> map = providerCache;
        OAuthProvider oAuthProviderInvoke = map.get(vkOAuthService);
        if (oAuthProviderInvoke == null) {
            Function1<Context, OAuthProvider> function1 = factories.get(vkOAuthService);
            if (function1 == null) {
                return null;
            }
            oAuthProviderInvoke = (OAuthProvider) function1.invoke(context);
            if (oAuthProviderInvoke == null) {
                return null;
            }
            map.put(vkOAuthService, oAuthProviderInvoke);
        }
        return new DelegatingProvider(oAuthProviderInvoke);
    }
}
