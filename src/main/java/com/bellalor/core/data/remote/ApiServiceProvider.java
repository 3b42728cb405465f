/*
 * Builds and caches one OkHttpClient and one Retrofit service for the API. getService builds
 * Retrofit on first use, and Retrofit in turn asks getOkHttpClient for the shared client. Both
 * getters use double-checked locking on the class monitor. reset drops the cached client and
 * service so the next call rebuilds them.
 */
package com.bellalor.core.data.remote;

import com.bluelinelabs.logansquare.LoganSquareConverterFactory;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.jsonapi.metro.MetroResponse;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.network2.HeadersInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import moe.banana.jsonapi2.JsonApiConverterFactory;
import moe.banana.jsonapi2.ResourceAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * A class responsible for providing the main instance of the API service.
 * It uses Retrofit to create the service.
 *
 * @see BellalorApi
 */
public final class ApiServiceProvider {

    private static volatile BellalorApi cachedService;
    private static OkHttpClient cachedOkHttpClient;
    /**
     * Kept across reset(), so a rebuilt client reuses the same disk cache object.
     */
    private static Cache cachedCache;

    private ApiServiceProvider() {

    }

    private static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new HeadersInterceptor());
        if (cachedCache == null) {
            // 20 * 1024 * 1024 = 20,971,520 bytes of response cache in the app's cache directory.
            cachedCache = new Cache(App.getInstance().getCacheDir(), 20 * 1024 * 1024);
        }
        httpClientBuilder.cache(cachedCache);
        // Read, connect and write each get their own 45-second limit.
        httpClientBuilder.readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).writeTimeout(45, TimeUnit.SECONDS);
        return httpClientBuilder.build();
    }

    private static Retrofit createRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(ApiConfig.getApiUrl());
        // getService already holds the class monitor here; Java monitors are reentrant, so
        // getOkHttpClient's own synchronized block does not deadlock.
        retrofitBuilder.client(getOkHttpClient());
        // Retrofit asks converter factories in the order added: LoganSquare first, then JSON:API
        // for the three registered Metro resource classes, then Moshi with Kotlin reflection last.
        retrofitBuilder.addConverterFactory(new LoganSquareConverterFactory());
        retrofitBuilder.addConverterFactory(JsonApiConverterFactory.create(new Moshi
                .Builder().add(ResourceAdapterFactory.builder()
                        .add(MetroResponse.class)
                        .add(MetroResponse.Line.class)
                        .add(MetroResponse.Line.Station.class)
                        .build())
                .build()));
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(new Moshi
                .Builder().addLast(new KotlinJsonAdapterFactory())
                .build()));
        return retrofitBuilder.build();
    }

    /**
     * Gets a cached instance of OkHttpClient. It doesn't create a new instance
     * every time it's called.
     */
    public static OkHttpClient getOkHttpClient() {
        OkHttpClient client = cachedOkHttpClient;
        if (client == null) {
            synchronized (ApiServiceProvider.class) {
                client = cachedOkHttpClient;
                if (client == null) {
                    cachedOkHttpClient = client = createOkHttpClient();
                }
            }
        }
        return client;
    }

    /**
     * Gets a cached instance of the service. It doesn't create a new instance
     * every time it's called.
     */
    public static BellalorApi getService() {
        BellalorApi service = cachedService;
        if (service == null) {
            synchronized (ApiServiceProvider.class) {
                service = cachedService;
                if (service == null) {
                    cachedService = service = createRetrofit().create(BellalorApi.class);
                }
            }
        }
        return service;
    }

    /**
     * The next getService or getOkHttpClient call builds fresh instances with the current
     * ApiConfig URL; the cache field is not cleared.
     */
    public static void reset() {
        cachedOkHttpClient = null;
        cachedService = null;
    }
}
