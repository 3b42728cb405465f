/*
 * Builds privacy-related page URLs and reports each one to a UrlListener. Each public fetch method
 * hands a Runnable to h2_2.e, and that Runnable does all the work. Inside it, initConfig first
 * resets the shared static state. A country code or fixed suffix is then chosen, and a path suffix
 * is appended to both the remote statement URL and the local base URL. buildUrl adds the language,
 * version and script parameters, and notifyResult hands the URL to the listener and the collected
 * RequestInfo to the static callback. Every run reads and writes the same static fields, so each
 * run depends on its own initConfig call coming first.
 */
package app.privacy;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.openalliance.ad.ppskit.beans.inner.CountryCodeBean;
import com.huawei.openalliance.ad.ppskit.d6_2;
import com.huawei.openalliance.ad.ppskit.u5_2;
import com.huawei.openalliance.ad.ppskit.utils.ServerConfig;
import com.huawei.openalliance.ad.ppskit.utils.h2_2;
import com.huawei.openalliance.ad.ppskit.utils.j1_2;
import com.huawei.openalliance.ad.ppskit.utils.m1_2;
import com.huawei.openalliance.ad.ppskit.utils.r2_2;
import com.huawei.openalliance.ad.ppskit.utils.t1_2;
import com.huawei.openalliance.ad.ppskit.utils.x0_2;
import com.huawei.openalliance.ad.ppskit.x4_2;

import java.util.Locale;

public class PrivacyUrlUtil {
    /**
     * Reloaded by initConfig on every run; it decides the country fallbacks, the path keys and the
     * version string.
     */
    private static boolean isChina;
    /**
     * UNKNOWN is the sentinel that the fetch methods replace with a fallback such as CN, EU or
     * NOSERVICE.
     */
    private static String countryCode = "UNKNOWN";
    /**
     * Remote base URL from the u5_2 lookup in initConfig; when that lookup returns empty, each
     * fetch falls back to baseUrl plus its suffix.
     */
    private static String statementUrl = "";
    /**
     * Local host string from j1_2.e; each fetch appends its suffix here too, so the value can
     * serve as the fallback URL.
     */
    private static String baseUrl = "";
    /**
     * Shared by all fetch methods; while it is null, notifyResult skips the callback step.
     */
    private static UrlCallback callback = null;
    /**
     * Replaced with a fresh instance by initConfig, so the traces and locale values that buildUrl
     * records belong to the latest run.
     */
    private static RequestInfo requestInfo = null;

    /**
     * Stores the given code and returns it unchanged.
     */
    static String setCountryCode(String str) {
        countryCode = str;
        return str;
    }

