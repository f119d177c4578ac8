/*
 * A custom view that draws progress as a green 10 px arc. setMax stores the total without
 * redrawing, setProgress stores the value and invalidates the view, and onDraw turns the ratio
 * into a sweep angle.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundProgressBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {

    private var progress: Int = 0
    private var max: Int = 0

    private val progressPaint: Paint = Paint()
    private val rectF: RectF

    init {
        progressPaint.color = Color.GREEN
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = 10f
        rectF = RectF()
    }

    fun setMax(max: Int) {
        this.max = max
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 25 of max 100 gives 0.25 times 360, a 90 degree sweep; progress equal to max
        // closes the circle.
        val sweep = (progress.toFloat() / max * 360)
        // The 10 px inset on each side keeps the 10 px stroke inside the view's bounds.
        rectF.set(10f, 10f, (width - 10).toFloat(), (height - 10).toFloat())
        // Starting at -90 degrees puts zero at the top, and positive sweeps run clockwise.
        canvas.drawArc(rectF, -90f, sweep, false, progressPaint)
    }
}
