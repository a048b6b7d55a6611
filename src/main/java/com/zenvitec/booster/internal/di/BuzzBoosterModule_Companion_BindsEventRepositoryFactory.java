/*
 * Builds an EventRepository by passing a RemoteEventDataSource and a LocalEventDataSource to
 * BuzzBoosterModule.Companion.bindsEventRepository. get() pulls both data sources from their
 * providers on each call, and the static bindsEventRepository does the same with values passed in
 * directly.
 */
package com.zenvitec.booster.internal.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzBoosterModule_Companion_BindsEventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteDataSourceProvider;

  private final Provider<LocalEventDataSource> localDataSourceProvider;

  public BuzzBoosterModule_Companion_BindsEventRepositoryFactory(Provider<RemoteEventDataSource> remoteDataSourceProvider, Provider<LocalEventDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public EventRepository get() {
    // The remote provider is asked first, then the local one. This factory caches nothing, so
    // whether the same repository comes back depends on the module method and the providers.
    return bindsEventRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static BuzzBoosterModule_Companion_BindsEventRepositoryFactory create(Provider<RemoteEventDataSource> remoteDataSourceProvider, Provider<LocalEventDataSource> localDataSourceProvider) {
    return new BuzzBoosterModule_Companion_BindsEventRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static EventRepository bindsEventRepository(RemoteEventDataSource remoteDataSource, LocalEventDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null repository is passed on.
    return Preconditions.checkNotNullFromProvides(BuzzBoosterModule.Companion.bindsEventRepository(remoteDataSource, localDataSource));
  }
}
