// Stand-in for com.tencent.sonic.sdk.SonicRuntime (Tencent VasSonic): what the host app gives the
// engine. The app's calls need nothing from it beyond its Context, so no abstract methods.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
