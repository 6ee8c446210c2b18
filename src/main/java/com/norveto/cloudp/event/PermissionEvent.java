package com.norveto.cloudp.event;

/**
 * The answer to a permission request, as the activity received it.
 */
public class PermissionEvent {
    public String permissionName;
    public int grantedResult;
    /**
     * Together with a denied grantedResult, this tells whether the user may still be asked again.
     */
    public boolean shouldShowRequestPermissionRationale;

    public PermissionEvent(String permissionName, int grantedResult, boolean shouldShowRequestPermissionRationale) {
        this.permissionName = permissionName;
        this.grantedResult = grantedResult;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
