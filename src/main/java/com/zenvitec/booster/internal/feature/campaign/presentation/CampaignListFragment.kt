/*
 * Shows the campaign list held by CampaignListViewModel. Clicking an item opens the detail screen
 * and records a click event, and showing an item records a show event. onCreateView inflates the
 * binding and then injects from BuzzBooster.userComponent. With no component it shows a
 * login-needed error and skips the view model, adapter and observer. Otherwise it builds the view
 * model through the injected factory, attaches the adapter, observes view state, and reloads on
 * each onResume.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentCampaignListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import javax.inject.Inject

@UserScope
class CampaignListFragment : Fragment() {
    @Inject
    internal lateinit var viewModelFactory: CampaignListViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    private lateinit var binding: BstFragmentCampaignListBinding

    private var adapter: CampaignListAdapter? = null

    private lateinit var viewModel: CampaignListViewModel

    /**
     * Opens the details screen for the clicked campaign id and then records a click event with the
     * same id; requireContext() throws if the fragment is not attached.
     */
    private val onItemClick: (campaignId: String) -> Unit = {
        CampaignActivity.startActivity(requireContext(), it)
        trackCampaignEvent(UserEventType.CAMPAIGN_LIST_ITEM_CLICK, it)
    }

    private val onItemShown: (campaignId: String) -> Unit = {
        trackCampaignEvent(UserEventType.CAMPAIGN_LIST_ITEM_SHOW, it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BstFragmentCampaignListBinding.inflate(inflater, container, false)
        // viewModelFactory and imageLoader are lateinit and are only set by injection, so on
        // failure this returns early and never touches them.
        if (!injectDependencies()) {
            showError(R.string.bst_login_needed)
            return binding.root
        }
        // The provider is scoped to this fragment, so the same view model survives configuration
        // changes and its LiveData hands the latest state back to the new view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CampaignListViewModel::class.java)
        setUpRecyclerView()
        observeViewState()
        return binding.root
    }

    override fun onDestroy() {
        // Dropping the adapter turns submitCampaigns into a no-op after destruction.
        adapter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // viewModel is set only when injection succeeded, so the login-needed case skips loading;
        // loading on each resume refreshes the list whenever the screen returns, for example back
        // from the detail activity.
        if (::viewModel.isInitialized) viewModel.loadCampaigns()
    }

    private fun observeViewState() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.viewState.distinctUntilChanged().observe(viewLifecycleOwner) { applyViewState(it) }
    }

    private fun setUpRecyclerView() {
        adapter = CampaignListAdapter(imageLoader, onItemClick, onItemShown)
        binding.campaignRecyclerView.adapter = adapter
        binding.campaignRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun injectDependencies(): Boolean {
        // A null component makes the safe call skip injection, and the method then reports false.
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun applyViewState(state: CampaignListViewModel.CampaignViewState) {
        // Clearing both indicators first means only the current state's indicator shows; Loaded
        // leaves both hidden and only updates the list.
        hideProgressAndError()
        when {
            state is CampaignListViewModel.CampaignViewState.Loading -> {
                showProgress()
            }
            state is CampaignListViewModel.CampaignViewState.Loaded -> {
                submitCampaigns(state.campaigns)
            }
            state is CampaignListViewModel.CampaignViewState.Error -> {
                showError(state.messageResId)
            }
        }
    }

    private fun hideProgressAndError() {
        binding.progressBar.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun submitCampaigns(campaigns: List<Campaign>) {
        // Null-safe because the adapter is absent before setUpRecyclerView and after onDestroy.
        adapter?.submitList(campaigns)
    }

    private fun showError(messageResId: Int) {
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setMessage(messageResId)
    }

    private fun trackCampaignEvent(eventType: UserEventType, campaignId: String) {
        // Each event carries one CAMPAIGN_ID entry; clicking campaign "c1" tracks
        // CAMPAIGN_LIST_ITEM_CLICK with {CAMPAIGN_ID: "c1"}.
        val eventMap = mapOf(UserEventValueKey.CAMPAIGN_ID to campaignId)
        UserEventTracker.track(eventType, eventMap)
    }

    companion object {
        const val TAG = "CampaignListFragment"

        @JvmStatic
        fun newInstance(): CampaignListFragment {
            return CampaignListFragment()
        }
    }
}
