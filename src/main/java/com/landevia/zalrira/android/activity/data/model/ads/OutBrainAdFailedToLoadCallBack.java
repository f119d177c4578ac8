/*
 * Callback contract that receives the exception when an advertisement load fails.
 */
package com.landevia.zalrira.android.activity.data.model.ads;

public interface OutBrainAdFailedToLoadCallBack {
    public void adFailedToLoadCallBack(Exception e);
}
