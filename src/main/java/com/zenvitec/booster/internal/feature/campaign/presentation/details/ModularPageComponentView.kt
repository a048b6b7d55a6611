/*
 * Builds a vertically scrolling page from a ModularPageComponent: each component in its list
 * becomes one child view of an inner vertical LinearLayout, in list order, and the page's dialogs
 * are shown once the views are in place. createView clears and rebuilds the whole stack, while
 * updateView re-renders the existing children in place and falls back to createView on any
 * exception. Both paths share the same mapping, in which an UnknownCampaignComponent yields no
 * child, so after such an entry list positions and child indexes differ. The reward message
 * listener is read each time dialogs are shown.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.get
import com.zenvitec.booster.internal.feature.campaign.domain.model.BlankComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.BoxedInformationListComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignInfo
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.DialogComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Notice
import com.zenvitec.booster.internal.feature.campaign.domain.model.PageEntryViewComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.RouletteComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.UnknownCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.BlankComponentView
import com.zenvitec.booster.internal.feature.component.BoxedInformationListView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.ComponentView.ActionListener
import com.zenvitec.booster.internal.feature.component.ImageComponent
import com.zenvitec.booster.internal.feature.component.ImageComponentView
import com.zenvitec.booster.internal.feature.component.PageEntryView
import com.zenvitec.booster.internal.feature.component.PopUpComponent
import com.zenvitec.booster.internal.feature.component.PopUpDialog
import com.zenvitec.booster.internal.feature.component.RouletteComponentView
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponent
import com.zenvitec.booster.internal.feature.component.ScratchLotteryComponentView
import com.zenvitec.booster.internal.feature.component.WebComponentView
import com.zenvitec.booster.internal.library.logger.BuzzLog
import com.zenvitec.booster.internal.library.toPx
import com.zenvitec.booster.internal.library.ui.CustomToast

/**
 * A ScrollView that never intercepts touches, so touch streams reach the component views it holds,
 * such as the roulette and scratch lottery views.
 */
internal class ModularPageComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attributeSet, defStyleAttr) {
    /**
     * The ScrollView accepts only one direct child, and this layout is it; every component view is
     * added here, top to bottom in list order.
     */
    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Handed to each reward message dialog at the moment showDialogs creates it, so assigning it
     * later does not reach dialogs already shown; when it is null, those dialogs get no listener.
     */
    var rewardMessageDialogListener: CampaignRewardMessageDialog.CampaignRewardMessageDialogListener? = null

