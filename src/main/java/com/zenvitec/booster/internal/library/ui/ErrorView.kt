/*
 * ConstraintLayout that inflates an error layout into itself and shows one message line. As a
 * ComponentView it can be rendered from a campaign component; the message can also be set directly
 * from text or a string resource.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstErrorViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.component.ComponentView

internal class ErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstErrorViewBinding

    init {
        // attachToRoot true makes the layout's views children of this ConstraintLayout, so the
        // view needs no separate addView.
        binding = BstErrorViewBinding.inflate(inflater, this, true)
    }

    /**
     * The component and action listener are not read; only the layout params are applied and the
     * suggest-update message is always shown.
     */
    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?
    ) {
        this.layoutParams = layoutParams
        setMessage(R.string.bst_suggest_update_message)
    }

    fun setMessage(message: String) {
        binding.errorMessageTextView.text = message
    }

    /**
     * Resolves the resource through the text view, so the current locale's string is used.
     */
    fun setMessage(@StringRes resId: Int) {
        binding.errorMessageTextView.setText(resId)
    }
}
