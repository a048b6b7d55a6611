/*
 * Shows the current user's point balance in a fragment that host screens can embed, gated on a
 * login check. Each onCreateView inflates the binding and asks BuzzBooster on the io scheduler
 * whether a user is logged in. On the main thread, a logged-in result injects dependencies, builds
 * PointViewModel, reveals the layout and starts observing viewState, while a logged-out result
 * hides pointLayout. View states then fill in the amount, unit, description and icon. onResume and
 * the host activity call loadViewState to request fresh data.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.databinding.BstPointFragmentBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.library.imageloader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * This fragment can be inserted in your app. Example usage is as follows:
 * ```
 * val pointFragment: PointFragment = PointFragment.newInstance(true)
 * supportFragmentManager
 * .beginTransaction()
 * .replace(R.id.point_fragment_container, pointFragment, PointFragment.TAG)
 * .commit()
 * ```
 */
@UserScope
class PointFragment : Fragment() {

    /**
     * Public so hosts can trigger a reload; does nothing while viewModel is null, that is, before
     * handleLoginState has seen a logged-in user.
     */
    fun loadViewState() {
        viewModel?.loadViewState()
    }

    @Inject
    internal lateinit var viewModelFactory: PointViewModelFactory

    @Inject
    internal lateinit var imageLoader: ImageLoader

    /**
     * Stays null until a logged-in result arrives, so every use goes through a safe call.
     */
    private var viewModel: PointViewModel? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: BstPointFragmentBinding? = null

    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Throws if called outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private fun requireBinding(): BstPointFragmentBinding {
        return binding!!
    }

    private fun showPointLayout() {
        requireBinding().pointLayout.visibility = View.VISIBLE
        // When the arguments or the key are missing, this defaults to true, so a fragment built
        // without newInstance shows the history icon; false only skips setting it visible and
        // leaves the layout's own visibility.
        val enableGoToHistoryView = arguments?.getBoolean("EnableGoToHistoryView") ?: true
        if (enableGoToHistoryView) {
            requireBinding().goToHistoryImageView.visibility = View.VISIBLE
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed together with the view and
        // renderViewState is not called for a destroyed view.
        viewModel?.viewState?.observe(
            viewLifecycleOwner,
            Observer { handleViewState(it) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and cleared with each view in onDestroyView, so a login check never
        // reaches a destroyed view; the next onCreateView starts it again.
        compositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BstPointFragmentBinding.inflate(inflater, container, false)
        // The check runs again with each new view, so a change in login state is picked up
        // whenever the view is recreated.
        compositeDisposable.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isLoggedIn -> handleLoginState(isLoggedIn) },
                    { error -> ignoreLoginError(error) },
                ),
        )
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Set to null only after the subscriptions are cleared, so no pending login callback can
        // reach requireBinding with a null binding.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume; before the first logged-in result this is a no-op, since
        // viewModel is still null.
        loadViewState()
    }

    private fun handleLoginState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            // Injection has to come first, because viewModelFactory is read on the next line and
            // imageLoader is read in renderViewState, and both are lateinit.
            BuzzBooster.userComponent?.inject(this)
            // Scoped to this fragment, so the provider returns the same PointViewModel while the
            // fragment lives, including across view recreations.
            viewModel = ViewModelProvider(this, viewModelFactory)[PointViewModel::class.java]
            showPointLayout()
            observeViewModel()
            UserEventTracker.track(UserEventType.POINT_VIEW_SHOW)
        } else {
            requireBinding().pointLayout.visibility = View.GONE
        }
    }

    private fun handleViewState(viewState: PointViewModel.ViewState) {
        renderViewState(viewState)
    }

    private fun renderViewState(viewState: PointViewModel.ViewState) {
        // NoPointViewState hides the whole root, not only pointLayout; a later
        // PointLoadedViewState makes it visible again, and any other state leaves the view
        // unchanged.
        if (viewState is PointViewModel.ViewState.NoPointViewState) {
            requireBinding().root.visibility = View.GONE
        } else if (viewState is PointViewModel.ViewState.PointLoadedViewState) {
            val pointModel = viewState.point
            requireBinding().pointAmountTextView.text = pointModel.amount.toString()
            requireBinding().pointUnitTextView.text = pointModel.unit
            requireBinding().root.visibility = View.VISIBLE
            requireBinding().descriptionTextView.text = pointModel.description
            imageLoader.loadImage(requireBinding().pointImageView, pointModel.iconUrl)
        }
    }

    /**
     * A failed login check is dropped here, so neither branch of handleLoginState runs and the
     * view stays as it was inflated.
     */
    @Suppress("EmptyFunctionBlock")
    private fun ignoreLoginError(e: Throwable) {
    }

    companion object {
        const val TAG = "PointFragment"

        @JvmStatic
        fun newInstance(enableGoToHistoryView: Boolean): PointFragment {
            val fragment = PointFragment()
            val bundle = Bundle()
            // The key must match the one read in showPointLayout; false is what the history
            // activity passes.
            bundle.putBoolean("EnableGoToHistoryView", enableGoToHistoryView)
            fragment.arguments = bundle

            return fragment
        }
    }
}
