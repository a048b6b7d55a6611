/*
 * Dagger component that builds SentryLight's graph from SentryLightModule. Its builder needs a
 * SentryConfig bound as an instance before build() can be called. inject fills a SentryLight that
 * was created elsewhere.
 */
package com.zenvitec.booster.internal.library.sentrylight.di

import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig
import dagger.BindsInstance
import dagger.Component

@SentryScope
@Component(modules = [SentryLightModule::class])
internal interface SentryLightComponent {
    fun inject(light: SentryLight)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun setSentryConfig(sentryConfig: SentryConfig): Builder

        fun build(): SentryLightComponent
    }
}
