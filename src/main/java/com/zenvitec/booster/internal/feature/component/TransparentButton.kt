/*
 * Renders an outlined button whose text and 1dp border share one parsed color over a transparent
 * fill with 8dp corners. A click sends the component's action URL to the listener.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.toPx

internal class TransparentButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr), ComponentView {

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component !is TransparentButtonComponent) {
            throw Exception("TransparentButton needs TransparentButtonComponent")
        }

        // Unlike the other views, this assigns the params as given, even when they are null.
        this.layoutParams = layoutParams
        val horizontal = toPx(8).toInt()
        val vertical = toPx(10).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        // Both the TextView minHeight and the View minimumHeight are zeroed, so the padding and
        // text alone set the height.
        minHeight = 0
        minimumHeight = 0
        setTypeface(Typeface.DEFAULT_BOLD)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        val color = Color.parseColor(component.color)
        text = component.text
        setTextColor(color)

        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(toPx(1).toInt(), color)
            cornerRadius = toPx(8)
        }

        setOnClickListener {
            actionListener?.onAction(ComponentView.Action.FetchUrl(component.actionUrl))
        }
    }
}
