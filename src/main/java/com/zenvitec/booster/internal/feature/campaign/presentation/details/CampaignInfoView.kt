/*
 * Shows a campaign's two titles and its guide message, either inline or behind a tappable cover
 * that opens a tooltip. Both renderView overloads write the same binding, and the two-argument one
 * also stores the message in guideMessage. The cover's click listener reads guideMessage later.
 * The ComponentView entry point checks the component type and always renders without the tooltip.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignInfoBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.presentation.TooltipView
import com.zenvitec.booster.internal.feature.component.ComponentView

internal class CampaignInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCampaignInfoBinding.inflate(layoutInflater, this, true)
    /**
     * Built once with fixed colors and a top tail; each tap calls show on this same instance with
     * the latest message.
     */
    private val tooltip = TooltipView.Builder(context)
        .backgroundColorRes(R.color.bst_background_overlay_drastic)
        .textColorRes(R.color.bst_text_overlay)
        .tailPosition(TooltipView.TailPosition.TOP)
        .horizontalBias(0.3f)
        .build()
    /**
     * Set on every render and null until the first one, so a tap before any render shows nothing.
     */
    private var guideMessage: String? = null

    private val coverLayoutOnClickListener = OnClickListener {
        guideMessage?.let {
            // Null and empty messages are both skipped, so a cover shown for a campaign whose
            // guideMessage is "" opens no tooltip.
            if (it.isNotEmpty()) {
                tooltip.show(binding.tooltipCoverLayout, it)
            }
        }
    }

    init {
        setupTooltipClick()
    }

    private fun setupTooltipClick() {
        binding.tooltipCoverLayout.setOnClickListener(coverLayoutOnClickListener)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        when (component) {
            is CampaignInfo -> {
                layoutParams?.let { setLayoutParams(it) }
                renderView(component, false)
            }
            else -> {
                // Any other component type is rejected with an exception that reaches the caller.
                throw Exception("CampaignInfoView needs CampaignInfo")
            }
        }
    }

    fun renderView(campaignInfo: CampaignInfo, useTooltip: Boolean) {
        binding.firstTitleTextView.text = campaignInfo.firstTitle
        binding.secondTitleTextView.text = campaignInfo.secondTitle
        binding.guideMessageTextView.text = campaignInfo.guideMessage
        guideMessage = campaignInfo.guideMessage

        // With useTooltip true the message text is hidden and reachable only through the cover's
        // tooltip; with false the cover is gone and the message shows inline.
        if (useTooltip) {
            binding.tooltipCoverTextView.text = resources.getString(R.string.bst_attendance_guide_message)
            binding.firstTitleTextView.typeface = Typeface.DEFAULT_BOLD
            binding.tooltipCoverLayout.visibility = View.VISIBLE
            binding.guideMessageTextView.visibility = View.GONE
        } else {
            binding.tooltipCoverLayout.visibility = View.GONE
            binding.guideMessageTextView.visibility = View.VISIBLE
        }
    }
}
