/*
 * Provides dp-to-pixel helpers for views and fragments. setPaddingInDp truncates each side, while
 * toPx rounds to the nearest whole pixel and returns a Float.
 */
package com.zenvitec.booster.internal.library

import android.view.View
import androidx.fragment.app.Fragment

fun View.setPaddingInDp(leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float) {
    setPadding(
        (leftDp * resources.displayMetrics.density).toInt(),
        (topDp * resources.displayMetrics.density).toInt(),
        (rightDp * resources.displayMetrics.density).toInt(),
        (bottomDp * resources.displayMetrics.density).toInt()
    )
}

fun View.toPx(dp: Int): Float {
    // rint rounds halves to even: at density 2.5, 1 dp gives 2.5, which becomes 2.0.
    return Math.rint((resources.displayMetrics.density * dp).toDouble()).toFloat()
}

/**
 * Fragment.resources needs an attached context, so this must not run before attach.
 */
fun Fragment.toPx(dp: Int): Float {
    return Math.rint((resources.displayMetrics.density * dp).toDouble()).toFloat()
}
