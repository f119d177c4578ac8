/*
 * Listener that receives two integers, an id and a position.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface OnViewClickListener {
    fun onViewClick(id: Int, pos: Int)
}
