@file:JvmName("CampaignDetailsMapperKt")

package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper

// Drops the leading character; an empty string is returned unchanged
fun String.removeFirstCharacter(): String {
    // Example: "ab" becomes "b", and a single character becomes "".
    return if (this.isEmpty()) {
        this
    } else {
        this.substring(1, this.length)
    }
}
