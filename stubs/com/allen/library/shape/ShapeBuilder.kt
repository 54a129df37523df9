// Stand-in for the SuperTextView library's ShapeBuilder: builds a GradientDrawable background.
package com.allen.library.shape

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solidColor = 0
    private var strokeColor = 0
    /**
     * Stroke width and radius are fixed here, while the library's ShapeBuilder has setters for
     * both.
     */
    private var strokeWidth = 2
    private var radius = 24f

    fun setSolidColor(color: Int): ShapeBuilder = apply { solidColor = color }

    fun setStrokeColor(color: Int): ShapeBuilder = apply { strokeColor = color }

    fun intoBackground(view: View) {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            setStroke(strokeWidth, strokeColor)
            cornerRadius = radius
        }
    }
}
