/*
 * Renders a PageEntryViewComponent as a tappable entry with an optional label, a title and an
 * icon. renderView injects imageLoader and intentMapper, fills the binding and installs a click
 * listener. On a tap, handleEntryClick in the companion passes the component's deepLink,
 * campaignId and destination to IntentMapper and starts the resulting Intent with the view's
 * context.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.booster.databinding.BstPageEntryViewBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.notification.infrastructure.IntentMapper
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.logger.BuzzLog
import javax.inject.Inject

internal class PageEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentView {
    private val inflater: LayoutInflater
    private val binding: BstPageEntryViewBinding

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var intentMapper: IntentMapper

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BstPageEntryViewBinding.inflate(inflater, this, true)
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?,
    ) {
        if (component is PageEntryViewComponent) {
            layoutParams?.let { setLayoutParams(it) }
            BuzzBooster.buzzBoosterComponent.inject(this)
            binding.apply {
                campaignLabelTextView.text = component.label
                // An empty label hides its TextView with GONE so it takes no space. VISIBLE is set
                // explicitly because a view rendered again may have been hidden by an earlier,
                // empty label.
                if (component.label.isEmpty()) {
                    campaignLabelTextView.visibility = View.GONE
                } else {
                    campaignLabelTextView.visibility = View.VISIBLE
                }
                campaignNameTextView.text = component.title
                imageLoader.loadImage(iconImageView, component.iconUrl)
                // Each render replaces the root's listener, so a tap always acts on the most
                // recently rendered component.
                binding.root.setOnClickListener {
                    handleEntryClick(component, this@PageEntryView, it)
                }
            }
        } else {
            throw Exception("PageEntryView needs PageEntryViewComponent")
        }
    }

    companion object {
        private fun handleEntryClick(
            component: CampaignComponent,
            entryView: PageEntryView,
            view: View,
        ) {
            (component as PageEntryViewComponent).apply {
                // The mapper reads these keys through params::get, so any key it asks for that is
                // not listed here comes back as null.
                val params = mapOf(
                    "deeplink" to deepLink,
                    "campaignId" to campaignId,
                    "destination" to destination
                )
                val intent = entryView.intentMapper.getIntent(params::get)
                // A null intent from the mapper means there is nothing to launch, and the tap is
                // silently ignored.
                if (intent == null) return
                try {
                    entryView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e("Booster", "Activity Not Found")
                }
            }
        }
    }
}
