package com.bellalor.core.data.remote;

import com.bluelinelabs.logansquare.LoganSquareConverterFactory;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.jsonapi.metro.MetroResponse;
import com.squareup.moshi.p_2;

import app.network2.HeadersInterceptor;

import java.util.concurrent.TimeUnit;

import m60.a0_2;

import moe.banana.jsonapi2.h_2;
import moe.banana.jsonapi2.r_2;

import retrofit2.t_2;

/**
 * A class responsible for providing the main instance of the API service.
 * It uses Retrofit to create the service.
 *
 * @see BellalorApi
 */
public final class ApiServiceProvider {

    private static volatile BellalorApi cachedService;
    private static a0_2 cachedOkHttpClient;

    private ApiServiceProvider() {

    }

    private static a0_2 createOkHttpClient() {
        a0_2.a_2 httpClientBuilder = new a0_2.a_2();
        httpClientBuilder.a(new HeadersInterceptor());
        // 20 * 1024 * 1024 = 20,971,520 bytes, i.e. 20 MiB.
        m60.c_2 cacheDir = new m60.c_2(App.getInstance().getCacheDir(), 20 * 1024 * 1024);
        httpClientBuilder.e(cacheDir);
        // Three separate 45-second limits. Changing one leaves the others as they are.
        httpClientBuilder.T(45, TimeUnit.SECONDS).g(45, TimeUnit.SECONDS).W(45, TimeUnit.SECONDS);
        return httpClientBuilder.d();
    }

    private static t_2 createRetrofit() {
        t_2.b_2 retrofitBuilder = new t_2.b_2();
        retrofitBuilder.b(ApiConfig.getApiUrl());
        retrofitBuilder.f(getOkHttpClient());
        // Retrofit asks converter factories in the order they were added, so LoganSquare gets
        // first pick of each type.
        retrofitBuilder.a(new LoganSquareConverterFactory());
        // Only MetroResponse and its nested Line and Station types are registered with this
        // jsonapi2 adapter.
        retrofitBuilder.a(h_2.b(new p_2
                .a_2().a(r_2.b()
                        .a(MetroResponse.class)
                        .a(MetroResponse.Line.class)
                        .a(MetroResponse.Line.Station.class)
                        .b())
                .c()));
        retrofitBuilder.a(h80.a_2.a(new p_2
                .a_2().b(new el.a_2())
                .c()));
        return retrofitBuilder.d();
    }

    /**
     * Gets a cached instance of OkHttpClient. It doesn't create a new instance
     * every time it's called.
     */
    public static a0_2 getOkHttpClient() {
        a0_2 service = cachedOkHttpClient;
        if (service == null) {
            synchronized (ApiServiceProvider.class) {
                service = cachedOkHttpClient;
                if (service == null) {
                    cachedOkHttpClient = service = createOkHttpClient();
                }
            }
        }
        return service;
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
                    // createRetrofit() calls getOkHttpClient(), which takes this same class lock.
                    // Java monitors are reentrant, so this does not deadlock.
                    cachedService = service = createRetrofit().b(BellalorApi.class);
                }
            }
        }
        return service;
    }

    /**
     * The next getter call builds new instances. Callers already holding the old client or service
     * keep using them.
     */
    public static void reset() {
        cachedOkHttpClient = null;
        cachedService = null;
    }
}
