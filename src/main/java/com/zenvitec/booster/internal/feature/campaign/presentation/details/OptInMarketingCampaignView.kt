/*
 * Shows an opt-in marketing campaign made of an image loaded from a URL, an optional notice and a
 * move button styled from the campaign's colors. renderView must run before anything else uses the
 * image loader, because it performs the field injection that fills imageLoader. It then shows the
 * progress bar, starts the image load whose callback hides the bar again, and renders the notice
 * and the button. A button click goes to a shared listener on BuzzBoosterCampaign and records a
 * user event.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstOptInMarketingCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAssets
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

class OptInMarketingCampaignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Filled by the inject call in renderView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding: BstOptInMarketingCampaignViewBinding = BstOptInMarketingCampaignViewBinding.inflate(layoutInflater, this, true)

    private fun loadCampaignImage(imageUrl: String) {
        imageLoader.loadImage(
            binding.campaignImageView,
            imageUrl,
            object : ImageLoader.Callback {
                // Both callbacks hide the progress bar that renderView made visible, so it
                // disappears whether the load succeeds or fails.
                override fun onSuccess() {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                }

                // On failure the error view is shown in place of the image with a fixed no-image
                // message.
                override fun onError(e: Exception) {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.errorView.setMessage(R.string.bst_no_image_error)
                }
            }
        )
    }

    fun renderView(
        campaignComponent: OptInMarketingCampaignComponent,
        assets: CampaignAssets
    ) {
        BuzzBooster.buzzBoosterComponent.inject(this)
        binding.progressBar.visibility = View.VISIBLE
        loadCampaignImage(campaignComponent.imageUrl)
        renderNotice(campaignComponent.notice)
        renderAction(campaignComponent.action, assets)
    }

    /**
     * A null notice leaves noticeView's visibility untouched, as set by the layout or by an
     * earlier call.
     */
    private fun renderNotice(notice: Notice?) {
        notice?.let {
            binding.noticeView.renderView(it)
            binding.noticeView.visibility = View.VISIBLE
        }
    }

    private fun renderAction(
        campaignAction: CampaignAction,
        assets: CampaignAssets
    ) {
        if (campaignAction.visibility) {
            // Color.parseColor throws IllegalArgumentException if primaryColor is not a parsable
            // color string.
            val primaryColor = Color.parseColor(assets.primaryColor)
            if (campaignAction.enable) {
                val textColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
                binding.moveButton.setTextColor(textColor)
                binding.moveButton.setBackgroundColor(primaryColor)
            } else {
                val backgroundColor = ContextCompat.getColor(context, R.color.bst_background_overlay_light)
                val textColor = ContextCompat.getColor(context, R.color.bst_text_deem)
                binding.moveButton.setBackgroundColor(backgroundColor)
                binding.moveButton.setTextColor(textColor)
            }
            binding.moveButton.setOnClickListener {
                onMoveButtonClick(it)
            }
            // Set after setOnClickListener, which makes the view clickable, so a disabled action
            // keeps its listener but ignores taps.
            binding.moveButton.isClickable = campaignAction.enable
            binding.moveButton.text = campaignAction.text
            binding.moveButton.visibility = View.VISIBLE
        } else {
            binding.moveButton.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The listener may be null, in which case nothing is called, but the click event is
         * tracked either way.
         */
        private fun onMoveButtonClick(view: View) {
            BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener?.onClick()
            UserEventTracker.track(UserEventType.OPT_IN_MARKETING_MOVE_BUTTON_CLICK)
        }
    }
}
