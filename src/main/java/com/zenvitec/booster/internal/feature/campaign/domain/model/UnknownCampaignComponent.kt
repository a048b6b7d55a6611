package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Stands for a component the page names but does not carry; it is not rendered.
 */
object UnknownCampaignComponent : CampaignComponent
