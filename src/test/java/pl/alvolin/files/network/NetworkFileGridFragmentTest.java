/*
 * Robolectric tests that turn network scanning on, pick the network menu entry in MainActivity and
 * inspect the grid fragment placed in R.id.content. They run against one loopback Samba share that
 * SambaShare starts before the class and stops after it. One test fills the share and saves its
 * address for Guest with no password; the other saves no share and follows the grid's settings
 * button.
 */
package pl.alvolin.files.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.settings.AppSettings;
import pl.alvolin.settings.SettingsActivity;

/**
 * Against smbd on loopback: with network scan on, the network menu shows the share's movies as a
 * grid.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFileGridFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startSamba() throws Exception {
        SambaShare.start();
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        SambaShare.stop();
    }

    @Test
    public void scansTheShareAndListsItsMovies() throws Exception {
        File movie = TestSupport.write(SambaShare.FOLDER, "Big.Movie.2016.avi", "a movie on the share");
        TestSupport.write(SambaShare.FOLDER, "Series/Show.S01E02.mkv", "an episode");
        TestSupport.write(SambaShare.FOLDER, "notes.txt", "not a movie");
        SambaShare.useShare("Guest", "", SambaShare.url(""));
        View screen = openNetworkGrid();

        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // Two items are expected: the avi at the top level and the mkv in the Series subfolder,
        // with notes.txt left out; a child count of 2 also means both rows were laid out.
        assertTrue(SambaShare.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));
        ArrayList<View> shown = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // each call adds the row showing that movie.
        grid.findViewsWithText(shown, "Big.Movie.2016", View.FIND_VIEWS_WITH_TEXT);
        grid.findViewsWithText(shown, "Show.S01E02", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, shown.size());
        assertEquals(TestSupport.fileId(movie), new NapiFileRepository().findByPath(SambaShare.url("Big.Movie.2016.avi")).getFileId());
    }

    @Test
    public void theEmptyGridOpensTheNetworkSettings() throws Exception {
        View screen = openNetworkGrid();

        ArrayList<View> button = new ArrayList<>();
        screen.findViewsWithText(button, app.getString(R.string.network_settings), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(button.isEmpty());
        button.get(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // getBooleanExtra defaults to false, so a missing extra fails this check.
        assertTrue(intent.getBooleanExtra(SettingsActivity.NETWORK_SETTINGS_EXTRA, false));
    }

    private View openNetworkGrid() {
        TestSupport.grantStorage();
        // Saved before the activity is built, so the setting is in place when the menu click is
        // handled.
        new AppSettings(app).setScanNetwork(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.network);
        // Idling the main looper runs the fragment transaction queued by the menu click, so
        // findFragmentById finds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }
}
