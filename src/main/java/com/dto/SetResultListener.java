/*
 * Callback with one method for a result string and one for an error string, each returning a
 * string.
 */
package com.dto;

public interface SetResultListener {

	String setResultCallBack(String result);

	String setError(String result);

}
