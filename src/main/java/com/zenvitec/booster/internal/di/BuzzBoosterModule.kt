/*
 * Wires the event, notification, reward and config services into the root graph. The abstract
 * @Binds methods map each interface to its implementation. The companion's @Provides methods build
 * objects that need a factory call or a Context. The event chain runs Context to the database, the
 * database to the local data source, and the local plus remote sources to the repository. Every
 * binding here is scoped, so each is built at most once per component.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import android.content.SharedPreferences

import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.repository.BuzzBoosterConfigRepositoryImpl
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.domain.SendEventService
import com.zenvitec.booster.internal.feature.event.infrastructure.EventDatabaseImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventRepositoryImpl
import com.zenvitec.booster.internal.feature.event.infrastructure.EventSender
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSourceImpl
import com.zenvitec.booster.internal.feature.notification.domain.FCMService
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.FCMServiceImpl
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationRenderer
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.feature.reward.infrastructure.service.MyRewardsServiceImpl
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.zenvitec.booster.internal.library.network.UuidUtil
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import com.zenvitec.permission.BuzzPermission

import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Listing UserComponent here lets the root component expose its builder and lets user-scoped
 * objects inject anything bound in this graph.
 */
@Module(subcomponents = [UserComponent::class])
internal abstract class BuzzBoosterModule {

    @BuzzBoosterScope
    @Binds
    abstract fun bindsRemoteEventDataSource(remoteEventDataSourceImpl: RemoteEventDataSourceImpl): RemoteEventDataSource

    @BuzzBoosterScope
    @Binds
    abstract fun bindsSendEventService(eventSender: EventSender): SendEventService

    @Binds
    @BuzzBoosterScope
    abstract fun bindsMyRewardsService(myRewardsServiceImpl: MyRewardsServiceImpl): MyRewardsService

    @BuzzBoosterScope
    @Binds
    abstract fun bindsFCMService(fcmServiceImpl: FCMServiceImpl): FCMService

    @BuzzBoosterScope
    @Binds
    abstract fun bindsMessageRenderer(notificationRenderer: NotificationRenderer): MessageRenderer

    @BuzzBoosterScope
    @Binds
    abstract fun bindsBuzzBoosterConfigRepository(buzzBoosterConfigRepositoryImpl: BuzzBoosterConfigRepositoryImpl): BuzzBoosterConfigRepository

    companion object {
        /**
         * Changing this name points the injected SharedPreferences at a different file, so values
         * saved under the old name are no longer read.
         */
        private const val prefsName = "BuzzBoosterPrefs"

        @BuzzBoosterScope
        @Provides
        fun bindsEventRepository(
            remoteDataSource: RemoteEventDataSource,
            localDataSource: LocalEventDataSource,
        ): EventRepository {
            return EventRepositoryImpl(remoteDataSource, localDataSource)
        }

        @BuzzBoosterScope
        @Provides
        fun providesLocalEventDataSource(eventDatabaseImpl: EventDatabaseImpl): LocalEventDataSource {
            // Wraps the scoped database, so all local event reads and writes go through one
            // database instance.
            return LocalEventDataSource(eventDatabaseImpl)
        }

        @BuzzBoosterScope
        @Provides
        fun providesEventDatabaseImpl(context: Context): EventDatabaseImpl {
            return EventDatabaseImpl.getDatabase(context)!!
        }

        @BuzzBoosterScope
        @Provides
        fun providesSharedPreferences(context: Context): SharedPreferences {
            // All classes injecting SharedPreferences from this graph share this single file.
            return SharedPreferenceHelper.getPrefs(context, prefsName)
        }

        @BuzzBoosterScope
        @BuzzUUID
        @Provides
        fun providesBuzzUuid(context: Context): String {
            return UuidUtil.getUuid(context)
        }

        @BuzzBoosterScope
        @Provides
        fun providesBuzzPermission(): BuzzPermission {
            return BuzzPermission()
        }
    }
}
