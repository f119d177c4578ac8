// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk.BaseWebChromeClient).
package com.renrivex.opensdk;

import android.webkit.WebChromeClient;

class BaseWebChromeClient extends WebChromeClient {
}
