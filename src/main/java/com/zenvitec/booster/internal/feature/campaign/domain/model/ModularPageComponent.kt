package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * components are in page order, blank spacers included; dialogs are shown over the page.
 */
data class ModularPageComponent(
    val components: List<CampaignComponent>,
    val dialogs: List<DialogComponent>,
)
