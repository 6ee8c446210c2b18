/*
 * Bundles an update offer that its constructor builds in one step. No field has a setter, and
 * nothing in the class changes a value after construction.
 */
package com.norveto.cloudp.Bean;

/**
 * A newer app version offered by the update check.
 */
public class VersionUpdateBean implements BaseBean {
    private String versionName;
    private String updateContent;
    private boolean isMustUpdate;
    private String versionUrl;
    private int softId;

    public VersionUpdateBean(String versionName, String updateContent, boolean isMustUpdate, String versionUrl, int softId) {
        this.versionName = versionName;
        this.updateContent = updateContent;
        this.isMustUpdate = isMustUpdate;
        this.versionUrl = versionUrl;
        this.softId = softId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    /**
     * Returns the flag exactly as the constructor received it.
     */
    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
