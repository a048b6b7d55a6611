/*
 * Declares the root Dagger graph. Callers first pass four runtime values to the Builder, then call
 * build(). The listed modules supply every other binding. Bindings marked @BuzzBoosterScope are
 * created once per built component and shared by everything that component injects. The graph also
 * hands out builders for the user and BI subcomponents, which reuse its bindings. The inject
 * methods fill fields of framework-created objects, such as views and activities, that Dagger
 * cannot construct itself.
 */
package com.zenvitec.booster.internal.di

import android.content.Context

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIComponent
import com.zenvitec.booster.internal.feature.campaign.di.CampaignModule
import com.zenvitec.booster.internal.feature.campaign.presentation.details.AttendanceCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarCell
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignResultView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.OptInMarketingCampaignView
import com.zenvitec.booster.internal.feature.campaign.presentation.details.StampCampaignView
import com.zenvitec.booster.internal.feature.component.BoxedInformationView
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.gifticon.GifticonModule
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonActivity
import com.zenvitec.booster.internal.feature.inappmessage.InAppMessageModule
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity
import com.zenvitec.booster.internal.feature.point.PointModule
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoaderModule
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BaseUrl
import com.zenvitec.booster.internal.library.network.di.NetworkModule

import dagger.BindsInstance
import dagger.Component

import io.reactivex.subjects.AsyncSubject

/**
 * Only one instance of each binding with this scope exists per component instance, so building a
 * second component gives a second set of singletons.
 */
@BuzzBoosterScope
@Component(modules = [BuzzBoosterModule::class, NetworkModule::class, ErrorTrackerModule::class, ImageLoaderModule::class, InAppMessageModule::class, CampaignModule::class, PointModule::class, GifticonModule::class])
internal interface BuzzBoosterComponent {
    /**
     * Each call returns a fresh builder, and each subcomponent built from it sees all bindings of
     * this graph.
     */
    fun userComponent(): UserComponent.Builder
    fun biComponent(): BoosterBIComponent.Builder

    /**
     * Dagger's generated builder throws at build() when any setter below has not been called,
     * because none of these instances is nullable.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun appKey(@AppKey appKey: String): Builder

        /**
         * An AsyncSubject emits its last value only after onComplete, so injected consumers get
         * the config only once whoever owns this subject completes it.
         */
        @BindsInstance
        fun configRealtimeStream(configRealtimeStream: AsyncSubject<BuzzBoosterConfig>): Builder

        /**
         * This Context is what the module's providers use to open the database, the preferences
         * and the package info.
         */
        @BindsInstance
        fun applicationContext(context: Context): Builder

        @BindsInstance
        fun baseUrl(@BaseUrl baseUrl: String): Builder

        fun build(): BuzzBoosterComponent
    }

    fun inject(buzzBooster: BuzzBooster)
    fun inject(imageComponentView: ImageComponentView)
    fun inject(pageEntryView: PageEntryView)
    fun inject(popUpDialog: PopUpDialog)
    fun inject(notificationEntryActivity: NotificationEntryActivity)
    fun inject(gifticonActivity: GifticonActivity)
    fun inject(boxedInformationView: BoxedInformationView)
    fun inject(attendanceCampaignView: AttendanceCampaignView)
    fun inject(optInMarketingCampaignView: OptInMarketingCampaignView)
    fun inject(stampCampaignView: StampCampaignView)
    fun inject(calendarCell: CalendarCell)
    fun inject(campaignResultView: CampaignResultView)
}
