package com.pgyer.pgyersdk.model;

/**
 * Stand-in for the pgyer SDK's build description (not served), filled by Gson from the server.
 */
public class CheckSoftModel {
    public String buildVersion;
    public String buildVersionNo;
    public String buildUpdateDescription;
    public boolean needForceUpdate;
    public String downloadURL;
    public String buildShortcutUrl;

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getBuildShortcutUrl() {
        return buildShortcutUrl;
    }
}
