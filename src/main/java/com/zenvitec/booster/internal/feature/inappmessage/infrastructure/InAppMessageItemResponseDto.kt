/*
 * Carries one item from an in-app message response, with its JSON names, and turns it into the
 * domain InAppMessage.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.google.gson.annotations.SerializedName

data class InAppMessageItemResponseDto(
    @SerializedName("campaign_id") val campaignId: String,
    @SerializedName("image_url") val imageUrl: String,
) {
    /**
     * Arguments go in constructor order: campaign id first, then image URL.
     */
    fun toModel(): InAppMessage = InAppMessage(campaignId, imageUrl)
}
