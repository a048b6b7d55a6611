/*
 * Decides which campaign screen to open for the current user and then starts the matching
 * activity. On construction it fetches campaigns and config in parallel on IO threads, turns the
 * result into a ScreenType and pushes it into a BehaviorSubject. navigate pairs that subject with
 * the login state, so no screen opens until that decision exists. The two public details methods
 * open a page by id, or look up the first campaign of a public campaign type. Every failure or
 * empty result ends on ErrorActivity, with the campaign title and a message resource.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation

import android.content.Context
import androidx.annotation.StringRes
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType as InternalCampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaigns
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.ui.ErrorActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

@UserScope
internal class CampaignNavigator @Inject constructor(
    private val fetchCampaigns: FetchCampaigns,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    @UserId private val userId: String,
) {
    /**
     * Outcome of the init decision: the list, one campaign's details, or an error page whose
     * message is the given string resource id.
     */
    sealed class ScreenType {
        object CampaignList : ScreenType()
        data class CampaignDetails(val campaignId: String) : ScreenType()
        data class Error(@StringRes val messageStringRes: Int) : ScreenType()
    }

    /**
     * Created without a default value, so it emits nothing until init calls onNext. After that it
     * replays the latest screen type to any later subscriber, so navigate works whether it is
     * called before or after the fetch finishes.
     */
    private val screenTypeSubject: BehaviorSubject<ScreenType> = BehaviorSubject.create()

    init {
        // Both fetches must succeed. If either fails, the load error page is decided instead.
        Single.zip(
            fetchCampaigns(userId = userId).subscribeOn(Schedulers.io()),
            fetchBuzzBoosterConfig().map { isAnyPluginEnabled(it) }.subscribeOn(Schedulers.io()),
            ::Pair
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (campaigns, isAnyPluginEnabled) ->
                    if (isAnyPluginEnabled) {
                        // If any plugin is enabled, the list opens whatever the campaign count,
                        // even zero.
                        screenTypeSubject.onNext(ScreenType.CampaignList)
                    } else {
                        // With no plugin enabled, the count decides. For example, a single
                        // campaign with id "a" opens details for "a", and three campaigns open the
                        // list.
                        when (campaigns.size) {
                            0 -> {
                                screenTypeSubject.onNext(ScreenType.Error(R.string.bst_empty_campaign_message))
                            }

                            1 -> {
                                screenTypeSubject.onNext(ScreenType.CampaignDetails(campaigns[0].id))
                            }

                            else -> {
                                screenTypeSubject.onNext(ScreenType.CampaignList)
                            }
                        }
                    }
                },
                {
                    screenTypeSubject.onNext(ScreenType.Error(R.string.bst_load_campaign_error))
                }
            )
    }

    /**
     * Pairs the decided screen with the login state. Nothing opens until the init fetch has
     * finished.
     */
    fun navigate(context: Context) {
        // zip waits until both sources have emitted, then pairs the first screen type with the
        // first login value. Each later pair also needs a new emission from both sources.
        Observable.zip(
            screenTypeSubject.subscribeOn(Schedulers.io()),
            BuzzBooster.isUserLoggedIn().subscribeOn(Schedulers.io()),
            ::Pair
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (screenType, isUserLoggedIn) ->
                    navigateByScreenType(screenType, isUserLoggedIn, context)
                },
                {
                    // Errors are ignored
                }
            )
    }

    fun navigateToCampaignDetailsPage(context: Context, campaignId: String) {
        CampaignActivity.startActivity(context, campaignId)
    }

    /**
     * Fetches campaigns again on every call instead of reusing the init result. A fetch failure
     * and a missing type both end on the empty-campaign error page.
     */
    fun navigateToCampaignDetailsPage(context: Context, campaignType: CampaignType) {
        fetchCampaigns(userId = userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { campaigns ->
                    navigateToFirstCampaignOfType(campaignType, context, campaigns)
                },
                {
                    onCampaignLoadError(context, it)
                }
            )
    }

    private fun navigateByScreenType(
        screenType: ScreenType,
        isUserLoggedIn: Boolean,
        context: Context
    ) {
        // The login check runs before the screen type, so a logged-out user gets the login-needed
        // page even when campaigns loaded.
        if (!isUserLoggedIn) {
            showErrorPage(context, R.string.bst_login_needed)
            return
        }

        when (screenType) {
            is ScreenType.CampaignDetails -> navigateToCampaignDetailsPage(
                context,
                screenType.campaignId
            )

            is ScreenType.CampaignList -> navigateToHome(context)
            is ScreenType.Error -> showErrorPage(context, screenType.messageStringRes)
        }
    }

    private fun onCampaignLoadError(
        context: Context,
        throwable: Throwable
    ) {
        showErrorPage(context, R.string.bst_empty_campaign_message)
    }

    private fun navigateToFirstCampaignOfType(
        campaignType: CampaignType,
        context: Context,
        campaigns: List<Campaign>
    ) {
        // The first three types match on the internal type's subclass. ScratchLottery and Roulette
        // match by comparing the type name with the modular type's value string. firstOrNull takes
        // the earliest match in list order, or null if none matches.
        val campaign = when (campaignType) {
            CampaignType.Attendance -> campaigns.firstOrNull { it.details.type is InternalCampaignType.Attendance }
            CampaignType.Referral -> campaigns.firstOrNull { it.details.type is InternalCampaignType.Referral }
            CampaignType.OptInMarketing -> campaigns.firstOrNull { it.details.type is InternalCampaignType.OptInMarketing }
            CampaignType.ScratchLottery -> campaigns.firstOrNull { it.details.type.name == InternalCampaignType.ModularCampaignType.ScratchLottery.value }
            CampaignType.Roulette -> campaigns.firstOrNull { it.details.type.name == InternalCampaignType.ModularCampaignType.Roulette.value }
        }

        if (campaign != null) {
            navigateToCampaignDetailsPage(context, campaign.id)
        } else {
            showErrorPage(context, R.string.bst_empty_campaign_message)
        }
    }

    private fun navigateToHome(context: Context) {
        HomeActivity.startActivity(context)
    }

    private fun showErrorPage(
        context: Context,
        @StringRes messageStringRes: Int
    ) {
        // The title is always the campaign title; only the message varies with the caller.
        val title = context.getString(R.string.bst_campaign_title)
        val message = context.getString(messageStringRes)
        ErrorActivity.startActivity(
            context,
            title,
            message
        )
    }

    companion object {
        /**
         * Returns true if the point flag is set, the external point plugin is Enabled, or gifticon
         * is enabled. If all three are off, the decision falls back to the campaign count.
         */
        private fun isAnyPluginEnabled(buzzBoosterConfig: BuzzBoosterConfig): Boolean {
            return with(buzzBoosterConfig.plugins) {
                point || externalPoint is ExternalPointPlugin.Enabled || isGifticonEnabled
            }
        }
    }
}
