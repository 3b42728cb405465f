/*
 * Defines a Retrofit endpoint that fetches slot data by id and parses the JSON body into
 * RbSlotResponse through Moshi, using reflection-based Kotlin adapters. The companion builds one
 * service when it is first loaded, and all callers share that service.
 */
package com.bellalor.core.data.remote

import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface RbApiService {

    /**
     * The id is resolved as a path relative to the base URL, and every map entry becomes a query
     * parameter.
     */
    @GET("{id}")
    fun fetchRbSlots(@Path("id") id: String, @QueryMap params: Map<String, String>): Call<RbSlotResponse?>

    object ServiceFactory {

        fun createService(): RbApiService {
            val httpClientBuilder = OkHttpClient.Builder()
            // This is a plain client with default OkHttp settings, with no interceptors or custom
            // timeouts added.
            val httpClient = httpClientBuilder.build()
            val builder = Retrofit.Builder()
            builder
                .baseUrl("https://m.ads.example/mobile/")
                .client(httpClient)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))

            return builder.build().create(RbApiService::class.java)
        }
    }

    companion object {
        val service = ServiceFactory.createService()
    }
}
