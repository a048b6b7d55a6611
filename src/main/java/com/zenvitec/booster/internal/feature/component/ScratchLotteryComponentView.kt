/*
 * Draws a scratch-lottery card as a back view that shows the colors and result text, with a
 * scratch overlay added above it, using the same params, only while the component is IDLE. If the
 * component is scratchable, the overlay's revealed fraction is observed on the main thread. Once
 * the fraction reaches 0.2, the overlay is revealed, the done URL goes to the action listener and
 * the end event is tracked. If it is not scratchable, a touch-down on the layout sends the blocked
 * URL instead. Subscriptions are cleared on every render and on detach.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchBackView
import com.zenvitec.booster.internal.feature.campaign.presentation.scratch.ScratchOverlayView
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.toPx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class ScratchLotteryComponentView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attributeSet, defStyleAttr), ComponentView {

    private val backView = ScratchBackView(context)
    private val disposables = CompositeDisposable()
    /**
     * Starts true and is set false only when an IDLE overlay is added, so the done action fires at
     * most once per overlay.
     */
    private var scratchDone = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing disposes the scratch subscription but leaves the composite usable for a later
        // render.
        disposables.clear()
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        actionListener: ComponentView.ActionListener?
    ) {
        // Any other component type throws, so the caller must pair this view with its matching
        // component.
        if (component !is ScratchLotteryComponent) {
            throw Exception("ScratchyLotteryComponentView needs ScratchLotteryComponent")
        }

        layoutParams?.let { this.layoutParams = it }
        // Re-rendering drops the previous overlay, its subscription and the blocked-touch
        // listener, so an old overlay cannot fire the done URL nor an old block the blocked URL.
        removeAllViews()
        disposables.clear()
        setOnTouchListener(null)

        // Width comes from the caller and height is fixed at 80dp. If layoutParams is null, the
        // children get default params.
        val params = layoutParams?.run {
            // The result of toPx(80) is truncated to whole pixels for the fixed height.
            LayoutParams(width, toPx(80).toInt())
        } ?: generateDefaultLayoutParams()

        backView.renderView(component.primaryColor, component.secondaryColor, component.resultText)
        addView(backView, params)

        // In any other state only the back view is added, so the result shows at once and no touch
        // handling is set.
        if (component.state == ScratchLotteryComponent.State.IDLE) {
            val overlayView = ScratchOverlayView(context)
            scratchDone = false
            addView(overlayView, params)

            if (component.scratchable) {
                disposables.add(overlayView.revealedPercent()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        // For example, a value of 0.25 triggers the reveal, while 0.15 waits for
                        // more scratching.
                        if (it >= 0.2 && !scratchDone) {
                            overlayView.reveal()
                            scratchDone = true
                            actionListener?.onAction(ComponentView.Action.FetchUrl(component.doneUrl))

                            UserEventTracker.track(UserEventType.SCRATCH_LOTTERY_SCRATCH_END)
                        }
                    }, {
                        //ignore
                    })
                )
                overlayView.scratchable = true
            } else {
                setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                        actionListener?.onAction(ComponentView.Action.FetchUrl(component.unScratchableUrl))
                        UserEventTracker.track(UserEventType.SCRATCH_LOTTERY_SCRATCH_BLOCKED)
                        // Returning true consumes the down event; other actions return false and
                        // pass through.
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    companion object
}
