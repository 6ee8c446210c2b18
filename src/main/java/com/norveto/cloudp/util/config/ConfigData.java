/*
 * Holds configuration values as public fields: a list of integer start/end pairs, a
 * comma-separated model string that defaults to DEFAULT_X5_MODELS, and a list of strings.
 */
package com.norveto.cloudp.util.config;

import java.util.ArrayList;

public class ConfigData {
    public static final String DEFAULT_X5_MODELS = "SM-N9200,SM-G9200,VKY-AL00,MX5," +
            "MHA-AL00,HUAWEI NXT-AL10,EVA-AL00,VIE-AL10,EVA-AL00,m1 metal,vivo X6S A";
    public ArrayList<X5VersionData> x5_version;
    public String x5_model = DEFAULT_X5_MODELS;
    public ArrayList<String> audio_only;
    /**
     * Non-static inner class, so each instance needs an enclosing ConfigData to create it.
     */
    public class X5VersionData{
        public int start;
        public int end;
    }
}
