package com.landevia.zalrira.android.activity.utility

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per adapter item along the bottom of the RecyclerView, plus a red dot for the
 * first visible item. Requires an adapter and a LinearLayoutManager.
 */
class CirclePagerIndicatorDecoration : RecyclerView.ItemDecoration() {


    private val mIndicatorHeight: Int

    private val mIndicatorStrokeWidth: Float

    private val mIndicatorItemLength: Float

    private val mIndicatorItemPadding: Float

    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    private val mPaint: Paint = Paint()

    private val colorActive = 0x727272

    private val colorInactive = 0xF44336


    init {


        // Sizes are in dp scaled by density. At density 2 the strip is 32 px tall and each slot is
        // 32 + 8 = 40 px, giving a dot radius of 40 / 6 ≈ 6.7 px.
        mIndicatorHeight = (DP * 16).toInt()
        mIndicatorStrokeWidth = DP * 2
        mIndicatorItemLength = DP * 16
        mIndicatorItemPadding = DP * 4

        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mIndicatorStrokeWidth
        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        // max keeps the total gap at 0 for an empty adapter. At density 2, five items span 5 × 32
        // + 4 × 8 = 192 px, so a 1080 px wide list starts them at 444.
        val paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f

        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager

        val highlightPosition = layoutManager.findFirstVisibleItemPosition()

        // With nothing visible, only the grey dots are drawn.
        if (highlightPosition == RecyclerView.NO_POSITION) {
            return
        }
        val firstVisibleItem = layoutManager.findViewByPosition(highlightPosition)
        val offset = firstVisibleItem!!.left
        val width = firstVisibleItem.width

        // on swipe the active item is positioned in [-width, 0]
        drawHighlights(
            c,
            indicatorStartX,
            indicatorPosY,
            highlightPosition,
            mInterpolator.getInterpolation(-offset / width.toFloat()),
            itemCount
        );
    }


    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        mPaint.color = Color.parseColor("#ECECEC")
        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw the circle for every item

            c.drawCircle(start + mIndicatorItemLength, indicatorPosY, itemWidth / 6f, mPaint)

            start += itemWidth
        }


    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        mPaint.color = Color.RED

        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        // In both branches the dot is drawn one item length right of its slot start, over its grey
        // dot, and does not move with the swipe.
        if (progress == 0f) {
            // no swipe, draw a normal indicator

            val highlightStart: Float = indicatorStartX + itemWidth * highlightPosition

            c.drawCircle(
                highlightStart + mIndicatorItemLength, indicatorPosY, itemWidth
                        / 6f, mPaint
            )

        } else {
            // while swiping, draw the highlight shifted by one item length

            val highlightStart: Float = indicatorStartX + itemWidth * highlightPosition

            c.drawCircle(
                highlightStart + mIndicatorItemLength, indicatorPosY, itemWidth
                        / 6f, mPaint
            )
        }
    }


    /**
     * Every item reserves this bottom strip, which the dots are drawn into.
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // if we don't have this, there will be no indicator :)
        outRect.bottom = mIndicatorHeight
    }


    companion object {

        /**
         * Uses the system density, not that of the context showing the list.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }
}
