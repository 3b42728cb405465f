/*
 * Decides whether an OAuth service can be used by trying to load a fixed integration class name
 * recorded for it; three services are listed. isAvailable checks one service and is what
 * OAuthProviderRegistry consults while building its factories. getAvailableServices checks every
 * listed service in map order.
 */
package auth.oauth;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.oauth.OAuthService;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class ServiceAvailabilityChecker {
    public static final ServiceAvailabilityChecker INSTANCE = new ServiceAvailabilityChecker();
    private static final Map<OAuthService, String> SERVICE_CLASS_NAMES = MapsKt.mapOf(
            TuplesKt.to(OAuthService.MAILRU,
                    "com.vk.oauth.mail.VkMailOAuthHelper"),
            TuplesKt.to(OAuthService.OK,
                    "com.vk.oauth.ok.VkOkAuthActivity"),
            TuplesKt.to(OAuthService.ESIA,
                    "com.vk.auth.oauth.esia.VkEsiaOauthManager"));

    private ServiceAvailabilityChecker() {
    }

    // A service counts as available only when its integration class is on the classpath.
    private final boolean isClassAvailable(String className) {
        // Class.forName also runs the class's static initializer. Any Throwable is caught, so a
        // class that fails to link or initialize is reported unavailable as well as one that is
        // absent.
        try {
            Class.forName(className);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Copies the entries whose class loads into an insertion-ordered map and returns its keys. The
     * list therefore follows the order of SERVICE_CLASS_NAMES and holds zero to three services.
     */
    public final List<OAuthService> getAvailableServices() {
        Map<OAuthService, String> map = SERVICE_CLASS_NAMES;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<OAuthService, String> entry : map.entrySet()) {
            if (INSTANCE.isClassAvailable(entry.getValue())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add((OAuthService) ((Map.Entry) it.next()).getKey());
        }
        return arrayList;
    }

    /**
     * A service with no entry in SERVICE_CLASS_NAMES is reported unavailable without any class
     * lookup.
     */
    public final boolean isAvailable(OAuthService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        String str = SERVICE_CLASS_NAMES.get(service);
        if (str == null) {
            return false;
        }
        return isClassAvailable(str);
    }
}