    init {
        // Stretches contentLayout to at least the viewport height, which gives the last child's
        // MATCH_PARENT height room to fill the space below the others.
        isFillViewport = true
        addView(contentLayout)
        requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Returning false means the scroll view never takes a gesture away from its children; it only
     * handles touches that no child consumes.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Shows each dialog component in list order and builds a fresh dialog or toast for every
     * entry. Types other than the three handled here are only logged as a warning, so an
     * unexpected entry does not stop the rest from showing.
     */
    private fun showDialogs(dialogs: List<DialogComponent>) {
        dialogs.forEach {
            when (it) {
                is CampaignRewardMessage -> {
                    val rewardMessageDialog = CampaignRewardMessageDialog(context)
                    rewardMessageDialog.listener = rewardMessageDialogListener
                    rewardMessageDialog.show(it)
                }
                is ToastComponent -> {
                    // The toast is given contentLayout rather than a context.
                    val toast = CustomToast(contentLayout)
                    toast.show(it)

                }
                is PopUpComponent -> {
                    val popUp = PopUpDialog(context)
                    popUp.show(it)
                }
                else -> BuzzLog.w("BuzzBooster", "Unknown dialog $it. Need update")
            }
        }
    }

    /**
     * Discards all current children and builds a new view per component, so calling it again
     * replaces the page rather than appending to it; dialogs are shown only after every view has
     * been added.
     */
    fun createView(
        modularPageComponent: ModularPageComponent,
        actionListener: ActionListener
    ) {
        contentLayout.removeAllViews()
        // The mapped result is not used; mapIndexed serves only to supply the position for the
        // last-item check.
        modularPageComponent.components.mapIndexed { position, component ->
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Only the final component gets MATCH_PARENT height: with three components, positions
            // 0 and 1 wrap their content and position 2 stretches into the remaining viewport.
            if (position == modularPageComponent.components.lastIndex) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Each branch sets margins or gravity for its type before calling renderView, because
            // renderView receives these layout params.
            val view: View = when (component) {
                is CampaignInfo -> {
                    val campaignInfoView = CampaignInfoView(context)
                    layoutParams.leftMargin = campaignInfoView.toPx(24).toInt()
                    campaignInfoView.renderView(component, layoutParams)
                    campaignInfoView
                }
                is RouletteComponent -> {
                    val rouletteComponentView = RouletteComponentView(context)
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    rouletteComponentView.renderView(component, layoutParams, actionListener)
                    rouletteComponentView
                }
                is Notice -> {
                    val noticeView = CampaignNoticeView(context)
                    noticeView.renderView(component, layoutParams)
                    noticeView
                }
                is CampaignAction -> {
                    val actionView = CampaignActionView(context)
                    actionView.renderView(component, layoutParams, actionListener)
                    actionView.apply { tag = "action" }
                }

                is BlankComponent -> {
                    val blankComponentView = BlankComponentView(context)
                    blankComponentView.renderView(component, layoutParams)
                    blankComponentView
                }
                is PageEntryViewComponent -> {
                    val pageEntryView = PageEntryView(context)
                    layoutParams.leftMargin = pageEntryView.toPx(24).toInt()
                    layoutParams.rightMargin = pageEntryView.toPx(24).toInt()
                    pageEntryView.renderView(component, layoutParams)
                    pageEntryView
                }
                is ImageComponent -> {
                    val imageComponentView = ImageComponentView(context)
                    imageComponentView.renderView(component, layoutParams)
                    imageComponentView
                }
                is ScratchLotteryComponent -> {
                    val scratchLotteryComponentView = ScratchLotteryComponentView(context)
                    layoutParams.leftMargin = scratchLotteryComponentView.toPx(20).toInt()
                    layoutParams.rightMargin = scratchLotteryComponentView.toPx(20).toInt()
                    scratchLotteryComponentView.renderView(
                        component,
                        layoutParams,
                        actionListener
                    )
                    scratchLotteryComponentView
                }
                is BoxedInformationListComponent -> {
                    val boxedInformationListView = BoxedInformationListView(context)
                    layoutParams.leftMargin = boxedInformationListView.toPx(24).toInt()
                    layoutParams.rightMargin = boxedInformationListView.toPx(24).toInt()
                    boxedInformationListView.renderView(component, layoutParams)
                    boxedInformationListView.apply { tag = "boxedInformationList" }
                }
                is WebComponent -> {
                    val webComponentView = WebComponentView(context)
                    webComponentView.renderView(component, layoutParams, actionListener)
                    webComponentView
                }
                is UnknownCampaignComponent -> {
                    // NOT RENDER VIEW
                    return@mapIndexed
                }
                else -> {
                    TODO("Need Implementation $component")
                }
            }
            // Reached for every branch except the unknown one, whose return@mapIndexed skips the
            // add.
            contentLayout.addView(view)
        }

        showDialogs(modularPageComponent.dialogs)
    }

    fun updateView(
        modularPageComponent: ModularPageComponent,
        actionListener: ActionListener
    ) {
        // Re-renders the existing child views in place; any mismatch falls back to a full rebuild.
        try {
            // createView adds no child for an unknown component, so children are counted apart
            // from the list position.
            var index = 0
            modularPageComponent.components.map { component ->
                if (component !is UnknownCampaignComponent) {
                    // With components [A, unknown, B], A renders into child 0 and B into child 1.
                    // Too few children throws IndexOutOfBoundsException, and a child that is not a
                    // ComponentView throws ClassCastException; both end in the rebuild below.
                    val view = contentLayout[index++]
                    (view as ComponentView).renderView(component, view.layoutParams, actionListener)
                }
            }
            showDialogs(modularPageComponent.dialogs)
        } catch (e: Exception) {
            // The full rebuild clears the partly updated children and renders the whole list
            // again, dialogs included.
            createView(modularPageComponent, actionListener)
        }
    }
}
