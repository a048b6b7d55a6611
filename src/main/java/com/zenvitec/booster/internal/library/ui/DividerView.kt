/*
 * View that paints itself with the separator color so layouts can use it as a divider line; its
 * size comes entirely from layout params.
 */
package com.zenvitec.booster.internal.library.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R

internal class DividerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.bst_background_seperator))
    }
}
