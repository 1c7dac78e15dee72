/*
 * Checks the local files grid. Each test grants storage, saves one scanned folder, and lets start
 * wait for MainActivity's first scan to finish. The test then acts through the grid, the filter
 * dialog, the toolbar search or the long-press action mode. Results are read from the adapter's
 * items, the repository, the views and the files on disk. Static state outlives a test in one JVM,
 * so tearDown destroys the activity and clears the shared preferences where the filter choice is
 * kept.
 */
package pl.alvolin.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.squareup.picasso.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.common.PreferenceHelper;
import pl.alvolin.core.VideoRequestHandler;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.utils.BitmapHelper;
import pl.alvolin.server.SubtitleServer;
import pl.alvolin.settings.AppSettings;
import pl.alvolin.settings.folders.ScannedFoldersActivity;

/**
 * The local files grid: how files are shown, the category filter, search as the
 * user types, and multi-select with its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class FileGridTest {

    /**
     * Only the cover and rating test serves movie info from this catalogue.
     */
    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();

    /**
     * Reads stored file state straight from the database, apart from what the grid shows.
     */
    private final NapiFileRepository repository = new NapiFileRepository();
    /**
     * Set by start. Every test calls start, so close and tearDown always have an activity to end.
     */
    private ActivityController<MainActivity> started;
    private File folder;

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        folder = TestSupport.scannedFolder("Movies");
    }

    @After
    public void tearDown() {
        close();
        // The filter choice lives in a preferences object kept across tests.
        PreferenceHelper.getPreferences().edit().clear().commit();
    }

    /**
     * Ends the activity through pause, stop and destroy. One test also calls it midway so that a
     * second start acts as a reopen.
     */
    private void close() {
        started.pause().stop().destroy();
    }

    /** Starts the app and waits until its scan has finished and the grid holds this many files. */
    private MainActivity start(int count) throws Exception {
        // setup creates, starts, resumes and shows the activity, which begins its scan.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        SwipeRefreshLayout swipe = started.get().findViewById(R.id.swipe_refresh);
        RecyclerView grid = grid();
        // Waiting on the spinner as well as the count matters. For start(0) an empty adapter
        // matches before the scan has even run.
        assertTrue(TestSupport.waitFor(() -> !swipe.isRefreshing() && grid.getAdapter().getItemCount() == count));
        return started.get();
    }

    private RecyclerView grid() {
        return started.get().findViewById(R.id.recycler_view);
    }

    /**
     * Names in adapter order, which reflects what the filter and search leave.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (NapiFile file : ((FileAdapter<?>) grid().getAdapter()).getItems()) {
            names.add(file.getFileName());
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFilter(MainActivity activity, int position) {
        assertTrue(TestSupport.clickMenu(activity, R.id.filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tests use position 1 for the not-viewed list and position 3 for movies with
        // subtitles.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    private static SearchView searchView(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_layout);
        // The search field is the action view of the toolbar's search item.
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    private ActionMode actionMode() {
        Object fragment = started.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // actionMode is a private field of the fragment in R.id.content, read by reflection; it is
        // null when no mode is active.
        return ReflectionHelpers.getField(fragment, "actionMode");
    }

    /** Long-presses the files at these positions and picks the action from the action mode. */
    private void act(int action, int... positions) {
        // getChildAt counts visible children, not adapter positions. The first long press starts
        // the mode and later ones add to the selection.
        for (int position : positions) {
            grid().getChildAt(position).performLongClick();
            idle();
        }
        // The action must be handled by the mode's menu, or the assertion fails.
        assertTrue(actionMode().getMenu().performIdentifierAction(action, 0));
        idle();
    }

    @Test
    public void gridShowsCoverNameRatingAndFlags() throws Exception {
        File movie = TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Alpha.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");
        // The catalogue entry gives the card the title Alpha Film and a rating of 75.
        TestSupport.write(new File(catalogue.getRoot(), TestSupport.fileId(movie)), "movie.properties",
                "title=Alpha Film\nrating=75\nvotes=10\n");
        // The server is stopped in finally, so its URL never stays set for later tests even if the
        // wait fails.
        SubtitleServer server = TestSupport.serve(catalogue.getRoot());
        try {
            start(1);
            assertTrue(TestSupport.waitFor(() -> TestSupport.shown(grid().getChildAt(0), "Alpha Film") != null));
        } finally {
            TestSupport.stopServing(server);
        }
        // Without a saved style, the grid layout is used.
        assertEquals(GridLayoutManager.class, grid().getLayoutManager().getClass());
        View card = grid().getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cover).getVisibility());
        // The rating bar is shown once movie info with a rating arrives.
        RatingBar rating = card.findViewById(R.id.rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // 7.5 of 10 fills three quarters of the stars.
        assertEquals(0.75f, rating.getRating() / rating.getNumStars(), 0.02f);
        // Alpha.srt beside the movie counts as subtitles.
        assertTrue(TestSupport.shown(card, "Subtitles") != null);
        assertNull(TestSupport.shown(card, "Viewed"));
        assertNull(TestSupport.shown(card, "Sample"));

        // No frame can be read from this movie: its thumbnail load fails and caches nothing.
        try {
            // The file holds text, not video, so the frame load throws IOException instead of
            // returning a bitmap.
            new VideoRequestHandler().load(new Request.Builder(Uri.parse(movie.getPath())).build(), 0);
            fail();
        } catch (IOException expected) {
            assertFalse(BitmapHelper.getCacheThumbnailFile(movie.getPath()).exists());
        }
    }

    @Test
    public void listStyleShowsTheFilesInAList() throws Exception {
        // Style 1 switches the grid to a linear list.
        new AppSettings(RuntimeEnvironment.getApplication()).setFileListStyle(1);
        // The .sample part of the name makes the file show the Sample flag.
        TestSupport.write(folder, "Alpha.sample.avi", "alpha");
        TestSupport.write(folder, "Alpha.sample.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");

        start(1);

        assertEquals(LinearLayoutManager.class, grid().getLayoutManager().getClass());
        View row = grid().getChildAt(0);
        assertTrue(TestSupport.shown(row, "Alpha.sample.avi") != null);
        assertTrue(TestSupport.shown(row, "Subtitles") != null);
        assertTrue(TestSupport.shown(row, "Sample") != null);
        assertNull(TestSupport.shown(row, "Viewed"));
    }

    @Test
    public void anUpdatedFileKeepsTheScrolledGridWhereItIs() throws Exception {
        // i from 10 to 39 gives thirty files, enough to scroll past the first screen.
        for (int i = 10; i < 40; i++) {
            TestSupport.write(folder, "Movie" + i + ".avi", "movie " + i);
        }
        start(30);
        grid().scrollToPosition(25);
        idle();
        int first = ((LinearLayoutManager) grid().getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);

        // Child 0 is now the first visible item, at adapter position first, not the top of the
        // list.
        act(R.id.mark_as_viewed, 0);
        // After the update, that same item is viewed and the first visible position has not moved.
        assertTrue(TestSupport.waitFor(() -> ((FileAdapter<?>) grid().getAdapter()).getItems().get(first).isViewed()));
        assertEquals(first, ((LinearLayoutManager) grid().getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void emptyViewOffersFilterAndAddMovieFolder() throws Exception {
        // With no files the grid is empty and the empty view shows instead.
        MainActivity activity = start(0);

        View empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        TestSupport.shown(empty, "Add movie folder").performClick();
        // Add movie folder starts the scanned folders screen.
        assertEquals(ScannedFoldersActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.shown(empty, "Filter").performClick();
        // Filter opens the same filter dialog as the menu.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filterWithSubtitlesShowsOnlyThoseIsKeptAndTitlesTheScreen() throws Exception {
        TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Alpha.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");
        TestSupport.write(folder, "Beta.avi", "beta");
        MainActivity activity = start(2);

        chooseFilter(activity, 3);

        assertEquals(Arrays.asList("Alpha.avi"), names());
        assertEquals("Movies with subtitles", activity.getTitle().toString());
        // Closing and starting again reopens the screen. The filter was kept, so start(1) already
        // waits for the filtered count and the title still names it.
        close();
        activity = start(1);
        assertEquals(Arrays.asList("Alpha.avi"), names());
        assertEquals("Movies with subtitles", activity.getTitle().toString());
    }

    @Test
    public void aMovieMarkedViewedLeavesTheNotViewedList() throws Exception {
        TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Beta.avi", "beta");
        MainActivity activity = start(2);
        // Only files not yet viewed are listed.
        chooseFilter(activity, 1);

        act(R.id.mark_as_viewed, 0);
        // Marking Alpha viewed drops it from the list without a new scan.
        assertTrue(TestSupport.waitFor(() -> names().equals(Arrays.asList("Beta.avi"))));
    }

    @Test
    public void searchNarrowsTheListAsTheUserTypesIgnoringCase() throws Exception {
        TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "alphabet.mkv", "alphabet");
        TestSupport.write(folder, "Beta.avi", "beta");
        SearchView search = searchView(start(3));

        // Setting the query without submitting acts like typing: the list narrows at once, and
        // ALPHA matches both alpha names.
        search.setQuery("ALPHA", false);
        idle();
        assertEquals(Arrays.asList("Alpha.avi", "alphabet.mkv"), names());

        // An empty query brings back all three files.
        search.setQuery("", false);
        idle();
        assertEquals(3, names().size());
    }

    @Test
    public void searchAndFilterTogetherAlsoHoldForFilesFoundLater() throws Exception {
        TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Alpha.srt", "subtitles");
        TestSupport.write(folder, "Alphabet.avi", "alphabet");
        TestSupport.write(folder, "Beta.avi", "beta");
        TestSupport.write(folder, "Beta.srt", "subtitles");
        MainActivity activity = start(3);
        chooseFilter(activity, 3);
        // Only Alpha passes both: Alphabet has no subtitles and Beta fails the search.
        searchView(activity).setQuery("alpha", false);
        idle();
        assertEquals(Arrays.asList("Alpha.avi"), names());

        // Of the files added now, only Alpha2 has subtitles and matches alpha.
        TestSupport.write(folder, "Alpha2.avi", "alpha2");
        TestSupport.write(folder, "Alpha2.srt", "subtitles");
        TestSupport.write(folder, "Alpha3.avi", "alpha3");
        TestSupport.write(folder, "Beta2.avi", "beta2");
        TestSupport.write(folder, "Beta2.srt", "subtitles");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // Calls the swipe layout's private refresh listener directly, as a pull-to-refresh gesture
        // would, to rescan.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertTrue(TestSupport.waitFor(() -> !swipe.isRefreshing()));
        // Files found by the rescan pass through the filter and search that are already active.
        assertEquals(Arrays.asList("Alpha.avi", "Alpha2.avi"), names());
    }

    @Test
    public void longPressStartsSelectionTitledSelectedOfAllWithSelectAndDeselectAll() throws Exception {
        TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Beta.avi", "beta");
        start(2);

        grid().getChildAt(0).performLongClick();
        idle();
        ActionMode mode = actionMode();
        TextView title = mode.getCustomView().findViewById(R.id.title);
        TextView select = mode.getCustomView().findViewById(R.id.select);
        // The mode's title counts the selected files out of all listed files.
        assertEquals("1 / 2", title.getText().toString());

        // Select all selects both files and turns the button into Deselect all.
        select.performClick();
        assertEquals("2 / 2", title.getText().toString());
        assertEquals("Deselect all", select.getText().toString());

        // Deselecting all empties the selection, and an empty selection ends the mode.
        select.performClick();
        idle();
        assertEquals("0 / 2", title.getText().toString());
        assertNull(actionMode());
    }

    @Test
    public void actionsMarkCopyAndRemoveTheSelectedFiles() throws Exception {
        File alpha = TestSupport.write(folder, "Alpha.avi", "alpha");
        File alphaSubtitles = TestSupport.write(folder, "Alpha.srt", "subtitles");
        File beta = TestSupport.write(folder, "Beta.avi", "beta");
        File betaSubtitles = TestSupport.write(folder, "Beta.srt", "subtitles");
        File gamma = TestSupport.write(folder, "Gamma.avi", "gamma");
        MainActivity activity = start(3);

        act(R.id.mark_as_viewed, 0);
        // The repository already holds the change when act returns, with no wait needed.
        assertTrue(repository.findByPath(alpha.getPath()).isViewed());
        assertTrue(TestSupport.waitFor(() -> TestSupport.shown(grid().getChildAt(0), "Viewed") != null));
        act(R.id.mark_as_not_viewed, 0);
        assertFalse(repository.findByPath(alpha.getPath()).isViewed());

        // Both selected ids, and not Gamma's, go into the clip's first item.
        act(R.id.copy_id, 0, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String ids = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(ids.contains(TestSupport.fileId(alpha)) && ids.contains(TestSupport.fileId(beta)));
        assertFalse(ids.contains(TestSupport.fileId(gamma)));

        // Beta is child 1; only its subtitle file is deleted and the movie stays.
        act(R.id.remove_subtitles, 1);
        assertTrue(TestSupport.waitFor(() -> !repository.findByPath(beta.getPath()).isSubtitles()));
        assertFalse(betaSubtitles.exists());
        assertTrue(beta.exists());

        // Removing Alpha deletes both of its files and drops it from the grid.
        act(R.id.remove_movie_and_subtitles, 0);
        assertTrue(TestSupport.waitFor(() -> names().equals(Arrays.asList("Beta.avi", "Gamma.avi"))));
        assertFalse(alpha.exists() || alphaSubtitles.exists());

        // Removing the last two files empties the list, so the empty view comes back.
        act(R.id.remove_movie_and_subtitles, 0, 1);
        assertTrue(TestSupport.waitFor(() -> names().isEmpty()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
