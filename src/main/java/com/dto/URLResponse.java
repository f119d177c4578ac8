/*
 * Callback base whose subclass receives a response string and returns nothing.
 */
package com.dto;

public abstract class URLResponse {

  abstract public void onReceived(String response);
  
}
