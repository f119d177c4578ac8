// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.ANAdResponseInfo).
package com.renrivex.opensdk;

public class ANAdResponseInfo {
}
