/*
 * Produces an Ad through AdEngine in one of three ways. With a slot id, it passes the cached ad
 * through an EventManager from the engine config and then processes the result. With only a cached
 * ad, it processes that ad directly, and otherwise it uses the base class's loadAd. create and
 * createWithAd always pass a null slot id, so the first path is reached only through the
 * constructor. AdTypeConfig supplies the parser, processor and EventManager, and marks loading as
 * synchronous.
 */
package com.my.target;

import android.content.Context;

import com.my.target.Ad;
import ad.core.AdRequestParams;
import ad.core.AdResultProcessor;
import ad.core.AdResultProcessorFactory;
import ad.core.ResponseParser;
import ad.core.ResponseParserFactory;
import ad.core.Strings;

public final class AdLoaderImpl extends AdEngine<Ad> {
    public final Ad cachedAd;
    public final String slotId;

    public AdLoaderImpl(AdRequestParams configuration, AdRequest.AdRequestConfig requestConfig,
                         Ad cachedAd, String slotId) {
        super(new AdTypeConfig(), configuration, requestConfig);
        this.cachedAd = cachedAd;
        this.slotId = slotId;
    }

    public static AdEngine<Ad> create(AdRequestParams configuration,
                                      AdRequest.AdRequestConfig requestConfig) {
        return new AdLoaderImpl(configuration, requestConfig, null, null);
    }

    public static AdEngine<Ad> createWithAd(Ad ad,
                                            AdRequestParams configuration,
                                            AdRequest.AdRequestConfig requestConfig) {
        return new AdLoaderImpl(configuration, requestConfig, ad, null);
    }

    @Override
    public Ad loadAd(AdRequest adRequest, Context context) {
        Ad result;

        // The slot id takes priority over the cached ad; the cached ad is still passed to the
        // handler.
        if (slotId != null) {
            result = engineConfig.createCache()
                    .handleResponse(slotId, Strings.of(""), cachedAd,
                            requestParams, requestConfig, adRequest, context);
            result = processAd(result, context);
        } else if (cachedAd != null) {
            result = processAd(cachedAd, context);
        } else {
            // With neither a slot id nor a cached ad, loading goes through the base engine.
            result = super.loadAd(adRequest, context);

        }
        return result;
    }

    public static class AdTypeConfig implements AdEngineConfig<Ad> {
        @Override
        public ResponseParser createResponseParser() {
            return ResponseParserFactory.create();
        }

        @Override
        public boolean isAsync() {
            // Loading for this ad type is reported as synchronous.
            return false;
        }

        @Override
        public AdResultProcessor<Ad> createStore() {
            return AdResultProcessorFactory.create();
        }

        @Override
        public EventManager<Ad> createCache() {
            return TypeImChatItem.createEventManager();
        }
    }
}
