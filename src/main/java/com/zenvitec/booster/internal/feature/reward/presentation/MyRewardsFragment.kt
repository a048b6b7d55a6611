/*
 * Shows a row of reward buttons for the logged-in user and hides itself when no user is logged in.
 * Login state from BuzzBooster drives handleLoginState, which injects dependencies, gets a view
 * model for that user and starts observing its view state. Each emitted state rebuilds the row
 * from scratch. onResume asks the view model to reload rewards once it exists, so returning to the
 * screen refreshes the counts. Coupon, point exchange and gifticon buttons appear according to
 * their flags, and the ticket button is added whenever at least one of them is.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentMyRewardsBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.component.ComponentView
import com.zenvitec.booster.internal.feature.component.RewardButton
import com.zenvitec.booster.internal.feature.component.RewardButtonComponent
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListActivity
import com.zenvitec.booster.internal.feature.reward.domain.model.toShortString
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.toPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
class MyRewardsFragment : Fragment() {
    private var _binding: BstFragmentMyRewardsBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: MyRewardsViewModel

    /**
     * Set by the user component's inject call in handleLoginState, before the view model is
     * created from it.
     */
    @Inject
    internal lateinit var viewModelFactory: MyRewardsViewModelFactory

    /**
     * Holds the login-state subscription. clear disposes it but leaves the container usable, so a
     * recreated view can add a new one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Login state is read on the io scheduler and handled on the main thread. The subscription is
     * cleared in onDestroyView, so it lives only as long as the view it updates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BstFragmentMyRewardsBinding.inflate(inflater, container, false)
        disposables.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleLoginState(it)
                }, {
                    // Errors from the login stream are dropped, and the view keeps whatever
                    // visibility it had.
                    ignoreError(it)
                })
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, but does nothing until a logged-in state has created the view
        // model.
        loadViewState()
    }

    /**
     * This runs asynchronously after onCreateView, so onResume can come first. viewModel is
     * assigned only on a true value, which is why loadViewState checks isInitialized. Each user
     * gets a view model of its own.
     */
    private fun handleLoginState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            binding.root.visibility = View.VISIBLE
            // Injection has to run first because the factory used on the next line comes from it.
            BuzzBooster.userComponent?.inject(this)
            // The provider key is the user ID text, so logging in again as the same user reuses
            // the stored view model and its state.
            viewModel = ViewModelProvider(this, viewModelFactory).get(BuzzBooster.user?.userId.toString(), MyRewardsViewModel::class.java)
            viewModel.loadReward()
            observeViewState()
        } else {
            // The view is hidden rather than removed, so the binding stays in place for a later
            // login.
            binding.root.visibility = View.GONE
        }
    }

    private fun observeViewState() {
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            renderViewState(viewState)
        }
    }

    private fun renderViewState(viewState: MyRewardsViewModel.ViewState) {
        // The row is rebuilt for every state, so the old buttons are removed first to avoid
        // duplicates.
        binding.myRewardsList.removeAllViews()
        // The flagged buttons share one params object. Zero width with weight 1 splits the row
        // evenly, and each button gets a right margin of toPx(8).
        val childLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = toPx(8).toInt()
            weight = 1f
        }
        if (viewState.isCouponEnabled) {
            addCouponRewardButton(viewState.myRewards.coupons.toShortString(), viewState.color, childLayoutParams)
        }
        if (viewState.isExternalPointEnabled) {
            addExternalPointRewardButton(viewState.color, viewState.externalPointLandingUrl, childLayoutParams)
        }
        if (viewState.isGifticonEnabled) {
            addGifticonRewardButton(viewState.myRewards.gifticons.toShortString(), viewState.color, childLayoutParams)
        }
        // The ticket button and the show event come only when at least one other reward type is
        // enabled. With all three flags off, the row stays empty and nothing is tracked. For
        // example, with only coupons on, the row is a coupon button followed by a ticket button.
        if (viewState.isGifticonEnabled || viewState.isCouponEnabled || viewState.isExternalPointEnabled) {
            addTicketRewardButton(viewState.myRewards.tickets.toShortString(), viewState.color)
            UserEventTracker.track(UserEventType.REWARD_TAB_SHOW)
        }
    }

    /**
     * Uses its own params with no right margin, so as the last button it ends the row without a
     * trailing gap. Its click does nothing.
     */
    private fun addTicketRewardButton(
        ticketAmount: String,
        color: String
    ) {
        val iconId = R.drawable.bst_ic_ticket
        val title = resources.getString(R.string.bst_ticket)
        val component = RewardButtonComponent(title, ticketAmount, color, iconId)
        val rewardButton = RewardButton(requireContext())

        val layoutParam = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParam.weight = 1.0f
        rewardButton.renderView(component, layoutParam, object : ComponentView.ActionListener {
            override fun onAction(action: ComponentView.Action) {}
        })
        binding.myRewardsList.addView(rewardButton)
    }

    private fun addCouponRewardButton(couponAmount: String, color: String, layoutParams: LinearLayout.LayoutParams) {
        val iconId = R.drawable.bst_ic_coupon
        val title = resources.getString(R.string.bst_coupon)
        val component = RewardButtonComponent(title, couponAmount, color, iconId)

        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(component, layoutParams, object : ComponentView.ActionListener {
            override fun onAction(action: ComponentView.Action) {}
        })
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * A click tracks an item-click event named gifticon, then opens the gifticon list.
     */
    private fun addGifticonRewardButton(gifticonAmount: String, color: String, layoutParams: LinearLayout.LayoutParams) {
        val iconId = R.drawable.bst_ic_gifticon
        val title = resources.getString(R.string.bst_gifticon_title)
        val component = RewardButtonComponent(title, gifticonAmount, color, iconId)

        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(component, layoutParams, object : ComponentView.ActionListener {
            override fun onAction(action: ComponentView.Action) {
                UserEventTracker.track(UserEventType.REWARD_TAB_ITEM_CLICK, mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "gifticon"))
                GifticonListActivity.startActivity(requireContext())
            }
        })
        binding.myRewardsList.addView(rewardButton)
    }

    private fun addExternalPointRewardButton(color: String, externalPointLandingUrl: String, layoutParams: LinearLayout.LayoutParams) {
        val iconId = R.drawable.bst_ic_naverpay
        val title = resources.getString(R.string.bst_point_exchange)
        // Passes an empty amount because this button only opens the point exchange screen. Its
        // click tracks the event first.
        val component = RewardButtonComponent(title, "", color, iconId)

        val rewardButton = RewardButton(requireContext())
        rewardButton.renderView(component, layoutParams, object : ComponentView.ActionListener {
            override fun onAction(action: ComponentView.Action) {
                UserEventTracker.track(UserEventType.REWARD_TAB_ITEM_CLICK, mapOf(UserEventValueKey.REWARD_TAB_ITEM_NAME to "naverpay"))
                ExternalPointExchangeActivity.startActivity(requireContext())
            }
        })
        binding.myRewardsList.addView(rewardButton)
    }

    /**
     * Callable from outside as well as from onResume, and a no-op until viewModel is set.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadReward()
        }
    }

    companion object {
        const val TAG = "MyRewardsFragment"

        /**
         * Takes no arguments, because the fragment reads the user and login state from BuzzBooster
         * after creation.
         */
        @JvmStatic
        fun newInstance(): MyRewardsFragment = MyRewardsFragment()
    }

    private fun ignoreError(throwable: Throwable) {
        // ignore
    }
}
