/*
 * Dagger module for gifticons. Requests for GifticonService are answered with GifticonServiceImpl,
 * and the companion supplies a new GifticonMapper on each request.
 */
package com.zenvitec.booster.internal.feature.gifticon

import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class GifticonModule {
    @Binds
    abstract fun bindsGifticonService(gifticonServiceImpl: GifticonServiceImpl): GifticonService

    /**
     * The Provides method sits in the companion because an abstract module class has no instance
     * to call it on.
     */
    companion object {
        /**
         * Unscoped, so each GifticonServiceImpl gets its own mapper.
         */
        @Provides
        fun providesGifticonMapper(): GifticonMapper {
            return GifticonMapper()
        }
    }
}
