/*
 * Shows a campaign entry point only while BuzzBooster reports a logged-in user. It starts GONE and
 * subscribes to the login state on an IO thread, receiving changes on the main thread. A logged-in
 * state injects the navigator, records a show event and fades the view in; a logged-out state
 * fades it out. A tap records a click event and opens the campaign screen. The subscription is
 * cleared on detach and made again on the next attach, and subclasses extend initView to react to
 * the same login changes.
 */
package com.zenvitec.booster.external.campaign

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.presentation.CampaignNavigator
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@UserScope
open class CampaignEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only when injectAndShow runs with a non-null userComponent; before the first
     * logged-in state the view is GONE.
     */
    @Inject
    internal lateinit var campaignNavigator: CampaignNavigator

    private val disposables = CompositeDisposable()

    /**
     * onSingleTapConfirmed fires only once the touch cannot become a double tap.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onEntryClicked()
            return super.onSingleTapConfirmed(e)
        }
    }

    private val gestureDetector = GestureDetectorCompat(
        context,
        gestureListener
    )

    /**
     * Null when the XML attribute is absent, in which case no show or click events are recorded.
     */
    private var entryName: String? = readEntryName(context, attrs)

    /**
     * The view has no parent during construction, so rootView is the view itself and both
     * animators change its own alpha over 1000 ms.
     */
    private val hideAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).apply {
        duration = 1000
    }
    private val showAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f).apply {
        duration = 1000
    }

    init {
        visibility = View.GONE
        observeLoginState()

        setOnClickListener(::onViewClicked)
    }

    private fun onViewClicked(view: View) {
        onEntryClicked()
    }

    /**
     * Only alpha is animated; visibility is left as it was.
     */
    private fun fadeOut() {
        if (!hideAnimator.isStarted) {
            hideAnimator.start()
        }
    }

    private fun fadeIn() {
        if (!showAnimator.isStarted) {
            visibility = View.VISIBLE
            showAnimator.start()
        }
    }

    private fun onEntryClicked() {
        trackClick()
        campaignNavigator.navigate(context)
    }

    private fun injectAndShow() {
        BuzzBooster.userComponent?.inject(this)
        trackShow()
        fadeIn()
    }

    private fun hideEntry() {
        fadeOut()
    }

    /**
     * Each call adds one subscription; onAttachedToWindow relies on the count being zero to know
     * none is active.
     */
    private fun observeLoginState() {
        val disposable = BuzzBooster.isUserLoggedIn()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onLoginStateChanged, this::handleError)
        disposables.add(disposable)
    }

    /**
     * Errors are ignored, so the view keeps its current visibility.
     */
    private fun handleError(t: Throwable) {
        // no-op
    }

    private fun trackClick() {
        entryName?.let { name ->
            UserEventTracker.track(
                UserEventType.CAMPAIGN_ENTRY_CLICK,
                mapOf(UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to name)
            )
        }
    }

    private fun trackShow() {
        entryName?.let { name ->
            UserEventTracker.track(
                UserEventType.CAMPAIGN_ENTRY_SHOW,
                mapOf(UserEventValueKey.CAMPAIGN_ENTRY_POINT_NAME to name)
            )
        }
    }

    private fun onLoginStateChanged(isLoggedIn: Boolean) {
        initView(isLoggedIn)
    }

    /**
     * Open so subclasses can add work for each login change; overrides should call super to keep
     * the show and hide behaviour.
     */
    open fun initView(loggedIn: Boolean) {
        if (loggedIn) {
            injectAndShow()
        } else {
            hideEntry()
        }
    }

    /**
     * The subscription from init is still present on the first attach, so no second one is added
     * then.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach cleared the subscription, watch the login state again.
        if (disposables.size() == 0) observeLoginState()
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the subscription but leaves the composite reusable, which the next
        // attach needs.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Passes every touch to the detector so taps landing on child views still count, while
     * children keep receiving events because the result of super is returned.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Replaces the name read from XML; only events recorded afterwards use it.
     */
    fun setEntryName(name: String) {
        this.entryName = name
    }

    private fun readEntryName(context: Context, attrs: AttributeSet?): String? {
        // The TypedArray is recycled in finally even if reading the attribute throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BoosterCampaignEntryView, 0, 0)
        return try {
            typedArray.getString(R.styleable.BoosterCampaignEntryView_boosterCampaignEntryViewName)
        } finally {
            typedArray.recycle()
        }
    }

    companion object {}

    /**
     * Names for built-in entry views; CampaignFloatingActionButton uses FLOATING_ACTION_BUTTON as
     * its entry name.
     */
    enum class DefaultCampaignEntryView constructor(val viewName: String) {
        FLOATING_ACTION_BUTTON("default_floating_action_button")
    }
}
