/*
 * Shows a titled vertical list of boxed information rows. In init, a ConstraintLayout gets a title
 * TextView and a vertical LinearLayout placed under it, and renderView fills both from a
 * BoxedInformationListComponent. Each render clears the container and adds one
 * BoxedInformationView per item, so rendering again replaces the rows instead of appending to
 * them.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

internal class BoxedInformationListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val titleTextView: TextView
    private val itemsContainer: LinearLayout

    init {
        // The TextView gets the parent's attributeSet, with R.style.bzv_h7 as its default style
        // resource.
        titleTextView = TextView(context, attributeSet, 0, R.style.bzv_h7)
        itemsContainer = LinearLayout(context)

        val titleId = ViewCompat.generateViewId()
        titleTextView.apply {
            id = titleId
        }
        val titleLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The title's top is tied to this layout's id as read during construction, with no
            // horizontal constraint, so it sits at the start by default.
            topToTop = this@BoxedInformationListView.id
        }
        addView(titleTextView, titleLayoutParams)

        itemsContainer.apply {
            id = ViewCompat.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
        val itemsLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = this@BoxedInformationListView.id
            rightToRight = this@BoxedInformationListView.id
            // The list hangs below the title through titleId, which is why the title's id is
            // generated and assigned before either view is added.
            topToBottom = titleId
        }
        addView(itemsContainer, itemsLayoutParams)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is BoxedInformationListComponent) {
            layoutParams?.let { setLayoutParams(it) }
            titleTextView.text = component.title
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.bst_text_assistive))
            // This one params instance is shared by every row, because each BoxedInformationView
            // passes it to its own setLayoutParams.
            val childLayoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Clearing first keeps repeated renders from stacking duplicate rows. An empty items
            // list leaves only the title showing.
            itemsContainer.removeAllViews()
            component.items.forEach {
                itemsContainer.addView(BoxedInformationView(context).apply {
                    renderView(it, childLayoutParams)
                })
            }
        } else {
            throw Exception("BoxedInformationListView needs BoxedInformationListComponent")
        }
    }
}
