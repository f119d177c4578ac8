/*
 * Draws the source into a new transparent bitmap of the same size, through a clamped shader, as a
 * rounded rectangle inset by margin.
 */
package com.landevia.zalrira.android.activity.utility

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the corners of an image with the given radius (px), inset
 * by margin (px) on every side.
 */
class CircleTransform(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Example: a 100x100 source with margin 5 and radius 10 fills 5 to 95 on both axes with 10
        // px corners, and the 5 px border stays transparent.
        canvas.drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        if (source != output) source.recycle()
        return output
    }

    /**
     * Picasso caches by this key, so each radius and margin pair is cached separately.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
