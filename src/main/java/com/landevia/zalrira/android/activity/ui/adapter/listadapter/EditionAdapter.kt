/*
 * An ArrayAdapter of Edition items for a dropdown widget. Its closed view is a centered black
 * TextView showing the edition name, with the edition key stored in its tag. Each dropdown row is
 * a half-transparent, rounded, grey-backed label inside a vertical LinearLayout. Both methods
 * build new views on every call and ignore convertView.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Edition

class EditionAdapter(var mContext: Context, var layoutID: Int) : ArrayAdapter<Edition>(mContext, layoutID) {


    /**
     * Delegates straight to ArrayAdapter.add, so item storage and change notification behave as in
     * the base class.
     */
    override fun add(edition: Edition?) {
        super.add(edition)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val conLayout = TextView(mContext)

        conLayout.setTextColor(Color.BLACK)
        conLayout.gravity = Gravity.CENTER
        // The !! makes a null item at this position throw, and the key kept in the tag lets the
        // selected view be mapped back to its edition.
        val item = getItem(position) as Edition?
        conLayout.text = item!!.name
        val item1 = getItem(position) as Edition?
        conLayout.tag = item1!!.key

        return conLayout
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val linear = LinearLayout(mContext)
        linear.orientation = LinearLayout.VERTICAL
        linear.layoutParams = param
        val conLayout = TextView(mContext)

        conLayout.setTextColor(Color.BLACK)
        conLayout.setBackgroundColor(Color.WHITE)
        conLayout.alpha = 0.5f
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Margins (120 and 40) and padding (20) are raw pixels, not dp, so the row's spacing
        // varies with screen density.
        params.setMargins(120, 40, 120, 40)
        conLayout.layoutParams = params
        conLayout.setPadding(20, 20, 20, 20)
        conLayout.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_grey)
        // A safe call is used here, so a null item gives an empty label instead of throwing as
        // getView does.
        val item = getItem(position) as Edition?
        conLayout.text = item?.name
        conLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        conLayout.gravity = Gravity.CENTER
        linear.addView(conLayout)
        return linear
    }
}
