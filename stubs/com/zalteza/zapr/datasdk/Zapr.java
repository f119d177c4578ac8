// Stand-in for the renamed Zapr data SDK (com.zalteza.zapr.datasdk.Zapr): the SDK never runs here.
package com.zalteza.zapr.datasdk;

import android.content.Context;

public class Zapr {
    public Zapr(Context context) {
    }

    public boolean isSdkAlive() {
        return false;
    }
}
