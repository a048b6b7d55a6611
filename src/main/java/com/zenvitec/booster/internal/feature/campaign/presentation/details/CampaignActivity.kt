/*
 * Shows one campaign's detail page. The intent carries a campaign id, the view model loads that
 * campaign, and each view state emission sets the progress bar and error view and then puts the
 * matching campaign view into the shared container. Setup in onCreate runs only for a logged-in
 * user, in a fixed order: inject, build the view model, inflate the layout, request the load,
 * create the per-type views, then observe. Each per-type view is created once and reused, and each
 * render clears the container before adding one of them. The modular view is created on first use
 * and kept, and its reward dialog listener starts another load.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityCampaignBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.TransparentButton
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.toPx
import com.zenvitec.booster.internal.library.ui.ErrorView
import javax.inject.Inject
import kotlin.Pair

/**
 * Hosts the campaign detail screen under the CAMPAIGN activity tag; its lateinit fields are set
 * only when onCreate finds a logged-in user.
 */
internal class CampaignActivity : DestroyableAppCompatActivity() {
    companion object {
        const val PAGE_NAME = "campaign_detail"

        @JvmStatic
        fun makeStartActivityIntent(
            context: Context,
            campaignId: String
        ): Intent {
            // The extra key must match the one getCampaignId reads; an intent without it never
            // asks the view model for a campaign.
            return Intent(context, CampaignActivity::class.java).apply {
                putExtra("BuzzBoosterCampaignId", campaignId)
            }
        }

        @JvmStatic
        fun startActivity(context: Context, campaignId: String) {
            // Builds the intent through makeStartActivityIntent and starts it with the caller's
            // context.
            context.startActivity(makeStartActivityIntent(context, campaignId))
        }
    }

    /**
     * This field and the views below are assigned only on the logged-in path of onCreate; reading
     * one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BstActivityCampaignBinding
    private lateinit var viewModel: CampaignViewModel
    private lateinit var attendanceCampaignView: AttendanceCampaignView
    private lateinit var referralCampaignView: ReferralCampaignView
    private lateinit var stampCampaignView: StampCampaignView
    private lateinit var optInMarketingCampaignView: OptInMarketingCampaignView
    private lateinit var campaignResultView: CampaignResultView
    /**
     * Nullable because it is built on the first Modular emission and reused afterwards; null means
     * no modular page has been shown in this activity yet.
     */
    private var modularPageComponentView: ModularPageComponentView? = null

    /**
     * The view model is built from this field, so the user component must be present when the
     * login check passes, or reading the unset lateinit throws.
     */
    @Inject
    internal lateinit var viewModelFactory: CampaignViewModelFactory

    /**
     * One vertical layout reused for the unknown-type message and the update button.
     */
    private lateinit var unknownCampaignView: LinearLayout

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag {
        return BuzzBoosterActivityTag.CAMPAIGN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzBooster.userComponent?.inject(this)
        // blockingFirst waits on the calling thread for the first login value; when it is false
        // nothing is inflated and the activity shows no content.
        if (BuzzBooster.isUserLoggedIn().blockingFirst()) {
            viewModel = ViewModelProvider(this, viewModelFactory)[CampaignViewModel::class.java]
            binding = BstActivityCampaignBinding.inflate(layoutInflater)
            setContentView(binding.root)
            fetchCampaign()
            initViews()
            // Observing comes last so every per-type view exists before the first state is
            // rendered into it.
            observeViewState()
        }
    }

    override fun onPause() {
        super.onPause()
        // This marks the page as entered each time the activity pauses, not when it first opens.
        // The result view reads that flag as wasEnteredPage. Without a login, onCreate set no
        // view model, so there is nothing to mark.
        if (::viewModel.isInitialized) {
            viewModel.userEnteredPage()
        }
    }

    private fun observeViewState() {
        // The order is loading, then error, then content, so an error that empties the container
        // is applied before any campaign view is added back.
        viewModel.viewState.observe(this) { viewState ->
            showLoading(viewState.loading)
            showError(viewState.error)
            renderCampaignIfPresent(viewState.campaignConfigPair, viewState.wasEnteredPage, viewState.pointUnit)
        }
    }

