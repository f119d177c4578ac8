/*
 * Provides a fragment whose onCreateView returns null, so it adds no view of its own wherever it
 * is placed.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class BlankFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

}
