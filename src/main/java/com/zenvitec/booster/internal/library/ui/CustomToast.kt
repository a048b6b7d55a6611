/*
 * Shows short, centered snackbars whose default content is swapped for an inflated toast layout
 * carrying the text and an optional background color. Only a weak reference to the parent is held,
 * so a collected parent turns every show call into a no-op.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zenvitec.booster.databinding.BstToastBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToastComponent
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

class CustomToast(parent: ViewGroup) {
    private val parentReference = WeakReference(parent)
    private fun showSnackbar(text: String, color: Int?) {
        parentReference.get()?.let {
            val toastBinding = BstToastBinding.inflate(LayoutInflater.from(it.context), null, false)
            toastBinding.snackBarText.text = text
            color?.let {
                toastBinding.snackBarParent.setBackgroundColor(it)
            }
            // The empty text is never visible: the snackbar's own children are removed and the
            // toast layout is inserted at index 0.
            val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.removeAllViews()
            // A transparent snackbar background leaves only the toast layout's own background
            // visible.
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(snackbarLayout.context, android.R.color.transparent))
            snackbarLayout.addView(toastBinding.root, 0)
            (snackbar.view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            snackbar.show()
        }
    }

    fun show(toastComponent: ToastComponent) {
        // The parsed color is ANDed bitwise with the mask; the opaque "#336699" parses to
        // 0xFF336699 and becomes 0x8C336699. Color.parseColor throws IllegalArgumentException on
        // an unparseable string.
        showSnackbar(text = toastComponent.text, color = Color.parseColor(toastComponent.color).and(OPACITY_55.toInt()))
    }

    fun show(message: String) {
        showSnackbar(text = message, color = null)
    }

    fun show(@StringRes stringRes: Int) {
        // An empty string here is harmless, because showSnackbar also does nothing once the parent
        // is gone.
        val text = parentReference.get()?.context?.getString(stringRes) ?: ""
        showSnackbar(text = text, color = null)
    }

    companion object {
        // Keeps the RGB part of a color and sets its alpha to 0x8C (about 55%)
        const val OPACITY_55 = 0x8CFFFFFF
    }
}
