/*
 * Shows the campaign home screen, stacking point, rewards and campaign list fragments in their own
 * containers under a toolbar whose icon closes the screen. onCreate adds each fragment, reusing
 * any already registered under its tag. It then wires the toolbar and pull-to-refresh, sets a
 * layered background and logs a page visit. A refresh reloads only the point and rewards
 * fragments; the campaign list is left as it is. Tapping the point container opens the redemption
 * history and logs a click event.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityHomeBinding
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.LinearGradientBackgroundDrawable

internal class HomeActivity : DestroyableAppCompatActivity() {
    private lateinit var binding: BstActivityHomeBinding

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag {
        return BuzzBoosterActivityTag.HOME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BstActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addPointFragment()
        addMyRewardsFragment()
        addCampaignListFragment()
        setupToolbar()
        setupSwipeRefresh()

        // LayerDrawable draws its layers in array order, so the white rectangle sits beneath the
        // gradient.
        binding.homeActivity.background = LayerDrawable(
            arrayOf(
                ContextCompat.getDrawable(this, R.drawable.bst_shape_white_rectangle),
                LinearGradientBackgroundDrawable()
            )
        )

        trackPageVisit()
    }

    private fun openPointHistory(view: View) {
        PointRedemptionHistoryActivity.startActivity(this)

        // Logged after the history activity is started, with no extra values.
        UserEventTracker.track(
            UserEventType.POINT_VIEW_CLICK
        )
    }

    private fun addCampaignListFragment() {
        // Looking the fragment up by tag first means an instance the fragment manager restored
        // after recreation is reused instead of a new one. replace then puts it in the container
        // under the same tag.
        val fragmentTag = CampaignListFragment.TAG
        val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
            ?: CampaignListFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.campaignContainerView, fragment, fragmentTag)
            .commit()
    }

    private fun setupToolbar() {
        binding.campaignToolbar.setTitle(R.string.bst_campaign_title)
        binding.campaignToolbar.setIconOnClickListener {
            finish()
        }
    }

    private fun addMyRewardsFragment() {
        val fragmentTag = MyRewardsFragment.TAG
        // The cast throws if a fragment of another type is registered under this tag.
        val fragment = (supportFragmentManager.findFragmentByTag(fragmentTag)
            ?: MyRewardsFragment.newInstance()) as MyRewardsFragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.myRewardsContainerView, fragment, fragmentTag)
            .commit()
    }

    private fun addPointFragment() {
        val fragmentTag = PointFragment.TAG
        // Created with the history view enabled, which matches the container click below that
        // opens redemption history.
        val fragment = (supportFragmentManager.findFragmentByTag(fragmentTag)
            ?: PointFragment.newInstance(enableGoToHistoryView = true)) as PointFragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.pointContainerView, fragment, fragmentTag)
            .commit()

        // The listener is on the container view itself, not on the fragment's views.
        binding.pointContainerView.setOnClickListener {
            openPointHistory(it)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshFragments()
        }
    }

    private fun refreshFragments() {
        // Refresh PointFragment
        val pointFragment = supportFragmentManager.findFragmentByTag(PointFragment.TAG)
        // The is-check skips the refresh when no fragment has this tag (null) or the tag belongs
        // to another type.
        if (pointFragment is PointFragment) {
            pointFragment.loadViewState()
        }

        // Refresh MyRewardsFragment
        val myRewardsFragment = supportFragmentManager.findFragmentByTag(MyRewardsFragment.TAG)
        if (myRewardsFragment is MyRewardsFragment) {
            myRewardsFragment.loadViewState()
        }

        // Stop refreshing
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun trackPageVisit() {
        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(UserEventValueKey.PAGE_NAME to "home")
        )
    }

    companion object {
        /**
         * A plain explicit intent with no extras or flags.
         */
        fun makeStartActivityIntent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
