/*
 * Lifecycle hooks for a mediated ad view: pause, resume, onDestroy and destroy.
 */
package com.renrivex.opensdk;

interface MediatedAdView {
    void onPause();
    void onResume();
    void onDestroy();
    void destroy();
}
