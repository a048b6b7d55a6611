/*
 * Shows the current user's point redemption history as a scrolling list. A progress bar and an
 * error view take the list's place while loading, on failure, or when the history is empty. On
 * view creation it first asks BuzzBooster on an io thread whether a user is logged in. Only a true
 * answer injects dependencies, builds the view model, sets up the list and starts observing view
 * states; a false answer or an error shows the error view. Scrolling reports the last fully
 * visible row back to the view model, and subscriptions live in one CompositeDisposable cleared
 * with the view.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstFragmentPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class PointRedemptionHistoryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): PointRedemptionHistoryFragment {
            return PointRedemptionHistoryFragment()
        }
        const val TAG = "PointRedemptionHistoryFragment"
    }

    /**
     * Filled by userComponent, either here in onAttach or again after a logged-in result; if
     * userComponent is null the property stays unset, and reading a lateinit property before it is
     * set throws.
     */
    @Inject
    internal lateinit var viewModelFactory: PointRedemptionHistoryViewModelFactory
    /**
     * Set only on the logged-in path, so loadViewState and observeViewState check isInitialized
     * and do nothing before that.
     */
    private lateinit var viewModel: PointRedemptionHistoryViewModel
    private var binding: BstFragmentPointRedemptionHistoryBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * after binding is set to null throws NullPointerException.
     */
    private val _binding get() = binding!!
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var pointRedemptionHistoryListAdapter: PointRedemptionHistoryListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before onCreateView adds to it; it is cleared with each
        // view in onDestroyView.
        compositeDisposable = CompositeDisposable()
    }

    override fun onAttach(context: Context) {
        BuzzBooster.userComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BstFragmentPointRedemptionHistoryBinding.inflate(inflater, container, false)
        // The login answer arrives asynchronously, so the root is returned before the list exists.
        // Clearing the disposable in onDestroyView drops an answer that arrives after the view is
        // gone.
        compositeDisposable.add(
            BuzzBooster.isUserLoggedIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isUserLoggedIn ->
                    if (isUserLoggedIn) {
                        BuzzBooster.userComponent?.inject(this)
                        // The provider is scoped to the fragment, so a recreated view gets the
                        // same view model instance while the fragment lives.
                        viewModel = ViewModelProvider(this, viewModelFactory).get(PointRedemptionHistoryViewModel::class.java)
                        setupRecyclerView()
                        observeViewState()
                    } else {
                        showErrorState()
                    }
                }) {
                    showErrorState()
                }
        )
        return _binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Releases the view hierarchy, because the fragment can outlive its view.
        binding = null
    }

    /**
     * Entry point for callers to ask the view model to load; it is a no-op until the logged-in
     * path has created the view model.
     */
    fun loadViewState() {
        if (::viewModel.isInitialized) {
            viewModel.loadViewState()
        }
    }

    private fun observeViewState() {
        if (::viewModel.isInitialized) {
            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed and is not stacked when the view is recreated.
            viewModel.viewState.distinctUntilChanged().observe(viewLifecycleOwner, Observer { viewState ->
                handleViewState(viewState)
            })
        }
    }

    /**
     * Null, or any state not listed, leaves the views as they are.
     */
    private fun handleViewState(viewState: PointRedemptionHistoryViewModel.ViewState?) {
        when (viewState) {
            is PointRedemptionHistoryViewModel.ViewState.Loading -> showLoadingState()
            is PointRedemptionHistoryViewModel.ViewState.Loaded -> showItems(viewState.items)
            is PointRedemptionHistoryViewModel.ViewState.Error -> showErrorState()
            else -> {}
        }
    }

    private fun showLoadingState() {
        _binding.apply {
            progressBar.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            pointHistoryRecyclerView.visibility = View.GONE
        }
    }

    private fun showErrorState() {
        _binding.apply {
            progressBar.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            pointHistoryRecyclerView.visibility = View.GONE
            errorView.setMessage(R.string.bst_fail_to_load_point_redemption_history)
        }
    }

    /**
     * Both branches hide the progress bar. An empty list reuses errorView with the empty-history
     * message instead of the failure message.
     */
    private fun showItems(items: List<PointRedemptionHistoryViewModel.PointRedemptionHistoryItemViewState>) {
        _binding.progressBar.visibility = View.GONE
        if (items.isEmpty()) {
            _binding.apply {
                errorView.visibility = View.VISIBLE
                errorView.setMessage(R.string.bst_empty_campaign_point_redemption_history)
            }
        } else {
            _binding.apply {
                errorView.visibility = View.GONE
                pointHistoryRecyclerView.visibility = View.VISIBLE
                // toList hands submitList a new list instance, because ListAdapter skips diffing
                // when given the same list instance it already holds.
                pointRedemptionHistoryListAdapter.submitList(items.toList())
            }
        }
    }

    private fun setupRecyclerView() {
        // A fresh adapter is needed for each view creation, because the previous RecyclerView went
        // away with its view.
        pointRedemptionHistoryListAdapter = PointRedemptionHistoryListAdapter()
        _binding.pointHistoryRecyclerView.apply {
            adapter = pointRedemptionHistoryListAdapter
        }

        val dividerItemDecoration = DividerItemDecoration(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL
        )
        _binding.pointHistoryRecyclerView.addItemDecoration(dividerItemDecoration)

        addScrollListener()
    }

    private fun addScrollListener() {
        _binding.pointHistoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // If the list has no LinearLayoutManager, the event is ignored.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Only request more items while nothing is being loaded
                if (_binding.progressBar.visibility != View.VISIBLE) {
                    // The position is -1 (RecyclerView.NO_POSITION) when no row is fully visible,
                    // and that value is passed on unchanged.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    viewModel.handleLastVisibleItem(lastVisibleItemPosition)
                }
            }
        })
    }
}
