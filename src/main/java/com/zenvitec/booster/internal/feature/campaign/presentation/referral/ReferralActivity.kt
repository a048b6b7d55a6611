/*
 * Runs a referral-code screen where the user types a code, verifies it, authorizes it, and then
 * sees a reward dialog. onCreate injects dependencies from a referral component, builds the view
 * model, wires the fixed views, subscribes to view-state changes and then asks the view model for
 * its first state. Every state that arrives hides the progress bar, then goes to a render
 * function. Those functions restyle the verify and complete buttons, swap their click listeners
 * and lock or unlock the code field. Closing the reward dialog ends the activity.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstActivityReferralBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignRewardMessageDialog
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.ui.CustomToast
import com.zenvitec.booster.internal.library.util.distinctUntilChanged
import javax.inject.Inject

@ReferralScope
internal class ReferralActivity : DestroyableAppCompatActivity(),
    CampaignRewardMessageDialog.CampaignRewardMessageDialogListener {
    @Inject
    internal lateinit var viewModelFactory: ReferralViewModelFactory

    private lateinit var binding: BstActivityReferralBinding
    private lateinit var rewardMessageDialog: CampaignRewardMessageDialog
    private lateinit var viewModel: ReferralViewModel

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag =
        BuzzBoosterActivityTag.REFERRAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the referral component is absent, the activity finishes before inflating anything, so
        // binding, viewModel and the dialog stay uninitialized on this path.
        if (!injectDependencies()) {
            finish()
            return
        }

        binding = BstActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The factory exists only after injection succeeded above. Keying the provider on this
        // activity returns the same ReferralViewModel across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReferralViewModel::class.java]

        setupViews()
        observeViewState()
        // loadInitialState is called only after the observer is attached, so the states it
        // produces reach onViewStateChanged.
        viewModel.loadInitialState()
        UserEventTracker.track(
            userEventType = UserEventType.PAGE_VISIT,
            userEventValues = mapOf(
                UserEventValueKey.PAGE_NAME to "referral"
            )
        )
    }

    /**
     * Progress is hidden for every new state. A Loading state shows it again inside
     * renderViewState, so the bar stays visible only while the latest state is Loading.
     */
    private fun onViewStateChanged(viewState: ReferralViewModel.ViewState) {
        hideProgress()
        renderViewState(viewState)
    }

    private fun setupViews() {
        binding.toolbar.setTitle(R.string.bst_referral_title)
        binding.toolbar.setIconOnClickListener { finish() }
        binding.guideMessageTextView.setText(R.string.bst_referral_code_guide_message)
        binding.referralCodeEditText.setHint(R.string.bst_referral_input_code_text)
        // The dialog is created once here and reused by renderAuthorized. Registering this
        // activity as its listener lets the dialog's detach callback close the screen.
        rewardMessageDialog = CampaignRewardMessageDialog(this).also {
            it.listener = this
        }
    }

    /**
     * The safe call skips injection when the component is null. The return value tells onCreate
     * whether the lateinit viewModelFactory was filled.
     */
    private fun injectDependencies(): Boolean {
        BuzzBooster.referralComponent?.inject(this)
        return BuzzBooster.referralComponent != null
    }

    private fun observeViewState() {
        // The observer is bound to this activity's lifecycle, so rendering happens only while the
        // activity is alive.
        viewModel.viewState.distinctUntilChanged().observe(this) {
            onViewStateChanged(it)
        }
    }

    /**
     * In this file the dialog is shown only from renderAuthorized, so dismissing it after
     * authorization finishes the screen.
     */
    override fun onCampaignRewardMessageDialogDetachedFromWindow() {
        finish()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun renderViewState(viewState: ReferralViewModel.ViewState) {
        when (viewState) {
            is ReferralViewModel.ViewState.Idle -> {
                renderIdle(viewState)
            }
            is ReferralViewModel.ViewState.Verified -> {
                renderVerified(viewState)
            }
            is ReferralViewModel.ViewState.Authorized -> {
                renderAuthorized(viewState)
            }
            is ReferralViewModel.ViewState.Loading -> {
                showProgress()
            }
            is ReferralViewModel.ViewState.Error -> {
                renderError(viewState)
            }
            else -> Unit
        }
    }

    private fun renderIdle(viewState: ReferralViewModel.ViewState.Idle) {
        // Color.parseColor throws IllegalArgumentException when brandThemeColor.primary is not a
        // color string it accepts, such as "#RRGGBB".
        val primaryColor = Color.parseColor(viewState.brandThemeColor.primary)
        val overlayTextColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        val buttonDisabledBackgroundColor = ContextCompat.getColor(this, R.color.bst_background_overlay_light)
        val buttonDisabledTextColor = ContextCompat.getColor(this, R.color.bst_text_deem)
        binding.verificationButton.setTextColor(overlayTextColor)
        binding.verificationButton.setBackgroundColor(primaryColor)
        binding.verificationButton.setText(R.string.bst_referral_verify)
        // Verification sends whatever text the field holds, including an empty string, and hides
        // the keyboard so the result is visible.
        binding.verificationButton.setOnClickListener {
            val code = binding.referralCodeEditText.text.toString()
            viewModel.verify(code)
            hideKeyboard(this)

            UserEventTracker.track(
                userEventType = UserEventType.REFERRAL_CODE_CONFIRM_BUTTON_CLICK
            )
        }
        binding.completeButton.setTextColor(buttonDisabledTextColor)
        binding.completeButton.setBackgroundColor(buttonDisabledBackgroundColor)
        // In Idle the complete button is greyed out and has no handler. Only renderVerified gives
        // it one.
        binding.completeButton.setOnClickListener(null)
        // The field becomes editable again, undoing the TYPE_NULL set when a code was verified.
        binding.referralCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun renderVerified(viewState: ReferralViewModel.ViewState.Verified) {
        val verifyButtonTextColor = Color.parseColor(viewState.brandThemeColor.primary)
        val onClickBackgroundColor = Color.parseColor(viewState.brandThemeColor.secondaryVariant)
        val overlayTextColor = ContextCompat.getColor(this, R.color.bst_text_overlay)
        binding.verificationButton.setTextColor(verifyButtonTextColor)
        // The verify button keeps its place but loses its listener and shows the success text, so
        // a verified code cannot be verified again.
        binding.verificationButton.setBackgroundColor(onClickBackgroundColor)
        binding.verificationButton.setText(R.string.bst_referral_verify_success)
        binding.verificationButton.setOnClickListener(null)
        binding.completeButton.setTextColor(overlayTextColor)
        binding.completeButton.setBackgroundColor(verifyButtonTextColor)
        binding.completeButton.isClickable = true
        binding.completeButton.setOnClickListener {
            // Clearing clickability on the first tap blocks repeated authorize calls while one is
            // pending. renderError sets it back to true so the user can retry.
            binding.completeButton.isClickable = false
            viewModel.authorize(binding.referralCodeEditText.text.toString())
            UserEventTracker.track(
                userEventType = UserEventType.REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK
            )
        }
        // TYPE_NULL locks the field, so the code read by authorize is the same code that was
        // verified.
        binding.referralCodeEditText.setInputType(InputType.TYPE_NULL)

        UserEventTracker.track(
            userEventType = UserEventType.REFERRAL_CODE_CONFIRMED
        )
    }

    private fun renderAuthorized(viewState: ReferralViewModel.ViewState.Authorized) {
        // The reward message is shown with the raw primary color string, which the dialog receives
        // unparsed.
        rewardMessageDialog.showWithContent(viewState.campaignRewardMessage, viewState.brandThemeColor.primary)
        UserEventTracker.track(
            userEventType = UserEventType.REFERRAL_CODE_AUTHORIZED
        )
    }

    private fun renderError(viewState: ReferralViewModel.ViewState.Error) {
        val toast = CustomToast(binding.root)
        // A state may carry a literal message, a string resource, or both. Each non-null one is
        // shown as its own toast.
        viewState.message?.let {
            toast.show(it)
        }
        viewState.messageStringRes?.let {
            toast.show(
                it
            )
        }
        // This re-enables the complete button after a failed request so that a Verified screen can
        // submit again.
        binding.completeButton.isClickable = true
    }

    private fun hideKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flags value 0 requests no special hide behavior, and the root view's window token
        // identifies the window the keyboard belongs to.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    companion object {
        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent {
            // The intent carries no extras, so the screen takes all its data from the injected
            // view model.
            return Intent(context, ReferralActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
