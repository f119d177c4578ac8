/*
 * A class with no fields, methods or behaviour of its own.
 */
package com.zalrira.android.util;

public class HttpClient {
}
