/*
 * Fills the campaign result screen with an image, label and name, body text, notices and an
 * optional pop-up. renderView is the only public entry point. It injects imageLoader and starts
 * the image load with the progress bar visible. It then fills the text fields, hands the notice to
 * the nested notice view and, when the page was not entered before, shows the pop-up. The image
 * callback later hides the progress bar and shows either the image or an error message.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignResultViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

internal class CampaignResultView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Filled by the injection in renderView, so any use before the first renderView call fails as
     * an uninitialized lateinit property.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCampaignResultViewBinding.inflate(layoutInflater, this, true)
    /**
     * One dialog per view, tagged with a page name and reused for every pop-up.
     */
    private val popUpDialog = PopUpDialog(context).apply {
        pageName = "campaign_result_pop_up_dialog"
    }

    private fun setCampaignLabelAndName(label: String?, name: String?) {
        binding.campaignLabel.text = label
        binding.campaignName.text = name
    }

    private fun loadCampaignImage(imageUrl: String?) {
        imageLoader.loadImage(
            binding.campaignImageView,
            imageUrl,
            object : ImageLoader.Callback {
                // On failure the progress bar goes away and the error view takes its place with a
                // no-image message.
                override fun onError(e: Exception) {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.VISIBLE
                    binding.errorView.setMessage(R.string.bst_no_image_error)
                }

                override fun onSuccess() {
                    binding.progressBar.visibility = View.GONE
                    binding.errorView.visibility = View.GONE
                }
            }
        )
    }

    fun renderView(campaignComponent: CampaignResultComponent, campaign: Campaign, wasEnteredPage: Boolean) {
        // Must run before loadCampaignImage below, since that call is the first use of
        // imageLoader.
        BuzzBooster.buzzBoosterComponent.inject(this)
        binding.progressBar.visibility = View.VISIBLE
        loadCampaignImage(campaignComponent.imageUrl)
        setCampaignLabelAndName(campaign.label, campaign.name)
        setBodyText(campaignComponent.body)
        renderNotice(campaignComponent.notice)
        // With wasEnteredPage true the pop-up is skipped, so it only appears when the page was not
        // entered before.
        if (!wasEnteredPage) {
            showPopUp(campaignComponent.popUp)
        }
    }

    private fun setBodyText(bodyText: String?) {
        binding.bodyText.text = bodyText
    }

    private fun renderNotice(notice: Notice?) {
        // A null notice skips the call, leaving the notice view with whatever it already showed.
        notice?.run {
            binding.noticeView.renderView(this)
        }
    }

    private fun showPopUp(popUpComponent: PopUpComponent?) {
        popUpComponent?.let {
            popUpDialog.show(it)
        }
    }
}
