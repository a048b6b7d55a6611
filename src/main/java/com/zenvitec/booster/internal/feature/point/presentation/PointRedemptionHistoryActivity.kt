/*
 * Hosts a point-balance fragment above a redemption history fragment, with a toolbar whose icon
 * closes the activity and a swipe-to-refresh that reloads both fragments. onCreate inflates the
 * binding and sets it as content before initViews, because every setup step reads binding. Both
 * fragments are placed under their tags, and refreshFragments later finds them by those same tags.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityPointRedemptionHistoryBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity

internal class PointRedemptionHistoryActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityPointRedemptionHistoryBinding

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag {
        return BuzzBoosterActivityTag.POINT_REDEMPTION_HISTORY
    }

    /**
     * A fragment that is not found under its tag is skipped. The spinner is switched off right
     * after the calls return, not when their loading ends.
     */
    private fun refreshFragments() {
        (
            supportFragmentManager.findFragmentByTag(PointFragment.TAG)
                as? PointFragment
        )?.loadViewState()
        (
            supportFragmentManager.findFragmentByTag(PointRedemptionHistoryFragment.TAG)
                as? PointRedemptionHistoryFragment
        )?.loadViewState()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reuses an instance already registered under the tag, such as one restored after recreation,
     * instead of building a new one; newInstance(false) keeps the go-to-history icon hidden on
     * this screen.
     */
    private fun showPointFragment() {
        val fragment =
            (
                supportFragmentManager.findFragmentByTag(PointFragment.TAG)
                    ?: PointFragment.newInstance(false)
            ) as PointFragment
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.pointContainerView,
                fragment,
                PointFragment.TAG,
            )
            .commit()
    }

    /**
     * Uses the same reuse-by-tag step as showPointFragment, here for the history container.
     */
    private fun showHistoryFragment() {
        val fragment = (
            supportFragmentManager.findFragmentByTag(PointRedemptionHistoryFragment.TAG)
                ?: PointRedemptionHistoryFragment()
            ) as PointRedemptionHistoryFragment
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.pointHistoryContainerView,
                fragment,
                PointRedemptionHistoryFragment.TAG,
            )
            .commit()
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle(R.string.bst_point_redemption_history_title)
        binding.toolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun initViews() {
        setupToolbar()
        showPointFragment()
        showHistoryFragment()
        setupRefresh()
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshFragments()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BstActivityPointRedemptionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, PointRedemptionHistoryActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
