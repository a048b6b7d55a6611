/*
 * Converts the Gson configuration DTOs into domain models. toModel copies each top-level field
 * across and rebuilds the theme colour and plugin groups as domain types. It hands the
 * notification setting string to toNotificationSetting and each page entry to toPage. The external
 * point plugin and each page destination become variant types, chosen by a flag or by a type
 * string.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PageResponseDTO
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PluginsDto
import com.zenvitec.booster.internal.feature.notification.domain.toNotificationSetting
import com.zenvitec.booster.internal.feature.page.domain.Page

/**
 * The integer polling interval is widened to Long with no scaling, so it keeps the units the
 * server sent; map keeps the order of the entries list.
 */
internal fun BuzzBoosterConfigResponseDto.toModel(): BuzzBoosterConfig =
    BuzzBoosterConfig(
        pollingIntervalTimeMillis = notificationPollingInterval.toLong(),
        sdkEnable = sdkEnable,
        brandThemeColor = BuzzBoosterConfig.BrandThemeColor(
            primary = brandThemeColor.primary,
            secondary = brandThemeColor.secondary,
            secondaryVariant = brandThemeColor.secondaryVariant,
        ),
        autoSwipeIntervalMillis = autoSwipeInterval,
        plugins = Plugins(
            point = plugins.point,
            externalPoint = plugins.externalPoint.toExternalPointPlugin(),
            isGifticonEnabled = plugins.isGifticonEnabled,
            isCouponEnabled = plugins.isCouponEnabled,
        ),
        notificationSetting = notificationSetting.toNotificationSetting(),
        pages = pages.map { it.toPage() }
    )

/**
 * Disabled carries no data, so the message, button text and URL are discarded when isEnabled is
 * false.
 */
private fun PluginsDto.ExternalPointDto.toExternalPointPlugin(): ExternalPointPlugin =
    if (isEnabled) {
        ExternalPointPlugin.Enabled(
            entryViewMessage = entryViewMessage,
            exchangeButtonText = exchangeButtonText,
            landingUrl = landingUrl,
        )
    } else {
        ExternalPointPlugin.Disabled
    }

private fun PageResponseDTO.toPage(): Page {
    return Page(
        id = this.id,
        destination = when (destinationType) {
            // Matching is exact and case-sensitive: "campaign" gives Campaign(destination), while
            // "Campaign" or any other string falls to Unknown and the destination text is dropped.
            TYPE_CAMPAIGN -> Page.Destination.Campaign(destination)
            TYPE_DEEP_LINK -> Page.Destination.DeepLink(destination)
            else -> Page.Destination.Unknown
        }
    )
}

private const val TYPE_CAMPAIGN = "campaign"
private const val TYPE_DEEP_LINK = "deeplink"
