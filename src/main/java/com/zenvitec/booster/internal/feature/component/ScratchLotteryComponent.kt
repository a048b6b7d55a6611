/*
 * Holds the values a scratch lottery component is built from and maps a state string to its State
 * enum. As a data class it gets value equality and copy, and as a CampaignComponent it can pass
 * through the same component-typed paths as the other components.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.logger.BuzzLog

data class ScratchLotteryComponent(
    val resultText: String,
    val primaryColor: String,
    val secondaryColor: String,
    val state: State,
    val scratchable: Boolean,
    val doneUrl: String,
    val unScratchableUrl: String,
) : CampaignComponent {
    enum class State {
        IDLE,
        DONE,
    }
}

/**
 * "idle" and "done" name their states; anything else is logged and shown as IDLE.
 */
internal fun String.toScratchLotteryState(): ScratchLotteryComponent.State = when (this) {
    "idle" -> ScratchLotteryComponent.State.IDLE
    "done" -> ScratchLotteryComponent.State.DONE
    else -> {
        BuzzLog.w("BuzzBooster", "Unknown state: $this")
        ScratchLotteryComponent.State.IDLE
    }
}
