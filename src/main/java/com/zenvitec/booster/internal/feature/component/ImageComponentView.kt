/*
 * Displays an ImageComponent's url in this image view, letting the component's style decide how
 * the ImageLoader sizes it. Injection happens inside renderView, so imageLoader is ready only
 * after the first render.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

internal class ImageComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attributeSet, defStyleAttr), ComponentView {
    @Inject
    lateinit var imageLoader: ImageLoader

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is ImageComponent) {
            layoutParams?.let { setLayoutParams(it) }
            BuzzBooster.buzzBoosterComponent.inject(this)
            // Fit uses the ratio-preserving load and None uses the ambiguous-size load. Any other
            // style starts no load, so the view keeps whatever drawable it already had.
            if (component.style == ImageComponent.SizeStyle.Fit) {
                imageLoader.loadImageToFitViewPreservingRatio(this, component.url)
            } else if (component.style == ImageComponent.SizeStyle.None) {
                imageLoader.loadImageIntoAmbiguousSizeImage(this, component.url)
            }
        } else {
            throw Exception("ImageComponentView needs ImageComponent")
        }
    }
}
