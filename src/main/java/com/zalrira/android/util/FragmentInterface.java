/*
 * A fragment implements this to be told it became visible, given its host activity.
 */
package com.zalrira.android.util;

import android.app.Activity;

public interface FragmentInterface {
    void fragmentBecameVisible(Activity activity);
}
