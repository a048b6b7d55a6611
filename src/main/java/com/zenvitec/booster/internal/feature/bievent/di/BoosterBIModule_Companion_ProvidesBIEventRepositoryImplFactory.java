/*
 * Dagger factory for the BI EventRepository: get() reads a RemoteEventDataSource and a
 * LocalEventDataSource from their providers. It passes both to
 * BoosterBIModule.Companion.providesBIEventRepositoryImpl, which builds a BIEventRepositoryImpl
 * typed as EventRepository.
 */
package com.zenvitec.booster.internal.feature.bievent.di;

import com.zenvitec.booster.internal.feature.event.domain.EventRepository;
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory implements Factory<EventRepository> {
  private final Provider<RemoteEventDataSource> remoteDataSourceProvider;

  private final Provider<LocalEventDataSource> localDataSourceProvider;

  public BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(Provider<RemoteEventDataSource> remoteDataSourceProvider, Provider<LocalEventDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public EventRepository get() {
    // Java evaluates arguments left to right, so the remote provider is asked before the local
    // one.
    return providesBIEventRepositoryImpl(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory create(Provider<RemoteEventDataSource> remoteDataSourceProvider, Provider<LocalEventDataSource> localDataSourceProvider) {
    return new BoosterBIModule_Companion_ProvidesBIEventRepositoryImplFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static EventRepository providesBIEventRepositoryImpl(RemoteEventDataSource remoteDataSource, LocalEventDataSource localDataSource) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(BoosterBIModule.Companion.providesBIEventRepositoryImpl(remoteDataSource, localDataSource));
  }
}
