/*
 * Tests the scanned-folders screen, opened from its row in settings, against the folder list
 * stored by MediaFolders. One test removes a folder and restores it from the snackbar's revert
 * action; the other adds a folder twice through the folder picker. shown() reads each row's path
 * text after idling the main looper, and stored() reads the saved list as a set. Each check
 * compares what the screen shows with what was stored.
 */
package pl.alvolin.settings.folders;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.scanner.MediaFolders;
import pl.alvolin.explorer.FileExplorerFragment;
import pl.alvolin.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ScannedFoldersTest {

    /**
     * Taps the settings row and builds the activity from the intent it started, so the screen
     * opens the way the app would open it.
     */
    private static ScannedFoldersActivity openFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.scanned_folders).findViewById(R.id.content).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ScannedFoldersActivity.class, opened).setup().get();
    }

    /**
     * Idles first so the list reflects the latest change; each row's first child is the path text
     * and its second is the remove control.
     */
    private static List<String> shown(ScannedFoldersActivity activity) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    /**
     * A set, because only membership of stored folders is checked, not their order.
     */
    private static HashSet<String> stored() {
        return new HashSet<>(new MediaFolders().getMediaFolders());
    }

    @Test
    public void listsTheFoldersAndARemovalIsUndoneFromTheSnackbar() {
        File movies = TestSupport.scannedFolder("Movies");
        File series = TestSupport.scannedFolder("Series");
        // Saved before the activity opens, so the screen loads both.
        new MediaFolders().saveScannedFolders(Arrays.asList(movies.getPath(), series.getPath()));
        ScannedFoldersActivity activity = openFromSettings();
        // Compared as sets because the starting order on screen is not checked.
        assertEquals(new HashSet<>(Arrays.asList(movies.getPath(), series.getPath())), new HashSet<>(shown(activity)));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((ViewGroup) list.getChildAt(shown(activity).indexOf(movies.getPath()))).getChildAt(1).performClick();
        assertEquals(Arrays.asList(series.getPath()), shown(activity));
        assertEquals(new HashSet<>(Arrays.asList(series.getPath())), stored());

        View undo = activity.findViewById(R.id.snackbar_action);
        assertEquals(activity.getString(R.string.revert), ((TextView) undo).getText().toString());
        undo.performClick();
        // After the revert, the restored folder comes back at the end: Series, then Movies.
        assertEquals(Arrays.asList(series.getPath(), movies.getPath()), shown(activity));
        assertEquals(new HashSet<>(Arrays.asList(series.getPath(), movies.getPath())), stored());
    }

    @Test
    public void theFolderPickerAddsTheChosenFolderOnce() throws Exception {
        TestSupport.grantStorage();
        File movies = TestSupport.scannedFolder("Movies");
        // A sibling of Movies under the same parent, created but not stored as scanned.
        File series = new File(movies.getParentFile(), "Series");
        series.mkdirs();
        ScannedFoldersActivity activity = openFromSettings();

        // Picks Series twice; the second pick must not add it again, so the list ends as Movies
        // then Series.
        for (int pick = 0; pick < 2; pick++) {
            activity.findViewById(R.id.add).performClick();
            shadowOf(getMainLooper()).idle();
            // The picker is found by the tag made of FileExplorerFragment's simple class name.
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(FileExplorerFragment.class.getSimpleName());
            RecyclerView rows = picker.getDialog().findViewById(R.id.recycler_view);
            // Clicks the row whose text contains "Series".
            for (int i = 0; i < rows.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                rows.getChildAt(i).findViewsWithText(found, "Series", View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    rows.getChildAt(i).performClick();
                }
            }
            // Idles so the selection is applied before the positive button confirms it.
            shadowOf(getMainLooper()).idle();
            ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }

        assertEquals(Arrays.asList(movies.getPath(), series.getPath()), shown(activity));
        assertEquals(new HashSet<>(Arrays.asList(movies.getPath(), series.getPath())), stored());
    }
}
