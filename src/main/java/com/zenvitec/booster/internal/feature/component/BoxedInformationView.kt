/*
 * Renders one BoxedInformationComponent as a row from the BstBoxedInformationViewBinding layout,
 * showing a guide text, a coloured value text and an image loaded through the injected
 * ImageLoader. The layout is inflated once in init, but dependencies are injected only inside
 * renderView. Because of that, imageLoader is uninitialised until the first render.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstBoxedInformationViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import javax.inject.Inject

internal class BoxedInformationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), ComponentView {
    private val inflater: LayoutInflater
    private val binding: BstBoxedInformationViewBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true for attachToParent adds the inflated layout as a child of this view, so
        // nothing else needs to add it.
        binding = BstBoxedInformationViewBinding.inflate(inflater, this, true)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is BoxedInformationComponent) {
            layoutParams?.let { setLayoutParams(it) }
            // Injection runs on every render and must come before imageLoader is used a few lines
            // below.
            BuzzBooster.buzzBoosterComponent.inject(this)
            binding.apply {
                infoGuideTextView.text = component.leftText
                infoTextView.text = component.rightText
                // The color must be a string Color.parseColor accepts, such as "#FF8800". Any
                // other value throws IllegalArgumentException, and the texts set above stay in
                // place.
                infoTextView.setTextColor(Color.parseColor(component.color))
                imageLoader.loadImage(infoImageView, component.imageUrl)
            }
        } else {
            throw Exception("BoxedInformation needs BoxedInformationComponent")
        }
    }
}
