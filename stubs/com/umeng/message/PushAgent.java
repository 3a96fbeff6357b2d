// Stand-in for the UMeng push SDK (its served build is native): no push service runs here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /** Would report the app start to the push service; there is none. */
    public void onAppStart() {}
}
