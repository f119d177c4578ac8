/*
 * Callback for a single click notification that takes no arguments.
 */
package com.utils;

public interface ClickListener {
	public void click();
}
