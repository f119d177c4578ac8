/*
 * Callback base whose subclass receives a response string and returns a string.
 */
package com.dto;

public abstract class URLStringResponse {
  abstract public String onReceived(String response);
}
