/*
 * Listener that receives a nullable SubjectData together with a string key.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.landevia.zalrira.android.activity.data.model.quiz.SubjectData

interface SubjectIdSelectedListener{
    fun onDataReceived(data: SubjectData?, mselectedkey: String)
}
