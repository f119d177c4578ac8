package com.custom.Interface;

// Callback reporting whether the bottom ad has loaded
public interface ColambiaAdCallBack {

    void adsLoadedBottom(boolean isInstall);
}
