/*
 * Interface with one no-argument update method for implementers to define.
 */
package com.landevia.zalrira.android.activity.data.appinterface

interface Updatable {
    fun update()
}
