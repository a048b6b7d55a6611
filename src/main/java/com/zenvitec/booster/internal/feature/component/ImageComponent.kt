package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * An image of the modular page. style decides how ImageComponentView sizes and loads it.
 */
data class ImageComponent(
    val url: String,
    val style: SizeStyle,
) : CampaignComponent {
    enum class SizeStyle {
        Fit,
        None,
        Unknown,
    }
}

/**
 * "fit" and "none" name their styles; any other string gives Unknown, which loads nothing.
 */
internal fun String.toSizeStyle(): ImageComponent.SizeStyle = when (this) {
    "fit" -> ImageComponent.SizeStyle.Fit
    "none" -> ImageComponent.SizeStyle.None
    else -> ImageComponent.SizeStyle.Unknown
}
