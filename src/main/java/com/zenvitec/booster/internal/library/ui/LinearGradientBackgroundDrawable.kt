/*
 * Paint drawable with a vertical gradient built from the drawable's current height.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

class LinearGradientBackgroundDrawable : PaintDrawable() {
    companion object {
        /**
         * The first two entries have a zero alpha byte, the third 0xA6 and the last two 0xFF, so
         * the same RGB runs from transparent to opaque.
         */
        private val gradientColors = intArrayOf(
            0xF1F2F3,
            0xF1F2F3,
            0xA6F1F2F3.toInt(),
            0xFFF1F2F3.toInt(),
            0xFFF1F2F3.toInt(),
        )
        /**
         * One stop per color: transparent over the top 20%, reaching full opacity by 30% and
         * staying opaque to the bottom.
         */
        private val gradientStops = floatArrayOf(0f, 0.2f, 0.25f, 0.3f, 1f)
    }
    init {
        setShape(RectShape())

        shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // Rebuilt for each new size so the gradient always spans the full height from top to
            // bottom.
            override fun resize(width: Int, height: Int): Shader =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    gradientColors,
                    gradientStops,
                    Shader.TileMode.CLAMP,
                )
        }
    }
}
