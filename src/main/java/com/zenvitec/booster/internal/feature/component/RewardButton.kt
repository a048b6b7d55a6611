/*
 * Builds a tile in code: an icon above a label, centered horizontally, plus a pill-shaped amount
 * badge pinned to the icon's top-right corner. The init block creates and constrains the three
 * child views once. renderView, called through ComponentView, then fills them from a
 * RewardButtonComponent, draws the rounded framed background and sends clicks to the listener as
 * an Empty action. Sizes are dp values converted with toPx.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.setPaddingInDp
import com.zenvitec.booster.internal.library.toPx

class RewardButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val labelView = TextView(context)
    private val iconView = ImageView(context)
    private val amountView = TextView(context)
    init {
        // Ids are needed only for views that other constraints point at; amountView is never
        // referenced, so it gets none.
        val imageViewId = ViewCompat.generateViewId()
        val labelViewId = ViewCompat.generateViewId()
        iconView.id = imageViewId
        labelView.id = labelViewId
        val iconViewParams = LayoutParams(
            toPx(iconSize).toInt(),
            toPx(iconSize).toInt(),
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            // Together with the label's topToBottom this forms a vertical chain; CHAIN_PACKED on
            // the chain head keeps the icon and label together as one centered block.
            bottomToTop = labelViewId
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            verticalChainStyle = LayoutParams.CHAIN_PACKED
            topMargin = toPx(dimen12).toInt()
        }
        addView(iconView, iconViewParams)

        val labelViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            topToBottom = imageViewId
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomMargin = toPx(dimen12).toInt()
        }

        addView(labelView, labelViewParams)
        labelView.run {
            setTextColor(ContextCompat.getColor(context, R.color.bst_subtle))
            textSize = 14F
        }

        val amountViewParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            // Matching the icon's top and right edges places the badge over the icon's top-right
            // corner, overlapping it.
            topToTop = imageViewId
            rightToRight = imageViewId
        }
        addView(amountView, amountViewParams)
        amountView.run {
            setTextColor(Color.WHITE)
            textSize = 14F
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            // An 18dp minimum in both directions keeps short amounts from shrinking into a narrow
            // sliver.
            minimumHeight = toPx(dimen18).toInt()
            minimumWidth = toPx(dimen18).toInt()
            setPaddingInDp(4f, 0f, 4f, 0f)
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other CampaignComponent type throws, so callers must pair this view with a
        // RewardButtonComponent.
        val rewardButtonComponent = component as? RewardButtonComponent ?: throw Exception("RewardButton needs RewardButtonComponent")
        // A null value leaves the current layout params unchanged.
        layoutParams?.let { setLayoutParams(it) }
        iconView.setImageResource(rewardButtonComponent.imageId)
        labelView.text = rewardButtonComponent.text


        // An empty amount hides the badge but keeps it measured, because it is INVISIBLE rather
        // than GONE.
        if (rewardButtonComponent.amount.isNotEmpty()) {
            amountView.background = GradientDrawable().apply {
                // The color string is parsed only when an amount is shown. An unparsable value
                // such as "red1" throws here.
                setColor(Color.parseColor(rewardButtonComponent.color))
                // A radius far beyond the badge's size rounds its ends fully, giving a pill or
                // circle.
                cornerRadius = toPx(222)
            }
            amountView.text = rewardButtonComponent.amount
            amountView.visibility = View.VISIBLE
        } else {
            amountView.visibility = View.INVISIBLE
        }

        // Frame
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.bst_background_subtle))
            setStroke(toPx(1).toInt(), Color.WHITE)
            cornerRadius = toPx(dimen8)
        }
        // The listener is replaced on every render, and clicks always report Action.Empty
        // regardless of the component's data.
        setOnClickListener { view -> onActionClicked(actionListener, view) }
    }

    private fun onActionClicked(actionListener: ComponentView.ActionListener?, view: View) {
        actionListener?.onAction(ComponentView.Action.Empty)
    }

    companion object {
        const val iconSize = 40
        const val dimen8 = 8
        const val dimen12 = 12
        const val dimen18 = 18
    }
}
