/*
 * Shows a campaign action button with a status message. The ComponentView entry point checks the
 * component type, applies the layout params, parses the component color and delegates to the
 * public renderView. That method styles the button as enabled or disabled and wires a click that
 * runs the action and then records a user event.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignActionBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil

class CampaignActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs), ComponentView {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCampaignActionBinding.inflate(inflater, this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        // Any other component type throws, so callers must pair this view with a CampaignAction.
        if (component !is CampaignAction) {
            throw Exception("CampaignActionView needs CampaignAction")
        }
        layoutParams?.let { this.layoutParams = it }
        // Color.parseColor throws IllegalArgumentException when the color string is not a
        // recognised format. A click forwards actionUrl as a FetchUrl action, and does nothing
        // beyond tracking if actionListener is null.
        renderView(
            campaignAction = component,
            backgroundTintColor = Color.parseColor(component.color),
            clickUserEventType = UserEventType.CAMPAIGN_PARTICIPATE_BUTTON_CLICK,
            action = { actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl)) },
        )
    }

    fun renderView(
        campaignAction: CampaignAction,
        backgroundTintColor: Int,
        clickUserEventType: UserEventType,
        action: () -> Unit,
    ) {
        // Clearing the listener first means a button re-rendered as disabled no longer runs the
        // previous action.
        binding.actionButton.setOnClickListener(null)

        if (campaignAction.enable) {
            val textColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
            binding.actionButton.setTextColor(textColor)
            ViewUtil.changeBackgroundTint(binding.actionButton, backgroundTintColor)

            // The action runs before the event is tracked, so if action throws, the event is not
            // recorded.
            binding.actionButton.setOnClickListener { _ ->
                action()
                UserEventTracker.track(clickUserEventType)
            }
        } else {
            // Disabled buttons ignore backgroundTintColor and use fixed overlay colors instead.
            val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_overlay_light)
            val textColor = ContextCompat.getColor(context, R.color.bst_text_deem)
            ViewUtil.changeBackgroundTint(binding.actionButton, backgroundColor)
            binding.actionButton.setTextColor(textColor)
        }

        // This is set after the listener calls because setOnClickListener, even with null, marks
        // the view clickable. This line makes disabled actions non-clickable again.
        binding.actionButton.isClickable = campaignAction.enable
        binding.actionButton.text = campaignAction.text
        binding.actionStatusTextView.text = campaignAction.statusMessage
    }
}
