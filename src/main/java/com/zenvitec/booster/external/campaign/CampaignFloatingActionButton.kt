/*
 * A floating campaign entry button built on CampaignEntryView. The constructor inflates the icon
 * layout, builds an auto-dismissing tooltip and sets the default entry name. Each logged-in state
 * from the base class makes it inject its own fields and fetch a view source for the user id; the
 * result sets the tooltip text, the icon image and the icon's circle colour on the main thread.
 * Pending fetches are cleared on detach, and the base class's new login subscription on reattach
 * starts them again.
 */
package com.zenvitec.booster.external.campaign

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignFabViewSource
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignViewSourceRepository
import com.zenvitec.booster.internal.feature.campaign.presentation.TooltipView
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CampaignFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CampaignEntryView(
    context,
    attributeSet,
    defStyleAttr
) {

    companion object {
        private val DEFAULT_ENTRY_NAME = DefaultCampaignEntryView.FLOATING_ACTION_BUTTON.viewName
    }

    /**
     * Inflating with this view as root attaches the layout and returns this view, so container is
     * the button itself.
     */
    private val container: View

    @Inject
    internal lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var repository: CampaignViewSourceRepository

    @Inject
    @UserId
    internal lateinit var userId: String

    private val iconView: ImageView

    private val fetchDisposables = CompositeDisposable()

    private val tooltipView: TooltipView

    /**
     * Results reach initView through observeOn(mainThread), so when built on the main thread the
     * override runs only after this block has set iconView and tooltipView.
     */
    init {
        container = FrameLayout.inflate(context, R.layout.bst_campaign_floating_action_button, this)
        iconView = container.findViewById(R.id.campaignIconButton)

        tooltipView = TooltipView.Builder(context)
            .backgroundColorRes(R.color.bst_background_base)
            .textColorRes(R.color.bst_text_base)
            .horizontalBias(0.75f)
            .autoDismiss(true)
            .animation(true)
            .build()

        // Overrides any name read from XML by the base constructor.
        setEntryName(DEFAULT_ENTRY_NAME)
    }

    override fun initView(loggedIn: Boolean) {
        // Runs first so the base class injects, records the show event and fades in or out before
        // the fetch starts.
        super.initView(loggedIn)

        if (loggedIn) {
            // A second inject fills this subclass's fields, which the base class's inject does not
            // set here.
            BuzzBooster.userComponent?.inject(this)

            val fetchDisposable = repository.fetchFabViewSource(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFabViewSourceReceived, this::handleFetchError)
            // Each logged-in emission adds another fetch; all are cancelled together on detach.
            fetchDisposables.add(fetchDisposable)
        }
    }

    override fun onDetachedFromWindow() {
        fetchDisposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * A failed fetch leaves the tooltip hidden and the icon as inflated.
     */
    private fun handleFetchError(t: Throwable) {
        // no-op
    }

    private fun onFabViewSourceReceived(viewSource: CampaignFabViewSource) {
        renderViewState(viewSource)
    }

    private fun renderViewState(viewSource: CampaignFabViewSource) {
        showTooltip(viewSource.tooltipMessage)
        renderIcon(viewSource.iconUrl, viewSource.color)
    }

    private fun showTooltip(message: String) {
        // An empty message means no tooltip is shown.
        if (message.isNotEmpty()) {
            tooltipView.show(this, message)
        }
    }

    private fun renderIcon(url: String, color: String) {
        if (url.isNotEmpty()) {
            // On load failure the loader shows bst_ic_gift instead.
            imageLoader.loadImageWithErrorImage(iconView, url, R.drawable.bst_ic_gift)
        }

        // A value such as "#FF5722" is parsed; an unparsable string, a background that is not a
        // LayerDrawable, or a missing shape_circle layer each throws a RuntimeException, which is
        // caught below, leaving the colour unchanged.
        if (color.isNotEmpty()) {
            try {
                val selectedColor = Color.parseColor(color)
                val iconBackground = iconView.background as LayerDrawable
                val circleShape = iconBackground.findDrawableByLayerId(R.id.shape_circle) as GradientDrawable
                circleShape.setColor(selectedColor)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
}
