/*
 * Starts the main activity over a storage folder holding one movie file and checks that the grid
 * shows that file by name.
 */
package pl.alvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheLocalFilesGridShowingAScannedMovie() throws Exception {
        // Set up before the activity is built, so the file is already present when the activity
        // starts.
        TestSupport.grantStorage();
        File folder = TestSupport.scannedFolder("Movies");
        TestSupport.write(folder, "Big.Movie.2016.avi", "movie");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);

        // Waits until both the adapter and the laid-out children hold exactly one item, because
        // getChildAt(0) below needs the row to exist.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1));
        ArrayList<View> shown = new ArrayList<>();
        grid.getChildAt(0).findViewsWithText(shown, "Big.Movie.2016", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }
}
