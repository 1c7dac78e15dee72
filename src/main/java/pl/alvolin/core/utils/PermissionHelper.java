/*
 * Decides whether a storage permission must be requested, and requests it by posting a
 * PermissionEvent on the default EventBus. That event's listener maps the outcome onto the small
 * callback interfaces declared here. The request is asynchronous, so the result only arrives
 * through the callbacks.
 */
package pl.alvolin.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.R;
import pl.alvolin.core.events.PermissionEvent;
import pl.alvolin.core.files.File;
import pl.alvolin.core.files.saf.SafFile;

public class PermissionHelper {
    public static boolean shouldAskForStorageReadPermission(Context context) {
        return shouldAskForPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, null);
    }

    public static boolean shouldAskForPermission(Context context, String permission, File file) {
        boolean shouldAsk = true;
        // On API 23 and up, writes to a SafFile depend on the file's own writability, and other
        // checks depend on the runtime grant. Below 23, only a write request on API 21 or 22 still
        // asks, while older releases and other permissions never do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && file instanceof SafFile) {
                if (file.canWrite()) {
                    shouldAsk = false;
                }
            } else {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                        permission)) {
                    shouldAsk = false;
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            shouldAsk = false;
        }
        return shouldAsk;
    }

    public static void askForStoragePermission(OnPermissionListener onPermissionListener) {
        askForStoragePermission(onPermissionListener, null, null);
    }

    /**
     * file may be null, since it only decides whether the event is flagged as a SafFile request.
     * onPermissionListener must be non-null, because grant and deny always call it.
     */
    public static void askForStoragePermission(OnPermissionListener onPermissionListener, OnCancelListener onCancelListener, File file) {
        EventBus.getDefault().post(new PermissionEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                AlvoLinApplication.getAppContext().getString(R.string.storage_permission_rationale),
                file instanceof SafFile, new PermissionEvent.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                onPermissionListener.onPermissionResult(true);
            }

            @Override
            public void onPermissionDenied() {
                onPermissionListener.onPermissionResult(false);
            }

            @Override
            public void onPermissionCancelled() {
                // Without a cancel listener, as in the one-argument overload, a cancel is reported
                // as a denial.
                if (onCancelListener != null) {
                    onCancelListener.onPermissionCancel();
                } else {
                    onPermissionListener.onPermissionResult(false);
                }
            }
        }));
    }

    public interface OnPermissionListener {
        void onPermissionResult(boolean isGranted);
    }

    public interface OnCancelListener {
        void onPermissionCancel();
    }
}
