/*
 * Dagger module wiring BI event storage: a BIEventDatabase built from the Context, a @BIEvent
 * LocalEventDataSource over it, and an EventRepository joining that source with the unqualified
 * RemoteEventDataSource. All three are BoosterBIScope-scoped, so within one component the
 * repository and the local source share a single database.
 */
package com.zenvitec.booster.internal.feature.bievent.di

import android.content.Context
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventDatabase
import com.zenvitec.booster.internal.feature.bievent.infrastructure.BIEventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import dagger.Module
import dagger.Provides

@Module
internal abstract class BoosterBIModule {
    companion object {
        @BoosterBIScope
        @Provides
        fun providesBIEventDatabase(context: Context): BIEventDatabase {
            // The !! throws NullPointerException at once if getDatabase returns null.
            return BIEventDatabase.getDatabase(context)!!
        }

        @BoosterBIScope
        @BIEvent
        @Provides
        fun providesLocalBIEventDataSource(biEventDatabase: BIEventDatabase): LocalEventDataSource {
            return LocalEventDataSource(biEventDatabase)
        }

        @BoosterBIScope
        @Provides
        fun providesBIEventRepositoryImpl(
            remoteDataSource: RemoteEventDataSource,
            @BIEvent localDataSource: LocalEventDataSource,
        ): EventRepository {
            return BIEventRepositoryImpl(remoteDataSource, localDataSource)
        }
    }
}
