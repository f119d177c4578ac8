/*
 * Callback pair: enterEmail hands over an entered string, and onDismiss carries no data.
 */
package com.utils;

public interface EmailSubmitListener {

    public void enterEmail(String name);

    public void onDismiss();

}
