/*
 * Wires the networking graph for Dagger. The default header map feeds an OkHttp interceptor, the
 * interceptor goes into the OkHttp client, and the client, Gson and the @BaseUrl string build the
 * Retrofit instance that creates BuzzBoosterApi. Every binding carries @BuzzBoosterScope, so each
 * object, including the header map, is built once per scoped component and then shared.
 */
package com.zenvitec.booster.internal.library.network.di

import android.content.Context
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A dagger module for create graph around network.
 */
@dagger.Module
abstract class NetworkModule {
    companion object {
        @BuzzBoosterScope
        @Provides
        fun provideDefaultHeaders(context: Context): Map<String, String> = HeaderBuilder("3.0.2", 30006).buildDefaultHeaders(context)

        @BuzzBoosterScope
        @Provides
        internal fun providesBuzzBoosterApi(retrofit: Retrofit): BuzzBoosterApi {
            return retrofit.create(BuzzBoosterApi::class.java)
        }

        @BuzzBoosterScope
        @Provides
        fun providesGson(): Gson {
            // Lenient mode lets Gson accept some JSON that strict parsing would reject.
            return GsonBuilder()
                .setLenient()
                .create()
        }

        @BuzzBoosterScope
        @Provides
        fun providesHeaderInterceptor(headers: Map<String, String>): Interceptor {
            return Interceptor { chain ->
                addHeadersAndProceed(headers, chain)
            }
        }

        private fun addHeadersAndProceed(
            headers: Map<String, String>,
            chain: Interceptor.Chain,
        ): Response {
            val requestBuilder = chain.request().newBuilder()
            // addHeader appends rather than replaces, so a header already on the request, such as
            // one from an endpoint's @Header, is kept and this map's value is added beside it.
            for (header in headers) {
                requestBuilder.addHeader(header.key, header.value)
            }
            return chain.proceed(requestBuilder.build())
        }

        @BuzzBoosterScope
        @Provides
        fun providesOkHttpClient(headerInterceptor: Interceptor): OkHttpClient {
            return OkHttpClient.Builder()
                // Header
                .addInterceptor(headerInterceptor)
                .build()
        }

        @BuzzBoosterScope
        @Provides
        fun providesRetrofit(
            gson: Gson,
            okHttpClient: OkHttpClient,
            @BaseUrl baseUrl: String,
        ): Retrofit {
            // RxJava2CallAdapterFactory.create() executes each call synchronously on the
            // subscribing thread, so callers choose the thread through subscribeOn.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }
}
