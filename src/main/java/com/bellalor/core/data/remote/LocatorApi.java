/*
 * Declares a Retrofit endpoint that posts one form field named json to a URL chosen by the caller.
 * The reply is parsed with LoganSquare into a LocatorJsonResponse. The shared service is built
 * once, when the interface is first initialised.
 */
package com.bellalor.core.data.remote;

import com.bluelinelabs.logansquare.LoganSquareConverterFactory;
import com.bellalor.core.util.locationtracker.network.LocatorJsonResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface LocatorApi {
    LocatorApi service = LocatorApiFactory.createService();

    @FormUrlEncoded
    @POST("")
    Call<LocatorJsonResponse> fetchLocation(@Url String url, @Field("json") String body);

    class LocatorApiFactory {
        public static LocatorApi createService() {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            return new Retrofit.Builder()
                    .baseUrl("https://api.lbs.yandex.net/")
                    .client(httpClientBuilder.build())
                    .addConverterFactory(new LoganSquareConverterFactory())
                    .build()
                    .create(LocatorApi.class);
        }
    }
}
