/*
 * Renders a BlankComponent as an empty View whose only visible effect is its height, which comes
 * from the component and is applied through the caller's layout params. Any other component type
 * throws.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.toPx

internal class BlankComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr), ComponentView {

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is BlankComponent) {
            // The height is written into the caller's own params object before it is assigned
            // here, so the caller's instance is changed. The toPx result is truncated, so 12.7
            // becomes 12. With null params nothing is set.
            layoutParams?.height = toPx(component.height).toInt()
            layoutParams?.let { this.layoutParams = it }
        } else {
            throw Exception("BlankComponentView needs BlankComponent")
        }
    }
}
