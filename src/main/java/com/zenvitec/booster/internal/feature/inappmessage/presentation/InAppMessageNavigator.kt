/*
 * Loads a user's in-app messages and opens InAppMessageActivity when any exist, unless
 * skipInAppMessageService says to skip them. The fetch runs on the IO scheduler and the activity
 * is started on the main thread.
 */
package com.zenvitec.booster.internal.feature.inappmessage.presentation

import android.content.Context
import com.zenvitec.booster.internal.feature.inappmessage.domain.FetchInAppMessages
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.SkipInAppMessageService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class InAppMessageNavigator @Inject constructor(
    private val skipInAppMessageService: SkipInAppMessageService,
    private val fetchInAppMessages: FetchInAppMessages,
) {
    fun navigate(context: Context, userId: String) {
        if (!skipInAppMessageService.isNeedToSkip()) {
            loadAndShow(context, userId)
        }
    }

    private fun loadAndShow(context: Context, userId: String) {
        // An empty list is filtered out, so no activity starts and the success callback never
        // runs. The list is copied into an ArrayList because that is the type startActivity takes.
        fetchInAppMessages(userId)
            .filter(::hasMessages)
            .map(::toArrayList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startInAppMessageActivity(context, it) },
                ::onFetchError
            )
    }

    private companion object {
        private fun hasMessages(messages: List<InAppMessage>) = messages.isNotEmpty()

        private fun toArrayList(messages: List<InAppMessage>) = ArrayList(messages)

        private fun onFetchError(e: Throwable) {
            // 메시지 로딩 중 에러가 발생해도 아무 작업도 하지 않음
        }

        private fun startInAppMessageActivity(context: Context, inAppMessages: ArrayList<InAppMessage>) {
            InAppMessageActivity.startActivity(context, inAppMessages)
        }
    }
}
