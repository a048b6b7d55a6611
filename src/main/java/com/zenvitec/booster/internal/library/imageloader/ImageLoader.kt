/*
 * Declares the image-loading operations callers depend on, so the image library stays behind this
 * type. The overload taking a Callback reports whether that single load succeeded or failed.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.widget.ImageView

internal interface ImageLoader {
    fun loadImage(imageView: ImageView, url: String?)
    fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, url: String?)
    fun loadImageWithErrorImage(imageView: ImageView, url: String?, errorImageRes: Int)
    fun loadImageToFitViewPreservingRatio(imageView: ImageView, url: String?)

    fun loadImage(imageView: ImageView, url: String?, callback: Callback)

    interface Callback {
        fun onSuccess()
        fun onError(e: Exception)
    }
}
