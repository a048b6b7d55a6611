/*
 * A cancelable dialog that shows a campaign reward message whose title and confirm button are
 * tinted in the campaign color. show and showWithContent display the window first. Only then do
 * they inflate and bind a fresh layout, set the click handlers and record a reward pop-up show
 * event. The close button, the confirm button or a touch outside all close it, and the listener
 * hears about it when the window detaches.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.zenvitec.booster.databinding.BstCampaignRewardDialogBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.ViewUtil

class CampaignRewardMessageDialog(context: Context) : Dialog(context) {

    /**
     * Notified from onDetachedFromWindow, which runs when the dialog window is removed, whichever
     * way it was closed.
     */
    var listener: CampaignRewardMessageDialogListener? = null

    private fun bindContent(
        binding: BstCampaignRewardDialogBinding,
        campaignRewardMessage: CampaignRewardMessage,
        color: Int,
    ) {
        binding.apply {
            titleTextView.text = campaignRewardMessage.title
            descriptionTextView.text = campaignRewardMessage.description
            confirmTextView.text = campaignRewardMessage.buttonText
            titleTextView.setTextColor(color)
            ViewUtil.changeBackgroundTint(confirmTextView, color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDetachedFromWindow() {
        listener?.onCampaignRewardMessageDialogDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    fun show(campaignRewardMessage: CampaignRewardMessage) {
        // Uses the message's own color string; showWithContent lets a caller pass a different one.
        showWithContent(campaignRewardMessage, campaignRewardMessage.color)
    }

    fun showWithContent(campaignRewardMessage: CampaignRewardMessage, color: String) {
        // The first super.show() runs onCreate, so the cancel settings and transparent background
        // are in place before the width and content are set below.
        super.show()

        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        // Only the width changes; the other window attributes are copied over unchanged.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // A new binding is inflated on every call and replaces any previous content, so showing
        // again rebinds from scratch.
        val binding = BstCampaignRewardDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Color.parseColor throws for a string it cannot parse, such as "#GG0000" or "". The
        // dialog is already showing by then, so such a color falls back to the default campaign
        // color.
        val parsedColor = try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            Color.parseColor(CampaignAssets.default.primaryColor)
        }
        bindContent(binding, campaignRewardMessage, parsedColor)
        setClickListeners(binding)
        UserEventTracker.track(UserEventType.REWARD_POP_UP_SHOW)
    }

    private fun setClickListeners(binding: BstCampaignRewardDialogBinding) {
        binding.apply {
            // Both buttons just dismiss, which in turn triggers the detach callback to the
            // listener.
            closeImageView.setOnClickListener { dismiss() }
            confirmTextView.setOnClickListener { dismiss() }
        }
    }

    interface CampaignRewardMessageDialogListener {
        fun onCampaignRewardMessageDialogDetachedFromWindow()
    }
}
