package com.zenvitec.booster.internal.feature.inappmessage.domain

import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches the in-app messages for the user. The list may be empty.
 */
class FetchInAppMessages @Inject constructor(
    private val inAppMessageRepository: InAppMessageRepository,
) {
    operator fun invoke(userId: String): Single<List<InAppMessage>> {
        return inAppMessageRepository.fetchInAppMessages(userId)
    }
}
