package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * Marker for every piece a campaign page is built from.
 */
interface CampaignComponent
