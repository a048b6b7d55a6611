/*
 * Holds the action URL, color string and label for TransparentButton.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

data class TransparentButtonComponent(val actionUrl: String, val color: String, val text: String) :
    CampaignComponent
