/*
 * Adds image loading to the BuzzBoosterScope graph. DefaultImageLoader is bound as ImageLoader,
 * and one Picasso per scope is built from the injected Context.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.content.Context
import android.graphics.Bitmap
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.squareup.picasso.Picasso
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class ImageLoaderModule {
    @Binds
    @BuzzBoosterScope
    abstract fun bindsImageLoader(defaultImageLoader: DefaultImageLoader): ImageLoader

    companion object {
        @Provides
        @BuzzBoosterScope
        fun providesPicasso(context: Context): Picasso {
            return Picasso.Builder(context)
                    .defaultBitmapConfig(Bitmap.Config.RGB_565)
                    .build()
        }
    }
}
