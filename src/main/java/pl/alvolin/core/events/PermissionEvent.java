/*
 * Event describing a runtime permission request. It carries the permission name, the rationale
 * text to show, whether the request is for storage access, and a listener that receives the
 * outcome. Its fields are package-private and not final.
 */
package pl.alvolin.core.events;

public class PermissionEvent {
    String permission;
    String rationale;
    PermissionListener permissionListener;
    boolean storageAccessPermission;


    public PermissionEvent(String permission, String rationale, boolean storageAccessPermission, PermissionListener permissionListener) {
        this.permission = permission;
        this.rationale = rationale;
        this.storageAccessPermission = storageAccessPermission;
        this.permissionListener = permissionListener;
    }

    public String getPermission() {
        return permission;
    }

    public String getRationale() {
        return rationale;
    }

    public boolean isStorageAccessPermission() {
        return storageAccessPermission;
    }

    public PermissionListener getPermissionListener() {
        return permissionListener;
    }

    /**
     * Receives the request outcome; cancellation is reported separately from denial.
     */
    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionCancelled();
    }
}