    private fun initViews() {
        // Built once and reused, so a render only changes which view sits in the container and
        // what it shows.
        attendanceCampaignView = AttendanceCampaignView(this)
        referralCampaignView = ReferralCampaignView(this)
        stampCampaignView = StampCampaignView(this)
        optInMarketingCampaignView = OptInMarketingCampaignView(this)
        campaignResultView = CampaignResultView(this)
        unknownCampaignView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        binding.campaignToolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun fetchCampaign() {
        // With no id in the intent nothing is loaded, so no campaign is ever rendered. The reward
        // dialog listener also calls this method to load the same id again.
        val campaignId: String? = getCampaignId()
        campaignId?.let {
            viewModel.loadCampaign(it)
        }
    }

    private fun renderCampaignIfPresent(campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>?, wasEnteredPage: Boolean, pointUnit: String) {
        // Null until a campaign has loaded; such emissions only update the loading and error
        // views.
        campaignConfigPair?.let {
            renderCampaign(it, wasEnteredPage, pointUnit)
        }
    }

    private fun renderCampaign(campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>, wasEnteredPage: Boolean, pointUnit: String) {
        val campaign = campaignConfigPair.first
        val campaignDetails = campaign.details
        val config = campaignConfigPair.second
        val campaignType = campaignDetails.type
        // Runs on every render, including renders of the same campaign after a second load.
        viewModel.trackVisitEvent(campaign)
        // The toolbar component may be null and is passed to the toolbar as it is.
        setToolbar(campaignDetails.toolbar)

        when (campaignType) {
            is CampaignType.Attendance -> {
                // The action lambda sends the component's own action URL to the view model when
                // the view triggers it.
                attendanceCampaignView.renderView(
                    component = campaignType.component,
                    assets = campaignDetails.assets,
                    action = {
                        viewModel.actionCampaign(campaignType.component.action.actionUrl)
                    })
                binding.containerView.removeAllViews()
                binding.containerView.addView(attendanceCampaignView)
            }
            is CampaignType.Referral -> {
                // The theme color comes from the loaded config, and the point unit comes from the
                // view state rather than from the campaign.
                referralCampaignView.renderView(
                    component = campaignType.component,
                    assets = campaignDetails.assets,
                    brandThemeColor = config.brandThemeColor,
                    pointUnit = pointUnit
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(referralCampaignView)
            }
            is CampaignType.Stamp -> {
                stampCampaignView.renderView(
                    stampCampaignComponent = campaignType.component
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(stampCampaignView)
            }
            is CampaignType.OptInMarketing -> {
                optInMarketingCampaignView.renderView(
                    campaignType.component,
                    assets = campaignDetails.assets
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(optInMarketingCampaignView)
            }
            is CampaignType.Result -> {
                // Gets the whole campaign and the entered-page flag that onPause sets through the
                // view model.
                campaignResultView.renderView(
                    campaignType.component,
                    campaignConfigPair.first,
                    wasEnteredPage
                )
                binding.containerView.removeAllViews()
                binding.containerView.addView(campaignResultView)
            }
            is CampaignType.Modular -> {
                // Only FetchUrl actions reach the view model; every other action kind is dropped
                // here.
                val actionListener = object : ComponentView.ActionListener {
                    override fun onAction(action: ComponentView.Action) {
                        when (action) {
                            is ComponentView.Action.FetchUrl -> {
                                viewModel.actionCampaign(action.url)
                            }
                            else -> Unit
                        }
                    }
                }
                val rewardMessageDialogListener = object : CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
                    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
                        // Loads the campaign again by the intent id; the new emission comes back
                        // through this branch and updates the existing modular view in place.
                        fetchCampaign()
                    }
                }

                // The modular view is built once and then updated in place on later emissions,
                // such as the refetch after the reward dialog closes. The dialog listener is bound
                // only when the view is created. An error may have cleared the container, so the
                // view is added back when it has no parent.
                if (modularPageComponentView != null) {
                    modularPageComponentView?.updateView(campaignType.component, actionListener)
                    if (modularPageComponentView?.parent == null) {
                        binding.containerView.removeAllViews()
                        binding.containerView.addView(modularPageComponentView)
                    }
                } else {
                    // The dialog listener is set before createView so it is in place while the
                    // view builds its content.
                    modularPageComponentView = ModularPageComponentView(this).apply {
                        this.rewardMessageDialogListener = rewardMessageDialogListener
                        createView(campaignType.component, actionListener)
                    }

                    binding.containerView.addView(modularPageComponentView)
                }
            }
            is CampaignType.Unknown -> {
                // The single layout created in initViews is cleared first, so each render shows
                // the message and the button once.
                unknownCampaignView.removeAllViews()
                unknownCampaignView.addView(ErrorView(this).apply {
                    setMessage(R.string.bst_suggest_update_message)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })

                // The listener ignores the action it receives and always opens the store, so the
                // button's action URL plays no part in what happens.
                unknownCampaignView.addView(TransparentButton(this).apply {
                    renderView(
                        component = TransparentButtonComponent(
                            actionUrl = "",
                            color = config.brandThemeColor.primary,
                            text = getString(R.string.bst_go_update_message)
                        ),
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // dp to px, measured on the button
                            topMargin = toPx(16).toInt()
                            gravity = Gravity.CENTER
                        },
                        actionListener = object : ComponentView.ActionListener {
                            override fun onAction(action: ComponentView.Action) {
                                openStore()
                            }
                        }
                    )
                })

                binding.containerView.removeAllViews()
                // Wrapped size with center gravity keeps the message and button in the middle of
                // the container.
                binding.containerView.addView(
                    unknownCampaignView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
            }
            is CampaignType.Deprecated -> {
                // showError empties the container and shows the load error view, and a short toast
                // follows; the toolbar was already set above this switch.
                showError(true)
                Toast.makeText(this, "현재 지원되지 않는 캠페인입니다.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * While loading, the whole container is hidden in favor of the progress bar, so a previously
     * rendered campaign is not visible.
     */
    private fun showLoading(loading: Boolean) {
        if (loading) {
            binding.containerView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.containerView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setToolbar(toolbarComponent: ToolbarComponent?) {
        binding.campaignToolbar.setToolbarComponent(toolbarComponent)
    }

    private fun showError(error: Boolean) {
        if (error) {
            // Whichever campaign view was in the container is detached here; a later render must
            // add a view again, which the modular branch checks through its parent.
            binding.containerView.removeAllViews()
            binding.errorView.setMessage(R.string.bst_load_campaign_error)
            binding.errorView.visibility = View.VISIBLE
        } else {
            binding.errorView.visibility = View.GONE
        }
    }

    private fun getCampaignId(): String? {
        // Returns null when the extra is absent, which fetchCampaign treats as nothing to load.
        return intent.getStringExtra("BuzzBoosterCampaignId")
    }

    private fun openStore() {
        // Tries the store app's market URI first; when no activity can handle it, the catch opens
        // the web store page for the same package name.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
