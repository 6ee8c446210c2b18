package com.norveto.cloudp.webview.vassonic;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * What the app gives the Sonic engine: its application context.
 */
public class HostSonicRuntime extends SonicRuntime {

    /**
     * The context goes straight to SonicRuntime, and nothing is overridden.
     */
    public HostSonicRuntime(Context context) {
        super(context);
    }
}
