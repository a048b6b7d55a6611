package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

data class ScratchLotteryComponent(
    val resultText: String,
    val primaryColor: String,
    val secondaryColor: String,
    val state: State,
    val scratchable: Boolean,
    val doneUrl: String,
    val unScratchableUrl: String,
) : CampaignComponent {
    /**
     * Only IDLE and DONE; whether it can be scratched is held separately in scratchable.
     */
    enum class State {
        IDLE,
        DONE,
    }
}
