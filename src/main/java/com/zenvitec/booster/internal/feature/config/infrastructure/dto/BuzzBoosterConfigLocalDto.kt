/*
 * Converts the config domain model to a locally storable form and back. Each nested DTO has a
 * secondary constructor that copies from its domain counterpart and a toModel that rebuilds it,
 * and the outer class delegates to these for theme colors, plugins and pages. The external point
 * plugin is flattened to a flag plus three strings. The notification setting is kept as its string
 * form, so a round trip depends on toString and toNotificationSetting agreeing.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.notification.domain.toNotificationSetting
import com.zenvitec.booster.internal.feature.page.domain.Page

internal data class BuzzBoosterConfigLocalDto(
    val pollingIntervalTimeMillis: Long,
    val sdkEnable: Boolean,
    val autoSwipeIntervalMillis: Long,
    val brandThemeColor: BrandThemeColorLocalDto,
    val plugins: PluginsLocalDto,
    val notificationSetting: String,
    val pages: List<PageLocalDto>,
) {
    /**
     * Builds the stored form from a domain config. Nested parts go through their own DTO
     * constructors, and pages are mapped one by one, so their order and any duplicates are kept.
     */
    constructor(buzzBoosterConfig: BuzzBoosterConfig) : this(
        pollingIntervalTimeMillis = buzzBoosterConfig.pollingIntervalTimeMillis,
        sdkEnable = buzzBoosterConfig.sdkEnable,
        autoSwipeIntervalMillis = buzzBoosterConfig.autoSwipeIntervalMillis,
        brandThemeColor = BrandThemeColorLocalDto(buzzBoosterConfig.brandThemeColor),
        plugins = PluginsLocalDto(buzzBoosterConfig.plugins),
        notificationSetting = buzzBoosterConfig.notificationSetting.toString(),
        pages = buzzBoosterConfig.pages.map(::PageLocalDto),
    )

    /**
     * Reverses the secondary constructor: each nested DTO rebuilds its own domain part, and pages
     * come back in stored order.
     */
    fun toModel(): BuzzBoosterConfig = BuzzBoosterConfig(
        pollingIntervalTimeMillis = pollingIntervalTimeMillis,
        sdkEnable = sdkEnable,
        autoSwipeIntervalMillis = autoSwipeIntervalMillis,
        brandThemeColor = brandThemeColor.toModel(),
        plugins = plugins.toModel(),
        notificationSetting = notificationSetting.toNotificationSetting(),
        pages = pages.map(PageLocalDto::toModel)
    )

    data class BrandThemeColorLocalDto(
        val primary: String,
        val secondary: String,
        val secondaryVariant: String,
    ) {
        constructor(brandThemeColor: BuzzBoosterConfig.BrandThemeColor) : this(
            primary = brandThemeColor.primary,
            secondary = brandThemeColor.secondary,
            secondaryVariant = brandThemeColor.secondaryVariant,
        )

        fun toModel(): BuzzBoosterConfig.BrandThemeColor = BuzzBoosterConfig.BrandThemeColor(
            primary = primary,
            secondary = secondary,
            secondaryVariant = secondaryVariant,
        )
    }

    data class PluginsLocalDto(
        val point: Boolean,
        val externalPoint: ExternalPointPluginLocalDto,
        val isGifticonEnabled: Boolean,
        val isCouponEnabled: Boolean,
    ) {
        constructor(plugins: Plugins) : this(
            point = plugins.point,
            externalPoint = ExternalPointPluginLocalDto.of(plugins.externalPoint),
            isGifticonEnabled = plugins.isGifticonEnabled,
            isCouponEnabled = plugins.isCouponEnabled,
        )

        /**
         * Arguments are passed by position, so they must stay in the order the Plugins constructor
         * declares them.
         */
        fun toModel(): Plugins = Plugins(
            point,
            externalPoint.toModel(),
            isGifticonEnabled,
            isCouponEnabled,
        )
    }

    data class ExternalPointPluginLocalDto(
        val isEnabled: Boolean,
        val entryViewMessage: String,
        val exchangeButtonText: String,
        val landingUrl: String,
    ) {
        companion object {
            /**
             * Any variant other than Enabled is stored with isEnabled false and empty strings, so
             * those fields carry no data for a disabled plugin.
             */
            fun of(entity: ExternalPointPlugin): ExternalPointPluginLocalDto {
                return if (entity is ExternalPointPlugin.Enabled) {
                    ExternalPointPluginLocalDto(
                        isEnabled = true,
                        entryViewMessage = entity.entryViewMessage,
                        exchangeButtonText = entity.exchangeButtonText,
                        landingUrl = entity.landingUrl,
                    )
                } else {
                    ExternalPointPluginLocalDto(
                        isEnabled = false,
                        entryViewMessage = "",
                        exchangeButtonText = "",
                        landingUrl = "",
                    )
                }
            }
        }

        /**
         * Only the flag decides the variant. For example, a stored isEnabled false with a nonempty
         * landingUrl still yields Disabled, and the strings are dropped.
         */
        fun toModel(): ExternalPointPlugin {
            return if (isEnabled) {
                ExternalPointPlugin.Enabled(entryViewMessage, exchangeButtonText, landingUrl)
            } else {
                ExternalPointPlugin.Disabled
            }
        }
    }

    /**
     * Keeps the destination as the domain type itself rather than a separate stored form, so it
     * passes through both directions unchanged.
     */
    data class PageLocalDto(
        val id: String,
        val destination: Page.Destination,
    ) {
        constructor(page: Page) : this(
            id = page.id,
            destination = page.destination,
        )

        fun toModel(): Page = Page(
            id = id,
            destination = destination,
        )
    }
}
