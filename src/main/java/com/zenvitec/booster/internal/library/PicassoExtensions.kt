/*
 * Gives callers null instead of a load request for a null or empty url, so they can skip loading.
 */
package com.zenvitec.booster.internal.library

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

fun Picasso.loadWhenNonNullAndNotEmpty(url: String?): RequestCreator? {
    if (url.isNullOrEmpty()) {
        return null
    }

    return this.load(url)
}
