// Stand-in for com.tencent.sonic.sdk.SonicEngine (Tencent VasSonic): the process-wide engine,
// created once with the host runtime and config. No page cache: WebViews load pages themselves.
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine instance;

    private final SonicRuntime runtime;
    private final SonicConfig config;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
        this.config = config;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) instance = new SonicEngine(runtime, config);
        return instance;
    }

    /** True once the engine has been created. */
    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }
}
