/*
 * An abstract class rather than an interface, so implementers must subclass it; onReceived takes a
 * string and a nullable Ebook list.
 */
package com.landevia.zalrira.android.activity.data.appinterface

import com.landevia.zalrira.android.activity.data.model.Ebook

import java.util.ArrayList

abstract class URLResponse {
    abstract fun onReceived(sharedata: String, ebooklist: ArrayList<Ebook>?)
}
