/*
 * Builds the SentryLight object graph from a single SentryConfig and injects its SentryAPI field.
 * The builder requires a config, and the private constructor then runs initialize. initialize
 * chains the providers: the config feeds a header interceptor, which feeds the OkHttp client, and
 * Retrofit is built from Gson, the client and the config, then feeds the SentryAPI. DoubleCheck
 * memoizes each link, so within one component each object is created lazily, at most once, and
 * shared by all later injections.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.zenvitec.booster.internal.library.sentrylight.SentryLight;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight_MembersInjector;
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig;
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSentryLightComponent implements SentryLightComponent {
  private Provider<Gson> providesGsonProvider;

  private Provider<SentryConfig> setSentryConfigProvider;

  private Provider<Interceptor> providesSentryHeaderInterceptorProvider;

  private Provider<OkHttpClient> providesSentryOkHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<SentryAPI> providesSentryAPI$buzz_booster_releaseProvider;

  private final DaggerSentryLightComponent sentryLightComponent = this;

  // The constructor is private, so instances come only from the builder, which guarantees a
  // non-null config.
  private DaggerSentryLightComponent(SentryConfig sentryConfigParam) {

    initialize(sentryConfigParam);

  }

  public static SentryLightComponent.Builder builder() {
    return new SentryLightBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SentryConfig sentryConfigParam) {
    // Assignment order matters because each create call captures provider fields that are already
    // set. Moving a line above its inputs would hand a null provider to the next link.
    this.providesGsonProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesGsonFactory.create());
    // InstanceFactory returns the supplied config; an existing object needs no memoizing.
    this.setSentryConfigProvider = InstanceFactory.create(sentryConfigParam);
    this.providesSentryHeaderInterceptorProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryHeaderInterceptorFactory.create(setSentryConfigProvider));
    this.providesSentryOkHttpClientProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory.create(providesSentryHeaderInterceptorProvider));
    this.providesRetrofitProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesRetrofitFactory.create(providesGsonProvider, providesSentryOkHttpClientProvider, setSentryConfigProvider));
    this.providesSentryAPI$buzz_booster_releaseProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory.create(providesRetrofitProvider));
  }

  @Override
  public void inject(SentryLight light) {
    injectSentryLight(light);
  }

  private SentryLight injectSentryLight(SentryLight instance) {
    // The first call builds the whole chain, and later calls reuse the same SentryAPI.
    SentryLight_MembersInjector.injectSentryAPI(instance, providesSentryAPI$buzz_booster_releaseProvider.get());
    return instance;
  }

  private static final class SentryLightBuilder implements SentryLightComponent.Builder {
    private SentryConfig sentryConfig;

    @Override
    public SentryLightBuilder setSentryConfig(SentryConfig sentryConfigParam) {
      this.sentryConfig = Preconditions.checkNotNull(sentryConfigParam);
      return this;
    }

    @Override
    public SentryLightComponent build() {
      // Throws IllegalStateException if setSentryConfig was never called.
      Preconditions.checkBuilderRequirement(sentryConfig, SentryConfig.class);
      return new DaggerSentryLightComponent(sentryConfig);
    }
  }
}
