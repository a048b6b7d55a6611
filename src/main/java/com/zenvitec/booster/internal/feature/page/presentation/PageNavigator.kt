/*
 * Resolves a page id against the fetched config and opens that page's destination. A campaign goes
 * through BuzzBooster.showCampaign and a deep link goes through an ACTION_VIEW intent; an unknown
 * destination is only logged. The config fetch and the page lookup run on the io scheduler, and
 * the callbacks run on the main thread, where the activity is started. The subscription is not
 * kept, and navigate returns nothing. Failures reach the caller only as log entries.
 */
package com.zenvitec.booster.internal.feature.page.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.page.domain.Page
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class PageNavigator @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) {
    @SuppressLint("CheckResult")
    fun navigate(activity: Activity, pageId: String) {
        // The page lookup happens inside map, so it runs on the io thread together with the fetch.
        fetchBuzzBoosterConfig.invoke()
            .map { config -> findPage(pageId, config) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { page ->
                    handlePageResult(this, activity, pageId, page)
                },
                { error ->
                    logNavigationError(pageId, error)
                },
            )
    }

    /**
     * A deep link that no installed activity can handle is logged instead of thrown, so the caller
     * never sees ActivityNotFoundException.
     */
    private fun navigateToDestination(activity: Activity, page: Page) {
        when (page.destination) {
            is Page.Destination.Campaign -> {
                BuzzBooster.getInstance().showCampaign(activity, page.destination.campaignId)
            }
            is Page.Destination.DeepLink -> {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page.destination.url)))
                } catch (e: ActivityNotFoundException) {
                    BuzzLog.e(TAG, "Cannot found the activity for the deep link: ${page.destination.url}")
                }
            }
            is Page.Destination.Unknown -> {
                BuzzLog.e(TAG, "Failed to navigate to page: ${page.id}")
            }
        }
    }
    companion object {
        private const val TAG = "PageNavigator"

        private fun findPage(pageId: String, config: BuzzBoosterConfig): Page? {
            // If several pages share the id, the first one in config order wins; if none matches,
            // the result is null.
            return config.pages.firstOrNull { it.id == pageId }
        }

        private fun handlePageResult(navigator: PageNavigator, activity: Activity, pageId: String, page: Page?) {
            if (page != null) {
                navigator.navigateToDestination(activity, page)
            } else {
                BuzzLog.e(TAG, "Cannot find the page: $pageId")
            }
        }

        private fun logNavigationError(pageId: String, error: Throwable) {
            BuzzLog.e(TAG, "Failed to navigate to page: $pageId", error)
        }
    }
}
