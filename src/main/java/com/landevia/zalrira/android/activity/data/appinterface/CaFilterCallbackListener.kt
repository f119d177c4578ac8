/*
 * Listener that hands a chosen SubCategory to its receiver together with two string keys.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.landevia.zalrira.android.activity.data.model.home.SubCategory

interface CaFilterCallbackListener{
    fun onDataReceived(data: SubCategory, mselectedkey: String, mparentSelectedkey: String)
}
