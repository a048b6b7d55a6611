/*
 * Loads URLs into ImageViews through one injected Picasso. Each method picks a request shape: fit
 * and center-crop, natural size, an error drawable, a result callback, or width-matched scaling.
 * Every path starts with loadWhenNonNullAndNotEmpty, and a null result from it ends the call
 * without a request. The ratio-preserving path waits on the view's message queue, then loads into
 * a Target kept in the view's tag and scales the bitmap by hand.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zenvitec.booster.internal.library.loadWhenNonNullAndNotEmpty
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject
import kotlin.math.round

internal class DefaultImageLoader @Inject constructor(private val picasso: Picasso) : ImageLoader {
    override fun loadImage(imageView: ImageView, url: String?) {
        // fit() resizes the image to the view's bounds and centerCrop() fills them, trimming what
        // overflows.
        picasso.loadWhenNonNullAndNotEmpty(url)
                ?.fit()
                ?.centerCrop()
                ?.into(imageView)
    }

    override fun loadImageIntoAmbiguousSizeImage(imageView: ImageView, url: String?) {
        // No resize is requested, so the bitmap arrives at its decoded size.
        picasso.loadWhenNonNullAndNotEmpty(url)
                ?.into(imageView)
    }

    override fun loadImageToFitViewPreservingRatio(imageView: ImageView, url: String?) {
        // The load runs later on the view's queue, when a laid-out view already has the width the
        // scaling needs.
        imageView.post {
            loadScaledIntoView(imageView, this, url)
        }
    }

    override fun loadImageWithErrorImage(imageView: ImageView, url: String?, errorImageRes: Int) {
        picasso.loadWhenNonNullAndNotEmpty(url)
                ?.fit()
                ?.centerCrop()
                ?.error(errorImageRes)
                ?.into(imageView)
    }

    override fun loadImage(imageView: ImageView, url: String?, callback: ImageLoader.Callback) {
        picasso.loadWhenNonNullAndNotEmpty(url)
                ?.into(imageView, object : Callback {
                    override fun onSuccess() {
                        callback.onSuccess()
                    }

                    override fun onError(e: Exception) {
                        callback.onError(e)
                    }
                })
    }

    companion object {
        private fun loadScaledIntoView(imageView: ImageView, loader: DefaultImageLoader, url: String?) {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (bitmap == null) return
                    // Keeps the aspect ratio at the view's width. For example, a 400x300 bitmap in
                    // a 200-wide view gives round(300/400*200) = 150.
                    val newHeight = round(bitmap.height.toFloat() / bitmap.width * imageView.width).toInt()

                    // createScaledBitmap rejects a zero width, so an unmeasured view keeps its
                    // current content.
                    if (imageView.width == 0) return
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            imageView.width,
                            newHeight,
                            false)
                    imageView.setImageBitmap(scaledBitmap)
                }

                // Failures and placeholders are ignored, so the view keeps whatever it showed
                // before.
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            // Keep a strong reference to the target so it is not garbage collected before loading ends
            imageView.tag = target
            // The companion reaches the private picasso through the passed loader, since it has no
            // instance of its own.
            loader.picasso
                    .loadWhenNonNullAndNotEmpty(url)
                    ?.into(target)
        }
    }
}
