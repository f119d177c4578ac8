package com.landevia.zalrira.android.fragment;

import androidx.fragment.app.Fragment;

/**
 * The ad disclaimer page that com.utils.URLResponce hands to its onReceived callback. The old code
 * names only the type.
 */
public class AdMobDisclamer extends Fragment {
}
