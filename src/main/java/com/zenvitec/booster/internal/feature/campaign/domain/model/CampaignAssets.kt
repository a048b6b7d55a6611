package com.zenvitec.booster.internal.feature.campaign.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes each property into the Parcel; only String fields are used.
 */
@Parcelize
data class CampaignAssets(
    val primaryColor: String,
    val secondPrimaryColor: String?,
) : Parcelable {

    companion object {
        /**
         * Fallback colors given as "#RRGGBB" hex strings; the secondary color is filled here.
         */
        val default: CampaignAssets = CampaignAssets(
            primaryColor = "#816DF4",
            secondPrimaryColor = "#F3F0F9",
        )
    }
}
