/*
 * Supplies FCMNotificationHandler objects to the Dagger graph. get() resolves the message
 * renderer, token sender and intent mapper providers in that order and hands them to newInstance,
 * which calls the handler constructor. create only wraps the providers and resolves nothing. No
 * instance is stored, so every get() constructs a new handler.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMNotificationHandler_Factory implements Factory<FCMNotificationHandler> {
  private final Provider<MessageRenderer> messageRendererProvider;

  private final Provider<SendFCMToken> sendFCMTokenProvider;

  private final Provider<IntentMapper> intentMapperProvider;

  public FCMNotificationHandler_Factory(Provider<MessageRenderer> messageRendererProvider,
      Provider<SendFCMToken> sendFCMTokenProvider, Provider<IntentMapper> intentMapperProvider) {
    this.messageRendererProvider = messageRendererProvider;
    this.sendFCMTokenProvider = sendFCMTokenProvider;
    this.intentMapperProvider = intentMapperProvider;
  }

  @Override
  public FCMNotificationHandler get() {
    // If a provider throws here, the exception propagates out of get() and no handler is built.
    return newInstance(messageRendererProvider.get(), sendFCMTokenProvider.get(), intentMapperProvider.get());
  }

  public static FCMNotificationHandler_Factory create(
      Provider<MessageRenderer> messageRendererProvider,
      Provider<SendFCMToken> sendFCMTokenProvider, Provider<IntentMapper> intentMapperProvider) {
    return new FCMNotificationHandler_Factory(messageRendererProvider, sendFCMTokenProvider, intentMapperProvider);
  }

  /**
   * Can be called directly when all three dependencies are already in hand, bypassing the
   * providers.
   */
  public static FCMNotificationHandler newInstance(MessageRenderer messageRenderer,
      SendFCMToken sendFCMToken, IntentMapper intentMapper) {
    return new FCMNotificationHandler(messageRenderer, sendFCMToken, intentMapper);
  }
}
