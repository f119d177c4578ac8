/*
 * Shows short toasts through one shared static Toast, cancelling the one on screen before each new
 * message so messages replace each other instead of queueing.
 */
package com.custom.view;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    private static Toast toast = null;

    public static void getToast(Context context, String text) {
        if (toast == null) {
            toast = Toast
                    .makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();

        } else {
            // Cancelling first hides the previous message at once.
            toast.cancel();
            toast = Toast
                    .makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
