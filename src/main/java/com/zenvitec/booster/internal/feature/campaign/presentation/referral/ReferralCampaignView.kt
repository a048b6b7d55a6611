/*
 * Builds the referral campaign screen from one ReferralCampaignComponent. renderView fills the
 * campaign info, the code with its share and copy buttons, a "current situation" box list, an
 * optional notice and an optional reward dialog. Button clicks report user events through
 * UserEventTracker. Copy puts the code on the clipboard, share sends the referral message as plain
 * text, and the navigate card either opens ReferralActivity or shows a blocking message. A nested
 * tracker reports the navigate card as shown once, the first time it sits fully inside the scroll
 * view, whether at render time or after a later scroll.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstReferralCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.ui.ViewUtil

import javax.inject.Inject

internal class ReferralCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :  ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr,
){
    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The binding is attached to this layout, so its views become this view's children. It must be
     * created before visibilityTracker, because property initializers run in order and the tracker
     * reads binding views.
     */
    private val binding = BstReferralCampaignViewBinding.inflate(layoutInflater, this, true)
    /**
     * A single dialog is created per view and reused on every render.
     */
    private val rewardMessageDialog: CampaignRewardMessageDialog = CampaignRewardMessageDialog(context)

    private val visibilityTracker = ViewIsVisibleOnlyOnceOnScrollViewTracker(
        binding.navigateLayout,
        binding.scrollView,
        { UserEventTracker.track(UserEventType.REFERRAL_NAVIGATE_VIEW_SHOW) },
    )

    /**
     * Filled only when renderView runs and BuzzBooster.userComponent is non-null.
     */
    @Inject
    @UserId
    internal lateinit var userId: String


    /**
     * Each call replaces click listeners and texts from the new component. pointUnit defaults to
     * empty, so the earned point then shows only the number.
     */
    fun renderView(
        component: ReferralCampaignComponent,
        assets: CampaignAssets,
        brandThemeColor: BuzzBoosterConfig.BrandThemeColor,
        pointUnit: String = ""
    ) {
        // Injection is repeated on every render. When userComponent is null, the call is skipped
        // and nothing is injected.
        BuzzBooster.userComponent?.inject(this)

        renderCampaignInfo(component.campaignInfo)
        renderReferralButtons(component.campaignReferral, assets, brandThemeColor,)
        renderReferralInformation(
            component.campaignReferral,
            assets = assets,
            pointUnit = pointUnit,
        )
        renderNotice(component.notice)
        showRewardMessage(component.rewardMessage, assets)
        // Runs last, after the content is set. If the view is not laid out yet, targetView.y and
        // height are 0, so the test "top < y" becomes 0 < 0, which is false, and a scroll listener
        // is added instead.
        visibilityTracker.checkAndTrackVisibility()
    }

    private fun renderCampaignInfo(campaignInfo: CampaignInfo) {
        binding.campaignInfoView.renderView(campaignInfo, useTooltip = false)
    }

    private fun renderReferralButtons(campaignReferral: CampaignReferral, assets: CampaignAssets, brandThemeColor: BuzzBoosterConfig.BrandThemeColor,) {
        // Color.parseColor throws IllegalArgumentException on a malformed color string.
        val primaryColor = Color.parseColor(assets.primaryColor)
        binding.codeTextView.text = campaignReferral.code
        binding.descriptionTextView.text = campaignReferral.codeDescription

        val brandSecondaryColor = Color.parseColor(brandThemeColor.secondary)
        ViewUtil.changeBackgroundTint(binding.shareButton, brandSecondaryColor)
        binding.shareButton.setOnClickListener {
            shareReferralMessage(campaignReferral.referralMessage)
            UserEventTracker.track(UserEventType.REFERRAL_SHARING_BUTTON_CLICK)
        }

        // The copy button copies only the referral code, not the referral message.
        binding.copyButton.isClickable = true
        ViewUtil.changeBackgroundTint(binding.copyButton, primaryColor)
        binding.copyButton.setOnClickListener {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val label = context.getString(R.string.bst_referral_title)
            val clipData = ClipData.newPlainText(label, campaignReferral.code)
            clipboardManager.setPrimaryClip(clipData)

            CustomToast(binding.root).show(R.string.bst_copy_complete)
            UserEventTracker.track(UserEventType.REFERRAL_COPY_CODE_BUTTON_CLICK)
        }
        binding.copyMessageDescriptionTextView.text = campaignReferral.copyButtonGuideText

        val guideTextColor = ContextCompat.getColor(context, R.color.bst_text_base)
        // Falls back to the default assets' secondPrimaryColor when the campaign gives none; the
        // !! relies on the default having one.
        val navigateLayoutColor = Color.parseColor(assets.secondPrimaryColor ?: CampaignAssets.default.secondPrimaryColor!!)

        binding.navigateText.setTextColor(primaryColor)
        binding.navigateGuideMessageTextView.setTextColor(guideTextColor)
        binding.navigateLayout.setCardBackgroundColor(navigateLayoutColor)
        // navigateEnable is read at click time from the campaignReferral captured by the latest
        // render.
        binding.navigateLayout.setOnClickListener {
            if (campaignReferral.navigateEnable) {
                ReferralActivity.startActivity(context)
                UserEventTracker.track(UserEventType.REFERRAL_NAVIGATE_VIEW_CLICK)
            } else {
                CustomToast(this).show(campaignReferral.blockNavigationMessage)
            }
        }
    }

    /**
     * The box view is rendered once with the registered count, then again with both items when an
     * earned point exists. For example, currentRegistered 3 gives "3" plus the unit string, and
     * currentEarnedPoint 150 with pointUnit "P" gives "150P".
     */
    private fun renderReferralInformation(campaignReferral: CampaignReferral, assets: CampaignAssets, pointUnit: String) {
        val currentSituationList = mutableListOf<BoxedInformationComponent>()
        val currentSituationListComponent = BoxedInformationListComponent(
            title = context.getString(R.string.bst_referral_current_situation),
            items = currentSituationList,
        )

        // currentSituationList is the same mutable list held by the component, so items added
        // after the component is built still show on the next renderView call.
        currentSituationList.add(
            BoxedInformationComponent(
                context.getString(R.string.bst_referral_current_situation_registered),
                null,
                "${campaignReferral.currentRegistered}${context.getString(R.string.bst_referral_current_situation_registered_unit)}",
                assets.primaryColor,
            )
        )
        binding.referralBoxedInformationView.renderView(
            currentSituationListComponent,
            binding.referralBoxedInformationView.layoutParams,
        )

        campaignReferral.currentEarnedPoint?.let {
            currentSituationList.add(
                element = BoxedInformationComponent(
                    context.getString(R.string.bst_referral_current_situation_earned_point),
                    null,
                    "${campaignReferral.currentEarnedPoint}${pointUnit}",
                    assets.primaryColor,
                )
            )
            binding.referralBoxedInformationView.renderView(
                currentSituationListComponent,
                binding.referralBoxedInformationView.layoutParams,
            )
        }
    }

    /**
     * A null notice hides the notice view entirely; otherwise it is rendered and made visible.
     */
    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(notice)
            binding.noticeView.visibility = VISIBLE
        } ?: run {
            binding.noticeView.visibility = GONE
        }
    }

    /**
     * Nothing is done for a null message, so a dialog already open stays as it is.
     */
    private fun showRewardMessage(rewardMessage: CampaignRewardMessage?, assets: CampaignAssets) {
        rewardMessage?.let {
            rewardMessageDialog.showWithContent(it, assets.primaryColor)
        }
    }

    /**
     * The intent is sent without a chooser. If no app handles ACTION_SEND for text/plain, the
     * exception is caught and a toast is shown instead.
     */
    private fun shareReferralMessage(referralMessage: String) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, referralMessage)
            }
            this.context.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            CustomToast(this).show(R.string.bst_referral_share_failed_message)
        }
    }

    // Calls onViewIsVisible once targetView is fully inside the visible area of scrollView.
    private class ViewIsVisibleOnlyOnceOnScrollViewTracker(
        private val targetView: View,
        private val scrollView: ScrollView,
        private val onViewIsVisible: () -> Unit
    ) {
        /**
         * Set by either path, the scroll callback or the direct check, so onViewIsVisible runs at
         * most once per tracker.
         */
        private var tracked = false

        /**
         * The lambda takes the listener as an argument so that the listener can remove itself from
         * the scroll view's ViewTreeObserver after firing.
         */
        private val onScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
            val trackNavigateLayoutIsVisibleOnlyOnce: (ViewTreeObserver.OnScrollChangedListener) -> Unit = { listener ->
                tracked = true
                onViewIsVisible()
                scrollView.viewTreeObserver.removeOnScrollChangedListener(listener)
            }

            // Called on every scroll change until the target has been seen once.
            override fun onScrollChanged() {
                if (isTargetFullyVisible()) {
                    trackNavigateLayoutIsVisibleOnlyOnce(this)
                }
            }
        }

        private fun isTargetFullyVisible(): Boolean {
            val scrollBounds = Rect()
            scrollView.getDrawingRect(scrollBounds)
            // Both bounds are strict. With a drawing rect of top 0 and bottom 1000, a target at y
            // 600 with height 300 passes: 0 < 600 and 1000 > 900. A target whose bottom edge is
            // exactly 1000 fails.
            return (scrollBounds.top < targetView.y) && (scrollBounds.bottom > targetView.y + targetView.height)
        }

        fun checkAndTrackVisibility() {
            // When the target is already visible, the callback runs right away and no scroll
            // listener is added. Once it has run, later renders do nothing, and a listener left
            // from an earlier render is replaced, not added twice.
            if (tracked) return
            if (isTargetFullyVisible()) {
                tracked = true
                onViewIsVisible()
            } else {
                // Removing the listener before adding it leaves exactly one registration, even
                // after repeated renders.
                scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
                scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
            }
        }
    }
}
