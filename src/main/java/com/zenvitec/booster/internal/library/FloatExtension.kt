/*
 * Converts dp to pixels by screen density, truncating toward zero.
 */
package com.zenvitec.booster.internal.library

import android.content.Context

fun Float.toPx(context: Context) = (this * context.resources.displayMetrics.density).toInt()
