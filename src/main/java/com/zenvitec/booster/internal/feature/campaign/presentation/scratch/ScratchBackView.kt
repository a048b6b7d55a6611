/*
 * Builds the revealed face of a scratch card: a centred horizontal row with a fixed icon followed
 * by bold 16sp reward text. The children are created once in init. renderView must be called
 * before the card shows a reward, because until then the text is empty and no background is set.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.scratch

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvitec.booster.R
import com.zenvitec.booster.internal.library.toPx

class ScratchBackView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val iconView : ImageView
    private val rewardTextView : TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        iconView = ImageView(context).apply {
            setImageResource(R.drawable.bst_ic_sports)
        }

        rewardTextView = TextView(context).apply {
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        }

        addView(iconView)
        addView(rewardTextView)
    }

    /**
     * Both colour strings go through Color.parseColor, which throws IllegalArgumentException on
     * strings it cannot parse. Each call sets a new rounded GradientDrawable as the background.
     */
    fun renderView(primaryColor: String, secondaryColor: String, rewardText: String) {
        rewardTextView.text = rewardText
        rewardTextView.setTextColor(Color.parseColor(primaryColor))
        background = GradientDrawable().apply {
            setColor(Color.parseColor(secondaryColor))
            cornerRadius = toPx(6)
        }
    }
}
