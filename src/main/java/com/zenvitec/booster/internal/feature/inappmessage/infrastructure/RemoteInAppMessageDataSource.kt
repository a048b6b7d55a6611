/*
 * Fetches a user's in-app messages from the remote API and maps each response item to a domain
 * InAppMessage. It returns the result as a single list inside a Single.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject

internal class RemoteInAppMessageDataSource @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {

    /**
     * The injected appKey is sent with every request, and the caller's userId goes in the buid
     * parameter.
     */
    fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> =
        boosterApi.fetchInAppMessages(
            appKey = appKey,
            buid = userId,
        ).flatMap(::mapToMessages)

    private companion object {
        // Emits each item, maps it, then collects the results back into one list in the same
        // order. An empty items list yields an empty list, not an error.
        private fun mapToMessages(response: InAppMessageResponseDto): SingleSource<out List<InAppMessage>> {
            return Observable.fromIterable(response.items)
                .map(::toInAppMessage)
                .toList()
        }

        private fun toInAppMessage(dto: InAppMessageItemResponseDto): InAppMessage {
            return dto.toModel()
        }
    }
}
