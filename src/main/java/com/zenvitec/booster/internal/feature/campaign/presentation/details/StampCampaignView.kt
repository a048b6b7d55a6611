/*
 * Renders a stamp campaign's detail screen by clearing the inflated detail layout and appending
 * one child view per entry of the component's list, in list order. Each entry becomes an info
 * block, an image loaded through the injected image loader, a notice, or a framed stamp grid. The
 * grid is one RecyclerView inside one FrameLayout, both created once per view and re-added on each
 * render. Their adapter is built from the injected loader, so the injecting init block must run
 * before the adapter initializer.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstStampCampaignViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampCampaignComponent
import com.zenvitec.booster.internal.library.setPaddingInDp
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.ui.ViewUtil

import javax.inject.Inject

internal class StampCampaignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the first init block; read by the adapter initializer and by addImage, so it must be
     * injected before either runs.
     */
    @Inject
    internal lateinit var imageLoader: ImageLoader

    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Attaching to this view makes the inflated root its only direct child; all rendered content
     * goes into campaignDetailLayout inside it.
     */
    private val binding = BstStampCampaignViewBinding.inflate(layoutInflater, this, true)

    /**
     * Built once and reused across renders; FrameLayout params because its parent is
     * containerLayout.
     */
    private val recyclerView = RecyclerView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        setPaddingInDp(20f, 20f, 20f, 20f)
        background = ContextCompat.getDrawable(context, R.drawable.bst_shape_rounded_rectangle_8dp)
        ViewUtil.changeBackgroundTint(
            this,
            ContextCompat.getColor(context, R.color.bst_background_base)
        )
    }

    /**
     * Zero height with weight 1 lets a LinearLayout parent give this frame the remaining space;
     * the RecyclerView is added to it only once, here.
     */
    private val containerLayout = FrameLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            weight = 1f
        }
        setPaddingInDp(24f, 40f, 24f, 40f)
        setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_seperator))
        addView(recyclerView)
    }

    /**
     * Initializers and init blocks run in declaration order, so this injection must stay above the
     * adapter property; otherwise reading the lateinit imageLoader there throws
     * UninitializedPropertyAccessException.
     */
    init {
        BuzzBooster.buzzBoosterComponent.inject(this)
    }

    private val adapter = StampGridListAdapter(imageLoader)

    init {
        recyclerView.adapter = adapter
    }

    private fun addCampaignInfo(campaignInfo: CampaignInfo) {
        val view = CampaignInfoView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPaddingInDp(20f, 40f, 20f, 40f)
            renderView(campaignInfo, false)
        }
        binding.campaignDetailLayout.addView(view)
    }

    fun renderView(stampCampaignComponent: StampCampaignComponent) = with(stampCampaignComponent) {
        // Clearing first keeps repeated renders from stacking views, and detaches containerLayout
        // so addStampGrid can add it again without an already-has-parent error.
        binding.campaignDetailLayout.removeAllViews()

        this.components.forEach { component ->
            when (component) {
                Component.INFORMATION -> {
                    // A null value skips only this component; the loop continues with the next
                    // one.
                    val campaignInfo = campaignInfo ?: return@forEach
                    addCampaignInfo(campaignInfo)
                }
                Component.MAIN_IMAGE -> {
                    val mainImageUrl = mainImageUrl ?: return@forEach
                    addImage(mainImageUrl)
                }
                Component.SUB_IMAGE -> {
                    val subImageUrl = subImageUrl ?: return@forEach
                    addImage(subImageUrl)
                }
                Component.STAMP -> {
                    addStampGrid(missions, columnCount)
                }
                Component.NOTICE -> {
                    val notice = notice ?: return@forEach
                    addNotice(notice)
                }
                else -> {}
            }
        }
    }

    private fun addStampGrid(missions: List<StampCampaignComponent.Mission>, columnCount: Int) {
        // GridLayoutManager rejects a span count below 1, so a zero or negative count is logged
        // and no grid is added.
        if (columnCount <= 0) {
            BuzzLog.w("BuzzBooster", "StampCampaign: columnCount must be greater than 0. (columnCount: $columnCount)")
            return
        }
        recyclerView.layoutManager = GridLayoutManager(context, columnCount)

        val screenSize = Resources.getSystem().displayMetrics.widthPixels
        // Uses the whole display width, not this view's width. Example: 1080 px wide, 4 columns
        // gives (1080 - 48 - 40) / 5 = 198.4, truncated to 198. Dividing by columnCount + 1 makes
        // each icon smaller than one column's share.
        val stampIconSize = ((screenSize - 24f * 2 - 20f * 2) / (columnCount + 1)).toInt()

        // The size goes with the list because the adapter reads it only when it creates view
        // holders.
        adapter.submitList(
            missions,
            stampIconSize
        )
        binding.campaignDetailLayout.addView(containerLayout)
    }

    private fun addImage(imageUrl: String) {
        val view = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With full width and wrap height, this makes the height follow the loaded image's
            // aspect ratio.
            adjustViewBounds = true
        }
        imageLoader.loadImageIntoAmbiguousSizeImage(view, imageUrl)
        binding.campaignDetailLayout.addView(view)
    }

    private fun addNotice(notice: Notice) {
        val view = CampaignNoticeView(context).apply {
            renderView(notice)
        }
        binding.campaignDetailLayout.addView(view)
    }

    companion object
}
