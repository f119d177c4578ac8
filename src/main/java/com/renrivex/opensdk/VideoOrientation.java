/*
 * Classifies a video's orientation as portrait, landscape, square or unknown.
 */
package com.renrivex.opensdk;

public enum VideoOrientation {
  PORTRAIT,
  LANDSCAPE,
  SQUARE,
  UNKNOWN
}
