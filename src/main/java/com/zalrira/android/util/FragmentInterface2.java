/*
 * The same visibility callback as FragmentInterface, but with no activity argument passed in.
 */
package com.zalrira.android.util;

public interface FragmentInterface2 {
    void fragmentBecameVisible();
}
