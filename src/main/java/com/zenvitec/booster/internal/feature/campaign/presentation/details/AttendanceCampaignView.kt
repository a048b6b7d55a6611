/*
 * Renders one attendance campaign screen from a component and its color assets. renderView injects
 * dependencies, parses the colors and passes each part of the component to its child view. The
 * parts are campaign info with a tooltip, a center image, an action button, a notice, a calendar
 * and a reward message dialog. Every optional part that is null is skipped, and that child view is
 * left as the layout defines it.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstAttendanceCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

class AttendanceCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val binding: BstAttendanceCampaignViewBinding =
        BstAttendanceCampaignViewBinding.inflate(layoutInflater, this, true)

    /**
     * Created once per view and reused on each render.
     */
    private val rewardMessageDialog = CampaignRewardMessageDialog(context)

    fun renderView(
        component: AttendanceCampaignComponent,
        assets: CampaignAssets,
        action: () -> Unit,
    ) {
        // Injection happens here rather than in init. It must run before renderImage, which uses
        // imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val primaryColor = Color.parseColor(assets.primaryColor)
        // Falls back to the default assets' second color. The !! throws if the default also has
        // none.
        val secondPrimaryColor = Color.parseColor(assets.secondPrimaryColor ?: CampaignAssets.default.secondPrimaryColor!!)
        renderCampaignInfo(component.campaignInfo)
        renderImage(component.imageUrl)
        renderAction(
            component.action,
            primaryColor,
            action,
        )
        renderNotice(component.notice)
        renderCalendar(
            component.calendar,
            primaryColor,
            secondPrimaryColor,
        )
        renderRewardMessage(component.rewardMessage, assets)
    }

    private fun renderCampaignInfo(campaignInfo: CampaignInfo) {
        binding.campaignInfoView.renderView(campaignInfo, useTooltip = true)
    }

    /**
     * A null or empty URL uses the bundled attendance icon instead of loading an image.
     */
    private fun renderImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            binding.centerImageView.setImageResource(R.drawable.bst_ic_attendance)
        } else {
            imageLoader.loadImageIntoAmbiguousSizeImage(binding.centerImageView, imageUrl)
        }
    }

    private fun renderAction(
        action: CampaignAction?,
        primaryColor: Int,
        onClick: () -> Unit,
    ) {
        // The click is reported with ATTENDANCE_BUTTON_CLICK as its event type.
        action?.let {
            binding.campaignActionView.renderView(
                action,
                primaryColor,
                UserEventType.ATTENDANCE_BUTTON_CLICK,
                onClick,
            )
        }
    }

    private fun renderCalendar(
        calendar: Calendar?,
        primaryColor: Int,
        secondPrimaryColor: Int,
    ) {
        // The calendar and notice views are made visible only when their data is present.
        calendar?.let {
            binding.calendarView.renderView(calendar, primaryColor, secondPrimaryColor)
            binding.calendarView.visibility = VISIBLE
        }
    }

    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = VISIBLE
        }
    }

    private fun renderRewardMessage(
        rewardMessage: CampaignRewardMessage?,
        assets: CampaignAssets,
    ) {
        // The dialog is shown again on each renderView call that carries a reward message.
        rewardMessage?.let {
            rewardMessageDialog.showWithContent(it, assets.primaryColor)
        }
    }
}
