/*
 * Implements the platform abstraction on Huawei Mobile Services. It exposes the advertising id,
 * the service availability check and parsing of SMS retriever results, and hands out helper
 * objects kept in shared LazyValue holders. The log, message factory and SMS handler live in
 * static fields: the instance setters write them and static getters read them, so the push service
 * and SMS receiver classes can reach them without an instance. While a field is null, its getter
 * returns a do-nothing implementation, so callbacks that arrive before the setters run are dropped
 * instead of failing.
 */
package ru.pelraro.libverify.platform.huawei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.support.api.client.Status;

import huaweiidprovider.HuaweiIdProvider;
import huaweiservices.HuaweiAdvertising;
import huaweiservices.HuaweiJwsService;
import huaweismsretriever.HuaweiSmsRetrieverManager;
import huaweiutils.HuaweiUtils;
import idprovider.IdProviderService;
import platformapi.InternalFactory;
import platformapi.JwsService;
import platformapi.PlatformLog;
import platformapi.PlatformUtils;
import platformapi.SmsRetrievedHandler;
import platformapi.SmsRetrieverResult;

import java.io.IOException;
import java.util.Map;

import lazy.Consumer;
import lazy.LazyValue;

import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.core.ServiceType;
import ru.pelraro.libverify.platform.huawei.sms.SmsRetrieverReceiver;

import smsretriever.SmsRetrieverPlatformManager;
import storage.KeyValueStorage;

public class HuaweiCoreService implements PlatformCoreService {

    /**
     * Shared by every instance and read only through the getters below; the last setter call wins,
     * and setting null brings back the no-op fallback.
     */
    public static PlatformLog log;
    public static InternalFactory internalFactory;
    public static SmsRetrievedHandler smsRetrieverService;

    public static final PlatformLog noOpLog = new PlatformLog() {

        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
        }

        @Override
        public void warning(String tag, String message) {
        }

