/*
 * Supplies a single shared Runnable instance, private to this file.
 */
package com.landevia.zalrira.android.activity.ui.fragment

private object ShowToastRunnable : Runnable {

    // Intentionally does nothing.
    override fun run() {

    }

}
