/*
 * Holds one immutable set of SDK settings: polling and auto-swipe intervals, an enable flag, theme
 * colors, plugin switches, notification mode and pages. The companion builds a fallback instance
 * once and hands it out through default.
 */
package com.zenvitec.booster.internal.feature.config.domain.model

import com.zenvitec.booster.internal.feature.notification.domain.NotificationSetting
import com.zenvitec.booster.internal.feature.page.domain.Page

internal data class BuzzBoosterConfig(
    val pollingIntervalTimeMillis: Long,
    val sdkEnable: Boolean,
    val brandThemeColor: BrandThemeColor,
    val autoSwipeIntervalMillis: Long,
    val plugins: Plugins,
    val notificationSetting: NotificationSetting,
    val pages: List<Page>
) {
    /**
     * The three colors are hex strings in "#RRGGBB" form, as the defaults show.
     */
    data class BrandThemeColor(
        val primary: String,
        val secondary: String,
        val secondaryVariant: String
    )

    companion object {
        private val defaultBrandThemeColor = BrandThemeColor(
            "#875DF8",
            "#633BCC",
            "#F1ECFF"
        )
        private val defaultPlugins = Plugins(
            point = false,
            externalPoint = ExternalPointPlugin.Disabled,
            isGifticonEnabled = false,
            isCouponEnabled = false
        )

        /**
         * The fallback uses a 15-second polling interval, a 3-second auto-swipe interval, polling
         * notifications, every plugin off and no pages.
         */
        private val defaultConfig = BuzzBoosterConfig(
            pollingIntervalTimeMillis = 15_000L,
            sdkEnable = true,
            brandThemeColor = defaultBrandThemeColor,
            autoSwipeIntervalMillis = 3_000L,
            plugins = defaultPlugins,
            notificationSetting = NotificationSetting.Polling,
            pages = emptyList()
        )

        /**
         * Each read returns this same prebuilt instance, which is harmless because every field is
         * a val.
         */
        val default: BuzzBoosterConfig
            get() = defaultConfig
    }
}