        @Override
        public void critical(String tag, String message) {
        }

    };

    public static PlatformLog getLog() {
        return (log != null) ? log : noOpLog;
    }

    /**
     * Fallback that ignores token refreshes and messages; getInternalFactory returns it until a
     * non-null factory is set, so push callbacks received earlier are lost.
     */
    public static final InternalFactory noOpInternalFactory = new InternalFactory() {

        @Override
        public void onTokenRefresh(Context context) {
        }

        @Override
        public void onMessageReceived(Context context, String sender, Map<String, String> data) {
        }

    };

    public static InternalFactory getInternalFactory() {
        return (internalFactory != null) ? internalFactory : noOpInternalFactory;
    }

    public static final SmsRetrievedHandler noOpSmsRetrieverService = new SmsRetrievedHandler() {

        @Override
        public void onSmsRetrieved(Context context, Intent data) {
        }

    };

    public static SmsRetrievedHandler getSmsRetrieverService() {
        return (smsRetrieverService != null) ? smsRetrieverService : noOpSmsRetrieverService;
    }

    /**
     * These holders are static, so all instances share the object each LazyValue yields from its
     * constructor lambda.
     */
    public static final LazyValue<PlatformUtils> utilsHolder = new LazyValue<>(() -> new HuaweiUtils());

    @Override
    public PlatformUtils getUtils() {
        return utilsHolder.get();
    }

    /**
     * Returns the Huawei advertising id, caching it in the given storage;
     * falls back to the cached value when the service returns an empty id.
     */
    @Override
    public String ObtainAdvertisingId(Context context, KeyValueStorage keyValueStorage) {
        // When the HuaweiAdvertising disabled flag is set, the query is skipped, nothing is logged
        // and null is returned.
        if (!HuaweiAdvertising.disabled.get()) {
            Exception ex;
            String errorMessage = "getAdvertisingId - unknown error";
            final PlatformLog log = getLog();
            log.info("HuaweiAdvertisingHelper", "getAdvertisingId - query android id");
            try {
                final AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // A null info and a user limiting ad tracking both end in the warning and a null
                // result; the stored id is not consulted then.
                if (info != null && !info.isLimitAdTrackingEnabled()) {
                    // A null or empty id from the service falls back to the id stored under
                    // instance_advertising_id by an earlier successful call.
                    if (TextUtils.isEmpty(info.getId())) {
                        return keyValueStorage.getValue("instance_advertising_id");
                    } else {
                        // Stores the fresh id before returning it, so a later call that gets an
                        // empty id can still return this one.
                        keyValueStorage.putValue("instance_advertising_id", info.getId()).commit();
                        return info.getId();
                    }
                } else {
                    log.warning("HuaweiAdvertisingHelper", "getAdvertisingId - Huawei Mobile AdvertisingId usage blocked by a user");
                }
                return null;
            } catch (IOException e) {
                // An IOException replaces the default text with a connection-specific message; any
                // other exception keeps the unknown-error text, and both reach the single error
                // log and return null.
                errorMessage = "getAdvertisingId - Unrecoverable error connecting to Huawei services (e.g.,\nthe old version of the service doesn't support getting AdvertisingId)";
                ex = e;
            } catch (Exception e2) {
                ex = e2;
            }
            log.error("HuaweiAdvertisingHelper", errorMessage, ex);
        }
        return null;
    }

    public static final LazyValue<HuaweiIdProvider> idProviderServiceHolder = new LazyValue<>(() -> new HuaweiIdProvider());

    @Override
    public IdProviderService getIdProviderService() {
        return idProviderServiceHolder.get();
    }

    public static final LazyValue<HuaweiSmsRetrieverManager> smsPlatformManagerHolder = new LazyValue<>(() -> new HuaweiSmsRetrieverManager());

    @Override
    public SmsRetrieverPlatformManager getSmsRetrieverPlatformManager() {
        return smsPlatformManagerHolder.get();
    }

    public static final LazyValue<JwsService> jwsServiceHolder = new LazyValue<>(() -> new HuaweiJwsService());

    @Override
    public JwsService getJwsService() {
        return jwsServiceHolder.get();
    }

    /**
     * Checks whether Huawei Mobile Services are available
     */
    @Override
    public boolean isServiceAvailable(Context context, Consumer<String> callback) {
        final PlatformLog log = getLog();
        final HuaweiApiAvailability instance = HuaweiApiAvailability.getInstance();
        final int result = instance.isHuaweiMobileServicesAvailable(context);
        final String errorText = instance.getErrorString(result);
        log.info("HuaweiHelper", String.format("play service check result: %s", errorText));

        // Only codes 1, 3 and 9 count as unavailable; any other code, 0 included, returns true
        // without calling the callback.
        final boolean hasErrors = result == 1 ||
                result == 3 ||
                result == 9;
        if (hasErrors) {
            // A null callback is allowed; the error text is then only logged.
            if (callback != null) {
                callback.accept(errorText);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.Huawei;
    }

    @Override
    public void setLog(PlatformLog instance) {
        log = instance;
    }

    @Override
    public void setInternalFactory(InternalFactory instance) {
        internalFactory = instance;
    }

    @Override
    public void setSmsRetrieverService(SmsRetrievedHandler instance) {
        smsRetrieverService = instance;
    }

    @Override
    public SmsRetrieverResult SmsRetrieverService(Bundle data) {
        // statusCode is reassigned on every path that builds a result, while message stays empty
        // unless SMS text is present.
        int statusCode = SmsRetrieverReceiver.statusCodeOk;
        String message = "";

        Status status = (Status) data.get("com.huawei.hms.auth.api.phone.EXTRA_STATUS");
        // A bundle without the status extra yields null rather than a result object.
        if (status == null) {
            return null;
        }
        // A nonzero status is passed through with an empty message, and the SMS extra is never
        // read.
        if (status.getStatusCode() != 0) {
            statusCode = status.getStatusCode();
        } else {
            String smsMessage = (String) data.get("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // A success status with no SMS text is reported as code 13 with an empty message.
            if (TextUtils.isEmpty(smsMessage)) {
                statusCode = 13;
            } else {
                statusCode = status.getStatusCode();
                message = smsMessage;
            }
        }

        return new SmsRetrieverResult(statusCode, message);
    }

}
