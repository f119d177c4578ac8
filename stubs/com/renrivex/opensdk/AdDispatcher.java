// Stand-in for the renamed AppNexus-style ad SDK (com.renrivex.opensdk): the ad view's event dispatcher.
package com.renrivex.opensdk;

public interface AdDispatcher {
    void onAdExpanded();

    void onAdCollapsed();
}
