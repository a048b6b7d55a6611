package com.zenvitec.booster.internal.library.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

internal object ViewUtil {
    /**
     * Tints the view's own background, so a rounded shape keeps its corners.
     */
    fun changeBackgroundTint(view: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    /**
     * Same as [changeBackgroundTint], for a colour resource id.
     */
    fun changeBackgroundColor(view: View, @ColorRes colorRes: Int) {
        changeBackgroundTint(view, ContextCompat.getColor(view.context, colorRes))
    }
}
