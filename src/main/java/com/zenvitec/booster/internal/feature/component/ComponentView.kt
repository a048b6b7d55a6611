/*
 * Contract for campaign component views. renderView binds a CampaignComponent with optional layout
 * params, and an ActionListener receives Action values: either a URL to fetch or Empty.
 */
package com.zenvitec.booster.internal.feature.component

import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

interface ComponentView {
    fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ActionListener? = null,
    )

    sealed class Action {
        data class FetchUrl(val url: String): Action()
        object Empty: Action()
    }

    interface ActionListener {
        fun onAction(action: Action)
    }
}
