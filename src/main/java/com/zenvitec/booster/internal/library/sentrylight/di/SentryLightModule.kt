/*
 * Builds the Dagger network stack used to send events. The SentryConfig feeds an interceptor that
 * adds the auth header, and that interceptor feeds the OkHttpClient. The client, a lenient Gson
 * and the RxJava2 adapter together make up the Retrofit instance that implements SentryAPI. Every
 * binding is SentryScope, so each component creates one of each.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class SentryLightModule {
    companion object {
        @SentryScope
        @Provides
        fun providesGson(): Gson {
            return GsonBuilder()
                .setLenient()
                .create()
        }

        @SentryScope
        @Provides
        fun providesRetrofit(gson: Gson, okHttpClient: OkHttpClient, sentryConfig: SentryConfig): Retrofit {
            return Retrofit.Builder()
                .baseUrl("https://${sentryConfig.host}/api/${sentryConfig.projectId}/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        @SentryScope
        @Provides
        internal fun providesSentryAPI(retrofit: Retrofit): SentryAPI {
            return retrofit.create(SentryAPI::class.java)
        }

        @SentryScope
        @Provides
        fun providesSentryHeaderInterceptor(sentryConfig: SentryConfig): Interceptor {
            // The lambda captures the config, so every request carries the key from the DSN passed
            // to init.
            return Interceptor { chain: Interceptor.Chain -> this.addSentryAuthHeader(sentryConfig, chain) }
        }

        @SentryScope
        @Provides
        fun providesSentryOkHttpClient(headerInterceptor: Interceptor): OkHttpClient {
            return OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .build()
        }

        private fun addSentryAuthHeader(sentryConfig: SentryConfig, chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()

            // addHeader appends rather than replaces, so a header that is already set would end up
            // sent twice.
            requestBuilder.addHeader(
                "X-Sentry-Auth", "Sentry sentry_version=7,sentry_client=example-client/1.0," + "sentry_key=${sentryConfig.sentryKey}"
            )
            return chain.proceed(requestBuilder.build())
        }
    }
}
