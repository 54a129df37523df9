/*
 * Draws a gray ring with a filled disc inside whose size scales with fraction, from 0 (empty) to 1
 * (full). setChecked updates the state and notifies the listener at once, then either sets
 * fraction directly or animates it. onDraw reads only fraction, so during an animation the picture
 * lags the checked state.
 */
package com.jallenia.callshow.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Round check box; a tap toggles it and the check is drawn growing over 300 ms. */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean)
        /**
         * Called when the animation finishes; changes made without animation never call it.
         */
        fun onCheckedAnimatorEnd()
    }

    var isChecked = false
        private set
    /**
     * Drawn size of the inner disc as a share of the ring's radius, from 0 to 1.
     */
    private var fraction = 0f
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    init {
        setOnClickListener { setChecked(!isChecked, true) }
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    fun setChecked(checked: Boolean, animate: Boolean = false) {
        // Setting the current value again neither redraws nor notifies.
        if (checked == isChecked) return
        isChecked = checked
        listener?.onCheckedChanged(this, checked)
        val target = if (checked) 1f else 0f
        if (!animate) {
            fraction = target
            invalidate()
            return
        }
        // Starting from the current fraction lets a tap during an animation turn back from
        // wherever the disc is.
        ValueAnimator.ofFloat(fraction, target).apply {
            duration = 300
            addUpdateListener { fraction = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onCheckedAnimatorEnd()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Subtracting 2 px keeps the 4 px ring stroke, which is centred on the circle, inside the
        // view. A 100×100 view gives r = 48, with the outer stroke edge at 50.
        val r = minOf(width, height) / 2f - 2f
        paint.style = Paint.Style.STROKE
        paint.color = Color.GRAY
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FF3966")
        // At fraction 0.5 with r = 48, the disc radius is 24.
        canvas.drawCircle(width / 2f, height / 2f, r * fraction, paint)
    }
}
