/*
 * Drives MainActivity under Robolectric to check how storage requests are put to the user. Each
 * request first shows a rationale dialog. Its positive button leads either to the runtime
 * permission request or, for storage access, to a document-tree picker, and the answer goes back
 * to whoever posted the request. Requests come from the scanner at startup, from PermissionHelper
 * calls and from a PermissionEvent posted on the default EventBus. The three helpers share one
 * pattern: act, then idle the main looper so posted dialog and callback work runs before the test
 * asserts anything.
 */
package pl.alvolin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pl.alvolin.core.events.PermissionEvent;
import pl.alvolin.core.utils.PermissionHelper;

/**
 * Storage requests posted by a screen or task are asked of the user and answered back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Idles first, so a dialog that a request only posted is actually on screen. It then returns
     * the most recent dialog and fails if that dialog is not showing. The cast expects the support
     * AlertDialog.
     */
    private static AlertDialog rationale() {
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Idling after the click lets the button's follow-up run before the caller checks. That
     * follow-up is the runtime request, the folder picker, or the next queued rationale.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Replays the last request Robolectric recorded into the activity's result callback, with a
     * one-element result array. This fits only a request for a single permission, as the scanner's
     * request at the assertion below is.
     */
    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theScannersRequestIsAskedAndItsGrantLetsTheScanListTheMovie() throws Exception {
        // Saving the folder as the only scanned folder before setup means the startup scan targets
        // it. Storage is not granted yet, so the scan has to ask first.
        File folder = TestSupport.scannedFolder("Movies");
        TestSupport.write(folder, "Big.Movie.2016.avi", "movie");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);

        // Nothing in the test asks for permission; the rationale comes from startup alone.
        AlertDialog dialog = rationale();
        assertEquals(activity.getString(R.string.storage_permission_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Until the user answers, the scan has listed nothing.
        assertEquals(0, grid.getAdapter().getItemCount());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // answer only replays the callback. The shadow application's grant is set first, so the
        // recorded permission state agrees with the granted result passed in.
        TestSupport.grantStorage();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // The scan runs off the main thread, so the test polls for up to five seconds until the
        // one movie is listed.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1));
    }

    @Test
    public void requestsAreAskedInTurnAndDenialAndCancelReachTheirListeners() {
        TestSupport.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Three requests are queued before any dialog is handled. The first two pass a cancel
        // listener and null; the third uses the one-listener form.
        PermissionHelper.askForStoragePermission(granted -> answers.add("first " + granted),
                () -> answers.add("first cancelled"), null);
        PermissionHelper.askForStoragePermission(granted -> answers.add("second " + granted),
                () -> answers.add("second cancelled"), null);
        PermissionHelper.askForStoragePermission(granted -> answers.add("third " + granted));

        // First request: the user accepts the rationale and the system answer is a denial, which
        // reaches the first listener as false.
        press(rationale(), DialogInterface.BUTTON_POSITIVE);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Second request: the negative button ends it through its cancel listener instead of the
        // result listener.
        press(rationale(), DialogInterface.BUTTON_NEGATIVE);
        // Without a cancel listener a cancel is told as a refusal.
        press(rationale(), DialogInterface.BUTTON_NEGATIVE);
        // Each listener fires once, in posting order, so a rationale appears only after the
        // previous request is settled.
        assertEquals(Arrays.asList("first false", "second cancelled", "third false"), answers);
    }

    @Test
    public void storageAccessOpensTheFolderPickerAndKeepsTheGrant() {
        TestSupport.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // Records which of the three outcomes arrived, so the order can be checked after both
        // rounds.
        PermissionEvent.PermissionListener listener = new PermissionEvent.PermissionListener() {
            public void onPermissionGranted() {
                answers.add("granted");
            }

            public void onPermissionDenied() {
                answers.add("denied");
            }

            public void onPermissionCancelled() {
                answers.add("cancelled");
            }
        };
        // The same document-tree URI is returned as the picker's result in both rounds.
        Uri card = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        // Two rounds through one flow: RESULT_OK must end in onPermissionGranted and
        // RESULT_CANCELED in onPermissionCancelled.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // Posting the event is how a task asks. With these arguments the positive button
            // starts ACTION_OPEN_DOCUMENT_TREE rather than a runtime request, as the intent check
            // below shows.
            EventBus.getDefault().post(new PermissionEvent(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "card", true, listener));
            press(rationale(), DialogInterface.BUTTON_POSITIVE);
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            // receiveResult hands the result to the activity as if the picker had returned, under
            // the request code it was started with.
            shadowOf(activity).receiveResult(picker, result, new Intent().setData(card));
        }

        assertEquals(Arrays.asList("granted", "cancelled"), answers);
        // Only the accepted round can have persisted a permission, so the first persisted URI is
        // the returned tree.
        assertEquals(card, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }
}
