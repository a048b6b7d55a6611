/*
 * Repository that passes a user id straight to the remote data source and returns its Single, with
 * no caching, mapping or filtering in between.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository
import io.reactivex.Single
import javax.inject.Inject

internal class InAppMessageRepositoryImpl @Inject constructor(
    private val remoteInAppMessageDataSource: RemoteInAppMessageDataSource,
) : InAppMessageRepository {
    override fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return remoteInAppMessageDataSource.fetchInAppMessages(userId)
    }
}
