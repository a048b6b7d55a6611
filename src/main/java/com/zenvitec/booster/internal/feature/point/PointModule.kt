/*
 * Dagger module that answers requests for PointRepository with PointRepositoryImpl, adding no
 * wrapper object.
 */
package com.zenvitec.booster.internal.feature.point

import com.zenvitec.booster.internal.feature.point.domain.PointRepository
import com.zenvitec.booster.internal.feature.point.infrastructure.PointRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class PointModule {
    @Binds
    abstract fun bindsPointRepository(pointRepositoryImpl: PointRepositoryImpl): PointRepository
}