    /**
     * Delivers its result only through urlListener and the static callback, never as a return
     * value.
     */
    public static void fetchAdInfoUrl(final Context context, final UrlListener urlListener) {
        h2_2.e(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                d6_2.h("PrivacyUrlUtil", "config ad info url, isChina: %s.", Boolean.valueOf(PrivacyUrlUtil.isChina));
                // Must run before isChina or countryCode is read below, because it reloads both
                // and clears the suffixes left by the previous run.
                PrivacyUrlUtil.initConfig(context);
                // Traced for r2_2.w0 true: in China the code is forced to CN; outside China a code
                // of CN becomes UNKNOWN and then NOSERVICE in the next step. When w0 is false, a
                // code of CN outside China is kept.
                if (r2_2.w0(context)) {
                    if (PrivacyUrlUtil.isChina) {
                        PrivacyUrlUtil.setCountryCode("CN");
                    } else if (PrivacyUrlUtil.countryCode.equalsIgnoreCase("CN")) {
                        PrivacyUrlUtil.setCountryCode("UNKNOWN");
                    }
                }
                // Final fallback: UNKNOWN becomes NOSERVICE outside China and CN inside China; any
                // other code is kept as is.
                if (!PrivacyUrlUtil.isChina) {
                    PrivacyUrlUtil.setCountryCode("UNKNOWN".equalsIgnoreCase(PrivacyUrlUtil.countryCode) ? "NOSERVICE" : PrivacyUrlUtil.countryCode);
                } else {
                    PrivacyUrlUtil.setCountryCode(!"UNKNOWN".equalsIgnoreCase(PrivacyUrlUtil.countryCode) ? PrivacyUrlUtil.countryCode : "CN");
                }
                String str = j1_2.e(context, "hiad_adInfoPath") + PrivacyUrlUtil.countryCode;
                PrivacyUrlUtil.baseUrl = PrivacyUrlUtil.baseUrl + str;
                // The suffix ends up appended exactly once. It goes onto the remote URL when one
                // was found; otherwise it goes onto the local base URL, which already received it.
                if (TextUtils.isEmpty(PrivacyUrlUtil.statementUrl)) {
                    d6_2.g("PrivacyUrlUtil", "grs url return null or empty, use local defalut url.");
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.baseUrl;
                } else {
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.statementUrl + str;
                }
                // China and other regions request different version strings.
                PrivacyUrlUtil.notifyResult(PrivacyUrlUtil.buildUrl(context, PrivacyUrlUtil.statementUrl, PrivacyUrlUtil.isChina ? "20210928" : "20210414"), urlListener);
            }
        });
    }

    /**
     * isInHms matters only in China. There, false selects the third-party path and adds the
     * privacyThirdCN trace, while true selects the regular privacy path.
     */
    public static void fetchPrivacyStatementUrl(final Context context, final UrlListener urlListener, final boolean isInHms) {
        h2_2.e(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                d6_2.h("PrivacyUrlUtil", "config privacy statement url, isChina: %s, isInHms: %s.", Boolean.valueOf(PrivacyUrlUtil.isChina), Boolean.valueOf(isInHms));
                PrivacyUrlUtil.initConfig(context);
                // Both China branches apply the same rule, UNKNOWN becomes CN; outside China
                // UNKNOWN becomes EU. Any other code is kept.
                if (!PrivacyUrlUtil.isChina || isInHms) {
                    if (PrivacyUrlUtil.isChina) {
                        PrivacyUrlUtil.setCountryCode(!"UNKNOWN".equalsIgnoreCase(PrivacyUrlUtil.countryCode) ? PrivacyUrlUtil.countryCode : "CN");
                    } else {
                        PrivacyUrlUtil.setCountryCode("UNKNOWN".equalsIgnoreCase(PrivacyUrlUtil.countryCode) ? "EU" : PrivacyUrlUtil.countryCode);
                    }
                } else {
                    PrivacyUrlUtil.setCountryCode(!"UNKNOWN".equalsIgnoreCase(PrivacyUrlUtil.countryCode) ? PrivacyUrlUtil.countryCode : "CN");
                }
                // Path key by case: China without HMS uses hiad_privacyThirdPath, China with HMS
                // uses hiad_privacyPath, and any other case uses hiad_privacyOverseaPath.
                String str = j1_2.e(context, PrivacyUrlUtil.isChina && !isInHms ? "hiad_privacyThirdPath" : PrivacyUrlUtil.isChina ? "hiad_privacyPath" : "hiad_privacyOverseaPath") + PrivacyUrlUtil.countryCode;
                PrivacyUrlUtil.baseUrl = PrivacyUrlUtil.baseUrl + str;
                if (TextUtils.isEmpty(PrivacyUrlUtil.statementUrl)) {
                    d6_2.g("PrivacyUrlUtil", "grs url return null or empty, use local defalut url.");
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.baseUrl;
                } else {
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.statementUrl + str;
                }
                // requestInfo is non-null here only because initConfig created it earlier in this
                // run. The trace records the final code, e.g. privacyEU for an unknown code
                // outside China.
                PrivacyUrlUtil.requestInfo.addTrace("privacy" + PrivacyUrlUtil.countryCode);
                // China builds use the newer statement version, also for the third-party statement
                String version = "20211130";
                // Outside China the version switches to the same string that
                // fetchOaidStatisticsUrl and fetchWhyThisAdUrl use.
                if (PrivacyUrlUtil.isChina && !isInHms) {
                    PrivacyUrlUtil.requestInfo.addTrace("privacyThirdCN");
                } else if (!PrivacyUrlUtil.isChina) {
                    version = "20210414";
                }
                PrivacyUrlUtil.notifyResult(PrivacyUrlUtil.buildUrl(context, PrivacyUrlUtil.statementUrl, version), urlListener);
            }
        });
    }

    /**
     * Replaces any earlier callback for all later fetches; passing null turns the reporting step
     * off.
     */
    public static void setCallback(UrlCallback urlCallback) {
        callback = urlCallback;
    }

    /**
     * language joins the default locale's lowercased language and country with a dash. For
     * example, en_US gives en-us, and a locale with no country gives en-. All three values are
     * also stored in requestInfo, so the callback sees what was sent. For example, statement URL S
     * gives S&language=en-us&version=V&script=X.
     */
    private static String buildUrl(Context context, String str, String version) {
        String language = (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()) + "-") + Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
        String script = m1_2.I(context);
        requestInfo.setVersion(version);
        requestInfo.setLanguage(language);
        requestInfo.setScript(script);
        return str + "&language=" + language + "&version=" + version + "&script=" + script;
    }

    /**
     * Resets all shared state for one run: isChina, countryCode, a new requestInfo, the remote
     * statementUrl and the local baseUrl. Until it runs, both URL fields still hold the previous
     * run's suffixes.
     */
    private static void initConfig(Context context) {
        isChina = x4_2.a(context).d();
        countryCode = new CountryCodeBean(context).a();
        x0_2.J(context).B0(countryCode);
        requestInfo = new RequestInfo();
        // The lookup receives the freshly read countryCode, before any fetch method's fallback
        // rules rewrite it.
        statementUrl = u5_2.a(context).b(context, ServerConfig.a(), countryCode, ServerConfig.d(), "privacyBaseUrl" + j1_2.b(context));
        if (d6_2.f()) {
            d6_2.e("PrivacyUrlUtil", "app: %s base url for %s is: %s", ServerConfig.a(), "privacyBaseUrl", t1_2.a(statementUrl));
        }
        baseUrl = j1_2.e(context, "hiad_privacyServer_host");
    }

    /**
     * Appends the fixed suffix COMMON instead of a country code, so the region affects only the
     * remote lookup in initConfig.
     */
    public static void fetchAboutOaidUrl(final Context context, final UrlListener urlListener) {
        h2_2.e(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                d6_2.g("PrivacyUrlUtil", "config aboutOaid url.");
                PrivacyUrlUtil.initConfig(context);
                String str = j1_2.e(context, "hiad_oaidPath") + "COMMON";
                PrivacyUrlUtil.baseUrl = PrivacyUrlUtil.baseUrl + str;
                if (TextUtils.isEmpty(PrivacyUrlUtil.statementUrl)) {
                    d6_2.g("PrivacyUrlUtil", "grs url return null or empty, use local defalut url.");
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.baseUrl;
                } else {
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.statementUrl + str;
                }
                PrivacyUrlUtil.notifyResult(PrivacyUrlUtil.buildUrl(context, PrivacyUrlUtil.statementUrl, "20201031"), urlListener);
            }
        });
    }

    /**
     * Exactly one of onSuccess or onFailure runs first. The callback then receives requestInfo in
     * both cases.
     */
    private static void notifyResult(String str, UrlListener urlListener) {
        if (!TextUtils.isEmpty(str)) {
            d6_2.h("PrivacyUrlUtil", "statement url= %s", t1_2.a(str));
            urlListener.onSuccess(str);
        } else {
            urlListener.onFailure();
        }
        if (callback != null) {
            callback.onResult(requestInfo);
        }
    }

    public static void fetchOaidStatisticsUrl(final Context context, final UrlListener urlListener) {
        h2_2.e(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                d6_2.h("PrivacyUrlUtil", "config oaid statistics url, isChina: %s", Boolean.valueOf(PrivacyUrlUtil.isChina));
                PrivacyUrlUtil.initConfig(context);
                // China gets CN with a warning log; every other case gets OVERSEA, whatever code
                // initConfig read.
                if (PrivacyUrlUtil.isChina) {
                    d6_2.j("PrivacyUrlUtil", "should never enter here, oaid statistics not available for China rom.");
                    PrivacyUrlUtil.setCountryCode("CN");
                } else {
                    PrivacyUrlUtil.setCountryCode("OVERSEA");
                }
                String str = j1_2.e(context, "hiad_statisticsPath") + PrivacyUrlUtil.countryCode;
                PrivacyUrlUtil.baseUrl = PrivacyUrlUtil.baseUrl + str;
                if (TextUtils.isEmpty(PrivacyUrlUtil.statementUrl)) {
                    d6_2.g("PrivacyUrlUtil", "grs url return null or empty, use local defalut url.");
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.baseUrl;
                } else {
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.statementUrl + str;
                }
                PrivacyUrlUtil.notifyResult(PrivacyUrlUtil.buildUrl(context, PrivacyUrlUtil.statementUrl, "20210414"), urlListener);
            }
        });
    }

    public static void fetchWhyThisAdUrl(final Context context, final UrlListener urlListener) {
        h2_2.e(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                d6_2.h("PrivacyUrlUtil", "config whyThisAdStatement url, isChina: %s", Boolean.valueOf(PrivacyUrlUtil.isChina));
                PrivacyUrlUtil.initConfig(context);
                // The suffix carries country=CN or country=OVERSEA based on isChina alone;
                // countryCode is not used in it.
                String str = j1_2.e(context, "haid_third_ad_info") + (PrivacyUrlUtil.isChina ? "country=CN" : "country=OVERSEA");
                PrivacyUrlUtil.baseUrl = PrivacyUrlUtil.baseUrl + str;
                if (TextUtils.isEmpty(PrivacyUrlUtil.statementUrl)) {
                    d6_2.g("PrivacyUrlUtil", "grs url return null or empty, use local defalut url.");
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.baseUrl;
                } else {
                    PrivacyUrlUtil.statementUrl = PrivacyUrlUtil.statementUrl + str;
                }
                PrivacyUrlUtil.notifyResult(PrivacyUrlUtil.buildUrl(context, PrivacyUrlUtil.statementUrl, "20210414"), urlListener);
            }
        });
    }
}
