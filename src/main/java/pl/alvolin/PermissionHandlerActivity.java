package pl.alvolin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayDeque;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.alvolin.core.events.PermissionEvent;

/**
 * Asks the user for the permissions posted as PermissionEvents while the activity is started, one
 * request at a time: the rationale first, then the runtime permission, or the folder picker for
 * storage access. The answer goes to the event's listener.
 */
public abstract class PermissionHandlerActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int STORAGE_ACCESS_REQUEST_CODE = 102;

    /**
     * The head is the request being asked.
     */
    private final Queue<PermissionEvent> permissionEvents = new ArrayDeque<>();

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        permissionEvents.add(event);
        if (permissionEvents.size() == 1) {
            showRationale(event);
        }
    }

    private void showRationale(PermissionEvent event) {
        new AlertDialog.Builder(this)
                .setMessage(event.getRationale())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request(event))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> nextListener().onPermissionCancelled())
                .show();
    }

    private void request(PermissionEvent event) {
        if (event.isStorageAccessPermission()) {
            // Removable storage is written through the Storage Access Framework: the user picks
            // the folder (or the card's root) to grant.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), STORAGE_ACCESS_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{event.getPermission()}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Ends the current request, asks the next one, and returns the ended request's listener.
     */
    private PermissionEvent.PermissionListener nextListener() {
        PermissionEvent event = permissionEvents.remove();
        if (!permissionEvents.isEmpty()) {
            showRationale(permissionEvents.peek());
        }
        return event.getPermissionListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The queue is empty when the answer reaches an activity recreated since the request.
        if (requestCode == PERMISSION_REQUEST_CODE && !permissionEvents.isEmpty()) {
            PermissionEvent.PermissionListener listener = nextListener();
            // No result means the request was interrupted.
            if (grantResults.length == 0) {
                listener.onPermissionCancelled();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STORAGE_ACCESS_REQUEST_CODE && !permissionEvents.isEmpty()) {
            PermissionEvent.PermissionListener listener = nextListener();
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Persisted, so SafProvider finds the grant among the persisted permissions later.
                getContentResolver().takePersistableUriPermission(data.getData(),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                listener.onPermissionGranted();
            } else {
                listener.onPermissionCancelled();
            }
        }
    }
}
