/*
 * String ArrayAdapter for a spinner that builds its views in code instead of inflating layoutID.
 * The closed view is a plain centred black TextView. Each drop-down entry is a TextView with a
 * rounded grey background, half opacity and a font loaded from the app assets, wrapped in a
 * LinearLayout so its margins apply.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.landevia.zalrira.android.activity.R

class DateAdapter(
    var mContext: Context,
    var layoutID: Int
) : ArrayAdapter<String?>(mContext, layoutID) {
    override fun getItem(position: Int): String? {
        return super.getItem(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is never reused, so each call creates a new TextView.
        val lblName = TextView(mContext)
        lblName.setTextColor(Color.BLACK)
        lblName.gravity = Gravity.CENTER
        lblName.text = getItem(position)
        return lblName
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val parentLayout = LinearLayout(mContext)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These margins are raw pixel values, not dp, and they take effect only because the label
        // sits inside parentLayout.
        layoutParams.setMargins(120, 20, 120, 20)
        val lblName = TextView(mContext)
        lblName.setTextColor(Color.BLACK)
        lblName.setBackgroundColor(Color.WHITE)
        lblName.alpha = 0.5f
        lblName.layoutParams = layoutParams
        lblName.setPadding(80, 20, 80, 20)
        // This drawable replaces the white background set above, so only the rounded grey shape
        // shows.
        lblName.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_grey)
        lblName.text = getItem(position)
        // The font is read from assets again on every call for each drop-down row.
        lblName.typeface = Typeface.createFromAsset(mContext.assets, "fonts/poppins_regular.ttf")
        lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        lblName.gravity = Gravity.CENTER
        parentLayout.addView(lblName)
        return parentLayout
    }
}
