/*
 * Listener that receives a position together with an ArrayList of SubfilterCategory items.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.landevia.zalrira.android.activity.data.model.home.SubfilterCategory

import java.util.ArrayList

interface OnItemClickListener {
    fun onItemClicked(pos: Int, obj: ArrayList<SubfilterCategory>)
}
