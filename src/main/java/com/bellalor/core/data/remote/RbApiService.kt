package com.bellalor.core.data.remote

import adapters.MoshiAdapter
import com.bellalor.core.data.remote.model.jsonapi.rbslots.RbSlotResponse
import com.squareup.moshi.Moshi
import i80.f_2
import i80.s_2
import i80.u_2
import m60.a0_2
import retrofit2.Call
import retrofit2.Retrofit

interface RbApiService {

    @f_2("{id}")
    fun fetchRbSlots(@s_2("id") id: String, @u_2 params: Map<String, String>): Call<RbSlotResponse?>

    object ServiceFactory {

        fun createService(): RbApiService {
            val httpClientBuilder = a0_2.a_2()
            val httpClient = httpClientBuilder.d()
            val builder = Retrofit.Builder()
            builder
                .baseUrl("https://m.ads.example/mobile/")
                .f(httpClient)
                .a(h80.a_2.a(Moshi.Builder().a(MoshiAdapter()).build()))

            return builder.build().create(RbApiService::class.java)
        }
    }

    companion object {
        /**
         * Created once, when the companion object is first used.
         */
        val service = ServiceFactory.createService()
    }
}
