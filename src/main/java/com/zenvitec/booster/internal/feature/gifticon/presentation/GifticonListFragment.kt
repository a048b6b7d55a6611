/*
 * Hosts the gifticon list. When the view is created, it asks BuzzBooster for the login state on
 * the io scheduler. Only a logged-in result injects dependencies, attaches the adapter, obtains
 * the view model and starts the fetch. After that, the view model's view state drives the progress
 * bar, the list or its empty message, and the error toasts. A click on an Idle item asks the view
 * model to publish it, and a click on a Published item opens GifticonActivity with the item's
 * image URL.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentGifticonListBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon.State
import com.zenvitec.booster.internal.feature.user.di.UserScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 기프티콘 화면. `GifticonViewModel`의 상태에 따라 화면을 그립니다.
 */
@UserScope
internal class GifticonListFragment : Fragment() {
    /**
     * Assigned in onCreateView and cleared only in onDestroy. The !! accesses below rely on being
     * called inside that window.
     */
    private var binding: BstFragmentGifticonListBinding? = null

    private var adapter: GifticonListAdapter? = null
    /**
     * Created in onCreate and cleared in onDestroy. Every onCreateView adds one more login-state
     * subscription to it.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Assigned only when a logged-in result arrives. Publish clicks read it, and they can only
     * come from rows that exist after that assignment.
     */
    private lateinit var viewModel: GifticonViewModel

    /**
     * Filled by BuzzBooster.userComponent.inject, which must run before the factory is read to
     * build the view model.
     */
    @Inject
    internal lateinit var viewModelFactory: GifticonViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        compositeDisposable = CompositeDisposable()

        // Created once per fragment instance, so it and its current list outlive a recreated view.
        adapter = GifticonListAdapter(
            onClickItem = {
                when (it.state) {
                    is State.Idle -> viewModel.publish(it.id)
                    is State.Published -> GifticonActivity.startActivity(requireActivity(), it.state.imageUrl)
                    else -> { /* do nothing */ }
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BstFragmentGifticonListBinding.inflate(inflater, container, false)

        // The login check runs on the io scheduler and its result is delivered on the main thread,
        // because the handlers touch views.
        compositeDisposable.add(BuzzBooster.isUserLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoginStateChanged, this::onLoginError))

        return binding!!.root
    }

    /**
     * 로그인 여부에 따라 viewModel을 생성해 데이터를 가져 오거나
     * 로그인 되어있지 않음을 알립니다.
     */
    private fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            BuzzBooster.userComponent?.inject(this)
            binding!!.gifticonRecyclerView.adapter = adapter!!
            // Using the fragment as owner returns the same GifticonViewModel instance for repeated
            // logged-in results during this fragment's lifetime.
            viewModel = ViewModelProvider(this, viewModelFactory).get(GifticonViewModel::class.java)

            viewModel.fetch()
            // Observes with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed. A recreated view observes again after its own login check.
            observeViewState()
        } else {
            showToast(R.string.bst_login_needed)
        }
    }

    private fun onLoginError(throwable: Throwable) {
        // ignore
    }

    override fun onDestroy() {
        // clear() disposes the pending login subscription, so its result cannot reach a fragment
        // that is being destroyed.
        compositeDisposable.clear()
        binding = null
        adapter = null
        super.onDestroy()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState: GifticonViewModel.ViewState -> onViewStateChanged(viewState) }
    }

    private fun showLoading() {
        binding!!.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.errorView.visibility = View.GONE
    }

    /**
     * hideLoading runs first, so each state starts with the progress bar and error view hidden.
     * For example, Loaded after Loading hides the spinner, and Error shows only a toast.
     */
    private fun onViewStateChanged(viewState: GifticonViewModel.ViewState) {
        hideLoading()
        when (viewState) {
            is GifticonViewModel.ViewState.Loading -> showLoading()
            is GifticonViewModel.ViewState.Loaded -> showGifticons(viewState.gifticons, viewState.brandThemeColor)
            is GifticonViewModel.ViewState.Error -> showToast(R.string.bst_retry_suggestion_message)
        }
    }

    private fun showGifticons(gifticons: List<Gifticon>, brandThemeColor: BuzzBoosterConfig.BrandThemeColor) {
        // The empty list is still submitted below, so rows from an earlier non-empty list are
        // removed under the empty message.
        if (gifticons.isEmpty()) {
            binding!!.errorView.visibility = View.VISIBLE
            binding!!.errorView.setMessage(R.string.bst_empty_gifticons)
        }

        // The copy is a new list instance. ListAdapter skips a submission that is the same
        // instance as its current list, so this makes each submission get diffed.
        adapter!!.submitList(gifticons.toMutableList(), brandThemeColor)
    }

    private fun showToast(messageStringRes: Int) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // a state or login result arrives.
        Toast.makeText(requireActivity(), messageStringRes, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val TAG = "GifticonListFragment"

        /**
         * @return 기프티콘 페이지에 해당하는 Fragment 인스턴스를 반환합니다.
         */
        @JvmStatic
        fun newInstance(): GifticonListFragment = GifticonListFragment()
    }
}
