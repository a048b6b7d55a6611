package com.zenvitec.booster.external.campaign

/**
 * Called when the move button of the opt-in marketing campaign is pressed.
 */
fun interface OptInMarketingCampaignMoveButtonClickListener {
    fun onClick()
}
