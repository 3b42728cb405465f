/*
 * Abstracts one mobile-services platform behind getters for its sub-services, setters through
 * which the caller injects logging, a factory and an SMS handler, and a query naming which
 * platform it is.
 */
package ru.pelraro.libverify.platform.core;

import android.content.Context;
import android.os.Bundle;

import idprovider.IdProviderService;
import lazy.Consumer;
import platformapi.InternalFactory;
import platformapi.JwsService;
import platformapi.PlatformLog;
import platformapi.PlatformUtils;
import platformapi.SmsRetrievedHandler;
import platformapi.SmsRetrieverResult;
import smsretriever.SmsRetrieverPlatformManager;
import storage.KeyValueStorage;

/**
 * libverify's mobile-services platform (push, SMS retriever, advertising id, attestation), written
 * from its implementer HuaweiCoreService.
 */
public interface PlatformCoreService {

    PlatformUtils getUtils();

    /**
     * Takes a KeyValueStorage besides the Context; how the id is obtained is left to the
     * implementer.
     */
    String ObtainAdvertisingId(Context context, KeyValueStorage keyValueStorage);

    IdProviderService getIdProviderService();

    SmsRetrieverPlatformManager getSmsRetrieverPlatformManager();

    JwsService getJwsService();

    /**
     * Answers with a boolean at once and is also handed a Consumer<String> callback.
     */
    boolean isServiceAvailable(Context context, Consumer<String> callback);

    ServiceType getServiceType();

    /**
     * This and the next two setters inject collaborators after construction rather than through a
     * constructor.
     */
    void setLog(PlatformLog instance);

    void setInternalFactory(InternalFactory instance);

    void setSmsRetrieverService(SmsRetrievedHandler instance);

    /**
     * Maps a Bundle of data to an SmsRetrieverResult.
     */
    SmsRetrieverResult SmsRetrieverService(Bundle data);
}
