/*
 * Listener that receives a SubCategory, which may be null, so implementers must handle that case.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.landevia.zalrira.android.activity.data.model.home.SubCategory

interface ExamSelctionCallbackListener{
    fun onDataReceived(data: SubCategory?)
}
