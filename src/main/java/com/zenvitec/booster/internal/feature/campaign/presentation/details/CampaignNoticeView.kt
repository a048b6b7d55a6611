/*
 * Renders a Notice as a list of bullet lines inside noticeBodyLayout. The ComponentView entry
 * point checks the component type, applies optional layout params, then delegates to
 * renderView(notice), which rebuilds the list on every call.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCampaignNoticeBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.component.ComponentView

internal class CampaignNoticeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding = BstCampaignNoticeBinding.inflate(layoutInflater, this, true)

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        when (component) {
            is Notice -> {
                layoutParams?.let { setLayoutParams(it) }
                renderView(component)
            }
            else -> {
                // Any other component type is rejected with an exception.
                throw Exception("CampaignNoticeView needs Notice")
            }
        }
    }

    fun renderView(notice: Notice) {
        // Clearing first keeps repeated renders from stacking old lines under the new ones.
        binding.noticeBodyLayout.removeAllViews()
        // Resolved once per render and shared by every line; each line also gets a fixed 12sp text
        // size.
        val color = ContextCompat.getColor(context, R.color.bst_text_assistive)
        for (item in notice.items) {
            val bulletTextView = TextView(context).apply {
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            // An empty item still adds a TextView, only without text, so it keeps its slot in the
            // list; a non-empty item "Bring ID" becomes "• Bring ID".
            if (item != "") {
                val spannable = SpannableString(item)
                spannable.setSpan(BulletSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bulletTextView.text = "•" + " " + item
            }
            binding.noticeBodyLayout.addView(bulletTextView)
        }
    }

    companion object
}
