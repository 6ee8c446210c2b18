// Stand-in for com.tencent.sonic.sdk.SonicConfig (Tencent VasSonic): engine settings; the app only
// builds the default one.
package com.tencent.sonic.sdk;

public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
