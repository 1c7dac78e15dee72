/*
 * Decides which storage folders count as media folders. Chosen folders are kept as a string set in
 * the "folders" shared preferences; when none are saved, the defaults are the external storage
 * directory plus mounts from /proc/mounts that pass the device, mount point and filesystem type
 * lists. isInMediaFolder tests a path against whichever set is in force.
 */
package pl.alvolin.core.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.alvolin.core.AlvoLinApplication;

import rx.Observable;

public class MediaFolders {
    public static final String SCANNED_FOLDERS_NAME = "SCANNED_FOLDERS";
    /**
     * TYPE lists hold filesystem types, MOUNT lists mount point prefixes, and DEVICE_WHITE_LIST
     * holds device prefixes.
     */
    private static List<String> TYPE_WHITE_LIST = Arrays.asList("vfat", "exfat", "sdcardfs", "fuse", "ntfs", "fat32", "ext3", "ext4", "esdfs");

    private static List<String> TYPE_BLACK_LIST = Collections.singletonList("tmpfs");

    private static List<String> MOUNT_WHITE_LIST = Arrays.asList("/mnt", "/Removable", "/storage");
    private static List<String> MOUNT_BLACK_LIST = Arrays.asList("/mnt/secure", "/mnt/shell", "/mnt/asec", "/mnt/obb", "/mnt/media_rw/extSdCard", "/mnt/media_rw/sdcard", "/storage/emulated", "/mnt/runtime");

    private static List<String> DEVICE_WHITE_LIST = Arrays.asList("/dev/block/vold", "/dev/fuse", "/mnt/media_rw");

    SharedPreferences sharedPreferences;

    public MediaFolders() {
        sharedPreferences = AlvoLinApplication.getAppContext().getSharedPreferences("folders", Context.MODE_PRIVATE);
    }

    public void saveScannedFolders(List<String> scannedFolders) {
        // Removing the key instead of storing an empty set makes getMediaFolders fall back to the
        // defaults, so an empty list never means no folders.
        if (scannedFolders.isEmpty()) {
            sharedPreferences.edit().remove(SCANNED_FOLDERS_NAME).apply();
        } else {
            sharedPreferences.edit().putStringSet(SCANNED_FOLDERS_NAME, new HashSet<>(scannedFolders)).apply();
        }
    }

    public boolean isInMediaFolder(final String path) {
        // Plain string prefix test, so a folder "/mnt/a" also matches "/mnt/ab/x".
        return startsWith(getMediaFolders(), path);
    }

    public List<String> getMediaFolders() {
        // The default set, and with it the read of /proc/mounts, is built on every call even when
        // a saved set exists, because the argument is evaluated first; the result is copied into a
        // new list in no fixed order.
        Set<String> scannedFoldersSet = sharedPreferences.getStringSet(SCANNED_FOLDERS_NAME, getDefaultMediaFolderFiles());
        return new ArrayList<>(scannedFoldersSet);
    }

    private Set<String> getDefaultMediaFolderFiles() {
        Set<String> folders = new HashSet<>();
        folders.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        folders.addAll(Observable.<String>create(emitter -> {
            try {
                BufferedReader br = new BufferedReader(new FileReader("/proc/mounts"));
                String line;
                // MountInfo needs at least three space-separated fields per line: device, mount
                // dir, type.
                while ((line = br.readLine()) != null) {
                    emitter.onNext(line);
                }
                br.close();
                emitter.onCompleted();
            } catch (IOException e) {
                // The error is rethrown by toBlocking().single() below, so a failed read makes
                // this method throw an unchecked exception.
                emitter.onError(e);
                emitter.onCompleted();
            }
        })
                .map(line -> new MountInfo(line.split(" ")))
                .filter(mount -> !startsWith(MOUNT_BLACK_LIST, mount.getMountDir()))
                .filter(mount -> !TYPE_BLACK_LIST.contains(mount.getType()))
                .filter(mount -> {
                    // Kept only if the device matches a device prefix and the type is whitelisted
                    // or the mount dir has a whitelisted prefix; "/dev/block/vold/x
                    // /storage/sdcard1 vfat" keeps /storage/sdcard1, and mounts under
                    // /storage/emulated were already dropped.
                    if (startsWith(DEVICE_WHITE_LIST, mount.getDevice())) {
                        if (TYPE_WHITE_LIST.contains(mount.getType())) {
                            return true;
                        }

                        if (startsWith(MOUNT_WHITE_LIST, mount.getMountDir())) {
                            return true;
                        }
                    }
                    return false;
                })
                .map(mount -> mount.getMountDir())
                .toList().toBlocking().single());
        return folders;
    }

    private boolean startsWith(List<String> prefixes, String path) {
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    static class MountInfo {
        String device;
        String mountDir;
        String type;

        public MountInfo(String device, String mountDir, String type) {
            this.device = device;
            this.mountDir = mountDir;
            this.type = type;
        }

        public MountInfo(String[] data) {
            this(data[0], data[1], data[2]);
        }

        public String getDevice() {
            return device;
        }

        public String getMountDir() {
            return mountDir;
        }

        public String getType() {
            return type;
        }
    }
}
