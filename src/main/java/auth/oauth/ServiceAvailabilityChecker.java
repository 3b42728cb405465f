package auth.oauth;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.oauth.OAuthService;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s10.l_2;

import t10.m_2;

public final class ServiceAvailabilityChecker {
    public static final ServiceAvailabilityChecker INSTANCE = new ServiceAvailabilityChecker();
    /**
     * Each service maps to the class whose presence decides availability. A service missing from
     * this map is never available.
     */
    private static final Map<OAuthService, String> SERVICE_CLASS_NAMES = m_2.k(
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
        Object obj;
        try {
            l_2.a_2 companion = l_2.b;
            // Class.forName also initializes the class, so its static initializer runs on the
            // first successful check.
            Class.forName(className);
            obj = l_2.b(Boolean.TRUE);
        } catch (Throwable th) {
            l_2.a_2 companion2 = l_2.b;
            obj = l_2.b(s10.m_2.a(th));
        }
        Object fallback = Boolean.FALSE;
        if (l_2.f(obj)) {
            obj = fallback;
        }
        return ((Boolean) obj).booleanValue();
    }

    /**
     * Every call repeats the class lookups. Services keep the order in which the map yields them.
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
     * A service with no mapped class name is reported as unavailable.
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
