package pl.alvolin.core.files;

import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import pl.alvolin.core.AlvoLinApplication;

/**
 * Removable storage volumes, found through the app's external files folders: the first folder is
 * on the primary storage, every other one lies on a secondary volume, e.g.
 * "/storage/ABCD-1234/Android/data/...", whose last mount path segment is the volume uuid.
 */
public class ExternalVolumes {

    private static final String APP_FILES_FOLDER = "/Android/data/";

    /**
     * Volume uuid (as named in SAF tree URIs) to mount path, e.g. "ABCD-1234" to
     * "/storage/ABCD-1234". Unmounted volumes are left out.
     */
    public Map<String, String> getVolumes() {
        Map<String, String> volumes = new HashMap<>();
        java.io.File[] dirs = ContextCompat.getExternalFilesDirs(AlvoLinApplication.getAppContext(), null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && dirs[i].getPath().contains(APP_FILES_FOLDER)) {
                String mountPath = dirs[i].getPath().substring(0, dirs[i].getPath().indexOf(APP_FILES_FOLDER));
                volumes.put(mountPath.substring(mountPath.lastIndexOf('/') + 1), mountPath);
            }
        }
        return volumes;
    }

    public boolean isExternalVolume(String path) {
        for (String mountPath : getVolumes().values()) {
            if (path.startsWith(mountPath)) {
                return true;
            }
        }
        return false;
    }
}
