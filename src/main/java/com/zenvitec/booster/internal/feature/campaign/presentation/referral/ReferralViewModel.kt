/*
 * Runs a referral-code screen as a sequence of ViewState values published through LiveData.
 * loadInitialState fetches the brand theme color to reach Idle. verify and authorize each reject
 * an empty code, post Loading, find the referral campaign for userId to get a URL, call the
 * matching use case, and zip its result with the theme color into Verified, Authorized or Error.
 * Every Rx subscription goes into one CompositeDisposable that is cleared with the ViewModel.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

internal class ReferralViewModel(
    private val fetchBrandThemeColor: FetchBrandThemeColor,
    private val fetchCampaigns: FetchCampaigns,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    private val userId: String
) : ViewModel() {

    /**
     * Each Error built in this class sets only one of its two fields: a server message or a string
     * resource. Loading is posted before every network call.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Error(
            val message: String? = null,
            val messageStringRes: Int? = null
        ) : ViewState()

        data class Idle(
            val brandThemeColor: BuzzBoosterConfig.BrandThemeColor
        ) : ViewState()

        data class Verified(
            val brandThemeColor: BuzzBoosterConfig.BrandThemeColor,
        ) : ViewState()

        data class Authorized(
            val brandThemeColor: BuzzBoosterConfig.BrandThemeColor,
            val campaignRewardMessage: CampaignRewardMessage,
        ) : ViewState()
    }

    /**
     * Holds every in-flight chain started by the three public methods, so onCleared can cancel
     * them all at once.
     */
    private val disposables = CompositeDisposable()
    private val _viewState = MutableLiveData<ViewState>()
    val viewState get(): LiveData<ViewState> = _viewState

    override fun onCleared() {
        // Disposing here stops a late network reply from posting state after the ViewModel is
        // gone. clear, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    fun loadInitialState() {
        _viewState.postValue(ViewState.Loading)
        // The theme fetch runs on the io scheduler and its result is delivered on the main thread.
        disposables += fetchBrandThemeColor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { brandThemeColor ->
                    _viewState.postValue(
                        ViewState.Idle(
                            brandThemeColor = brandThemeColor,
                        )
                    )
                },
                {
                    // Any failure of the theme fetch ends in the generic retry message, so the
                    // screen never reaches Idle.
                    _viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    fun verify(code: String) {
        if (!validateCode(code)) return

        _viewState.postValue(ViewState.Loading)
        // The use-case call starts only after the referral lookup succeeds, because it needs the
        // verificationUrl from that lookup.
        disposables += fetchReferral()
            .flatMap {
                verifyReferral(
                    code = code,
                    url = it.verificationUrl,
                    userId = userId
                )
            }
            .zipWith(fetchBrandThemeColor())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // zipWith pairs the verify result (first) with the theme color (second). If
                    // either source fails, the error callback runs instead, so a failed theme
                    // fetch also hides a successful verification.
                    val brandThemeColor = it.second
                    val result = it.first
                    if (result.verified) {
                        _viewState.postValue(
                            ViewState.Verified(
                                brandThemeColor = brandThemeColor,
                            )
                        )
                    } else {
                        // result.message may be null, which leaves an Error with neither field
                        // set.
                        _viewState.postValue(
                            ViewState.Error(
                                message = result.message,
                            )
                        )
                    }
                },
                {
                    // Network or lookup failures in any step, including the referral lookup, land
                    // here as the generic retry message.
                    _viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    fun authorize(code: String) {
        if (!validateCode(code)) return

        _viewState.postValue(ViewState.Loading)
        disposables += fetchReferral()
            .flatMap {
                // The chain is the same as in verify, except that it uses authorizationUrl and an
                // authorize result carrying a reward message.
                authorizeReferral(
                    code = code,
                    url = it.authorizationUrl,
                    userId = userId
                )
            }
            .zipWith(fetchBrandThemeColor())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val result = it.first
                    val brandThemeColor = it.second

                    // On success, the reward message from the result is shown together with the
                    // theme color. On failure, the result's errorMessage is shown and may be null.
                    if (result.authorized) {
                        _viewState.postValue(
                            ViewState.Authorized(
                                brandThemeColor = brandThemeColor,
                                campaignRewardMessage = result.rewardMessage!!
                            )
                        )
                    } else {
                        _viewState.postValue(
                            ViewState.Error(
                                message = result.errorMessage,
                            )
                        )
                    }
                },
                {
                    _viewState.postValue(
                        ViewState.Error(
                            messageStringRes = R.string.bst_retry_suggestion_message
                        )
                    )
                }
            )
    }

    /**
     * Takes the first campaign whose type is CampaignType.Referral and follows its component to
     * the referral. If there is no such campaign, the map yields null, which RxJava 2 turns into
     * an error, so callers end in their error branch.
     */
    private fun fetchReferral(): Single<Referral> {
        return fetchCampaigns(userId)
            .subscribeOn(Schedulers.io())
            .map { campaigns ->
                return@map ((campaigns.find { it.details.type is CampaignType.Referral })?.details?.type as? CampaignType.Referral)
                    ?.component?.campaignReferral?.referral
            }
    }

    /**
     * Only the empty string is rejected: "" posts Error with the prompt to enter a code, while " "
     * passes because isEmpty checks length only.
     */
    private fun validateCode(code: String): Boolean {
        if (code.isEmpty()) {
            _viewState.postValue(
                ViewState.Error(messageStringRes = R.string.bst_referral_input_code_text)
            )
            // Returning false before Loading is posted means no network call starts and the prompt
            // stays visible.
            return false
        }
        return true
    }
}
