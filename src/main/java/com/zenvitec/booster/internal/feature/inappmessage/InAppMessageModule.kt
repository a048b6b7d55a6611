/*
 * Dagger module that answers requests for InAppMessageRepository with InAppMessageRepositoryImpl.
 */
package com.zenvitec.booster.internal.feature.inappmessage

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository
import com.zenvitec.booster.internal.feature.inappmessage.infrastructure.InAppMessageRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class InAppMessageModule {
    /**
     * Binds adds no wrapper: the injected repository object is the implementation instance itself.
     */
    @Binds
    abstract fun bindsInAppMessageRepository(inAppMessageRepositoryImpl: InAppMessageRepositoryImpl): InAppMessageRepository
}
