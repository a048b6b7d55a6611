/*
 * Sets the SendBIEvent use case on a UserEventTracker that was created elsewhere. injectMembers
 * fetches the use case from the provider and assigns it through injectSendBIEvent.
 */
package com.zenvitec.booster.internal.feature.userevent;

import com.zenvitec.booster.internal.feature.bievent.domain.SendBIEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEventTracker_MembersInjector implements MembersInjector<UserEventTracker> {
  private final Provider<SendBIEvent> sendBIEventProvider;

  public UserEventTracker_MembersInjector(Provider<SendBIEvent> sendBIEventProvider) {
    this.sendBIEventProvider = sendBIEventProvider;
  }

  public static MembersInjector<UserEventTracker> create(Provider<SendBIEvent> sendBIEventProvider) {
    return new UserEventTracker_MembersInjector(sendBIEventProvider);
  }

  @Override
  public void injectMembers(UserEventTracker instance) {
    injectSendBIEvent(instance, sendBIEventProvider.get());
  }

  public static void injectSendBIEvent(UserEventTracker instance, SendBIEvent sendBIEvent) {
    // The tracker's sendBIEvent field stays unset until this runs, so injection must happen before
    // anything reads that field.
    instance.sendBIEvent = sendBIEvent;
  }
}
