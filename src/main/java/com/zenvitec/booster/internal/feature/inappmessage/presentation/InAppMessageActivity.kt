/*
 * Shows in-app message images passed in by the launching intent as a horizontal carousel that
 * snaps one page at a time, with close, skip-today and tap-through actions. startActivity packs
 * the list into a nested Bundle. onCreate injects dependencies from the user component, unpacks
 * the list and hands it to showInAppMessages, which wires the listeners and the adapter. When
 * there are two or more items, it also adds a page indicator and a timed auto-swipe. The
 * auto-swipe subscription is held in compositeDisposable, which onDestroy clears.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityInAppMessageBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CirclePagerIndicatorDecoration
import com.zenvitec.booster.internal.library.loadWhenNonNullAndNotEmpty
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.AsyncSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@UserScope
internal class InAppMessageActivity : DestroyableAppCompatActivity(), InAppMessageClickListener {
    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var campaignNavigator: CampaignNavigator

    @Inject
    internal lateinit var skipInAppMessageService: SkipInAppMessageService

    /**
     * As an AsyncSubject, it exposes a value only after it has completed, so readers must handle a
     * null value.
     */
    @Inject
    internal lateinit var configRealtimeStream: AsyncSubject<BuzzBoosterConfig>

    private lateinit var binding: BstActivityInAppMessageBinding
    /**
     * Assigned only after injection succeeds, so an early finish in onCreate leaves it
     * uninitialized.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag =
        BuzzBoosterActivityTag.IN_APP_MESSAGE

    /**
     * The fade is applied on every exit path, including the early finishes inside onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)
    }

    /**
     * Records the click before opening the campaign page; the activity itself is not finished
     * here.
     */
    override fun onClick(campaignId: String) {
        trackEventCampaignEntryClick()
        campaignNavigator.navigateToCampaignDetailsPage(this, campaignId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry fade replaces the default animation, which startActivity suppresses with
        // FLAG_ACTIVITY_NO_ANIMATION.
        overridePendingTransition(R.anim.bst_fade_in, R.anim.bst_fade_out)
        // Without a user component the injected lateinit fields stay unset, so the method must
        // stop before anything uses them.
        if (!injectUserComponent()) {
            finish()
            return
        }
        compositeDisposable = CompositeDisposable()
        binding = BstActivityInAppMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads the list the same way startActivity stored it: first the outer Bundle, then the
        // list inside it. A missing level at either step gives null.
        val inAppMessageList = intent.getBundleExtra(
            IN_APP_MESSAGES_BUNDLE_DATA_KEY
        )
            ?.getParcelableArrayList<InAppMessage>(IN_APP_MESSAGES_DATA_KEY)

        // An empty list is not null, so it is still shown and tracked, but with no indicator and
        // no auto-swipe.
        if (inAppMessageList != null) {
            showInAppMessages(inAppMessageList)
            trackEventCampaignEntryShow()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Guards against onDestroy running after the early finish, when the disposable was never
        // created.
        if (::compositeDisposable.isInitialized) {
            compositeDisposable.clear()
        }
        super.onDestroy()
    }

    private fun trackEventCampaignEntryShow() {
        UserEventTracker.track(
            UserEventType.CAMPAIGN_ENTRY_SHOW,
            mapOf(
                UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to ENTRY_POINT_NAME
            )
        )
    }

    private fun trackEventCampaignEntryClick() {
        UserEventTracker.track(
            UserEventType.CAMPAIGN_ENTRY_CLICK,
            mapOf(
                UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to ENTRY_POINT_NAME
            )
        )
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            finish()
        }
        binding.closeTextView.setOnClickListener {
            finish()
        }
        binding.skipTodayTextView.setOnClickListener {
            skipInAppMessageService.skipToday()
            finish()
        }
        binding.rootView.setOnClickListener {
            finish()
        }
    }

    /**
     * Returns false when no user component exists, in which case nothing is injected.
     */
    private fun injectUserComponent(): Boolean {
        BuzzBooster.userComponent?.inject(this)
        return BuzzBooster.userComponent != null
    }

    private fun showInAppMessages(inAppMessages: List<InAppMessage>) {
        bindClickListeners()
        // Makes each swipe or fling settle on exactly one full image.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.imageRecyclerView)
        binding.imageRecyclerView.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        // Resizes each image to the ImageView's layout width and height. If
        // loadWhenNonNullAndNotEmpty returns null, the safe calls skip the load entirely.
        val adapter = InAppMessageListAdapter(
            { imageView, imageUrl ->
                picasso.loadWhenNonNullAndNotEmpty(imageUrl)
                    ?.resize(imageView.layoutParams.width, imageView.layoutParams.height)
                    ?.centerCrop()
                    ?.into(imageView)
            }
        )
        binding.imageRecyclerView.adapter = adapter
        // Runs before the list is submitted and uses only the count, so the indicator and timer
        // start at once.
        setupIndicatorAndAutoSwipe(inAppMessages.size)

        adapter.setInAppMessageClickListener(this)
        adapter.submitList(inAppMessages)
    }

    private fun setupIndicatorAndAutoSwipe(itemSize: Int) {
        // Fewer than two items needs no indicator or swiping, and this check also keeps itemSize
        // zero out of the modulo below.
        if (itemSize < 2) return
        // A subject that has not yet completed yields null, so the default config supplies the
        // theme color and interval.
        val config = configRealtimeStream.value ?: BuzzBoosterConfig.default
        val themeColor = config.brandThemeColor.primary
        binding.imageRecyclerView.addItemDecoration(CirclePagerIndicatorDecoration(themeColor))
        startAutoSwipe(config.autoSwipeIntervalMillis, itemSize)
    }

    /**
     * Ticks are observed on the main thread because each one scrolls the RecyclerView.
     */
    private fun startAutoSwipe(autoSwipeIntervalMillis: Long, itemSize: Int) {
        val linearLayoutManager = binding.imageRecyclerView.layoutManager as LinearLayoutManager
        val disposable = Observable.interval(autoSwipeIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Advances one page and wraps around: with 3 items and page 2 visible, (2 + 1)
                    // % 3 = 0 scrolls back to the first. A result of -1 (no visible item) also
                    // gives 0.
                    val nextPosition = (linearLayoutManager.findFirstVisibleItemPosition() + 1) % itemSize
                    binding.imageRecyclerView.smoothScrollToPosition(nextPosition)
                },
                { }
            )
        // Adding it here lets onDestroy stop the ticks along with the activity.
        compositeDisposable.add(disposable)
    }

    companion object {
        private const val IN_APP_MESSAGES_DATA_KEY = "IN_APP_MESSAGES"
        private const val IN_APP_MESSAGES_BUNDLE_DATA_KEY = "IN_APP_MESSAGES_BUNDLE"
        /**
         * Shared by both the show and the click events so the two can be matched.
         */
        private const val ENTRY_POINT_NAME = "in_app_message"

        /**
         * Wraps the list in a Bundle under IN_APP_MESSAGES_DATA_KEY, then places that Bundle in
         * the intent under IN_APP_MESSAGES_BUNDLE_DATA_KEY, which is the order onCreate unpacks
         * them in.
         */
        @JvmStatic
        fun startActivity(context: Context, inAppMessages: ArrayList<InAppMessage>) {
            val intent =
                Intent(context, InAppMessageActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    val bundleData = Bundle()
                    bundleData.putParcelableArrayList(IN_APP_MESSAGES_DATA_KEY, inAppMessages)
                    putExtra(IN_APP_MESSAGES_BUNDLE_DATA_KEY, bundleData)
                }
            context.startActivity(intent)
        }
    }
}
