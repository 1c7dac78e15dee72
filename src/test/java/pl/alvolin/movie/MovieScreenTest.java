/*
 * Drives the movie screen through the real start-up path: the grid, then a tap, then a pager of
 * movie pages. setUp writes two movies into a scanned folder, with subtitles only for Alpha. For
 * each movie it also writes a catalogue folder, named after the file's id, whose movie.properties
 * carries the title and site links; TestSupport serves that folder, and the tests expect those
 * titles to show. open() must run before page(), because it fills the activity and pager fields.
 * install() registers fake activities so implicit intents can resolve. shown() narrows Android's
 * loose text search to one exact match.
 */
package pl.alvolin.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.server.SubtitleServer;

/**
 * The movie screen, opened by a tap on a file in the local files grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieScreenTest {

    /**
     * Deleted after each test; its root is what setUp hands to TestSupport.serve.
     */
    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();

    private SubtitleServer server;
    private File alpha;
    private MainActivity activity;
    private ViewPager pager;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        TestSupport.grantStorage();
        File folder = TestSupport.scannedFolder("MovieScreen");
        alpha = TestSupport.write(folder, "Alpha.2010.avi", "alpha movie");
        TestSupport.write(folder, "Alpha.2010.srt", "1\n00:00:01,000 --> 00:00:02,000\nHi\n");
        File beta = TestSupport.write(folder, "Beta.2012.avi", "beta movie");
        // Alpha's entry has all six link keys while Beta's has only onet_pl, which the link test
        // relies on when it checks which icons each page shows.
        TestSupport.write(catalogue.newFolder(TestSupport.fileId(alpha)), "movie.properties",
                "title=Alpha Title\nfilmweb_pl=http://filmweb.test/a\nimdb_com=http://imdb.test/a\n"
                        + "fdb_pl=http://fdb.test/a\nstopklatka_pl=http://stopklatka.test/a\n"
                        + "wp_pl=http://wp.test/a\nonet_pl=http://onet.test/a\n");
        TestSupport.write(catalogue.newFolder(TestSupport.fileId(beta)), "movie.properties",
                "title=Beta Title\nonet_pl=http://onet.test/b\n");
        // Stopped in tearDown, so each test starts its own server over a fresh catalogue.
        server = TestSupport.serve(catalogue.getRoot());
    }

    @After
    public void tearDown() {
        TestSupport.stopServing(server);
    }

    @Test
    public void tapOnAFileShowsItsPageAndPlayStartsThePlayerWithSubtitles() throws Exception {
        install("Player", new IntentFilter(Intent.ACTION_VIEW, "video/*"));
        open("Alpha Title");

        // One page per movie in the folder, and the activity title follows the page in front.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Alpha Title", activity.getTitle().toString());
        View page = page(pager.getCurrentItem());
        // The Subtitles flag appears because Alpha.2010.srt sits next to the movie; Viewed is
        // absent until it has been played.
        assertNotNull(shown(page, "Subtitles"));
        assertNull(shown(page, "Viewed"));

        shown(page, "Play").performClick();
        // The player is started asynchronously, so wait with peek (which leaves the intent queued)
        // before taking it with getNext.
        assertTrue(TestSupport.waitFor(() -> app.peekNextStartedActivity() != null));
        Intent play = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The movie and its subtitles go out as content addresses from the app's provider, not as
        // file paths. Subtitles travel as the "subs" array, and "subs.enable" holds one entry for
        // the one subtitle file.
        assertEquals("content", play.getData().getScheme());
        assertEquals("tk.alvolin.provider", play.getData().getAuthority());
        assertEquals("Alpha.2010.avi", play.getData().getLastPathSegment());
        Parcelable[] subs = play.getParcelableArrayExtra("subs");
        assertEquals("Alpha.2010.srt", ((Uri) subs[0]).getLastPathSegment());
        assertEquals("tk.alvolin.provider", ((Uri) subs[0]).getAuthority());
        assertEquals(1, play.getParcelableArrayExtra("subs.enable").length);
        // Playing marks the file viewed, both on the page and in the repository record found by
        // its path.
        assertTrue(TestSupport.waitFor(() -> shown(page, "Viewed") != null));
        assertTrue(new NapiFileRepository().findByPath(alpha.getPath()).isViewed());

        // With two pages, 1 - current flips between 0 and 1, so this shows the other movie.
        pager.setCurrentItem(1 - pager.getCurrentItem());
        assertEquals("Beta Title", activity.getTitle().toString());
    }

    @Test
    public void linkIconsShowOnlyTheMovieLinksAndOpenTheirSitesOrTellThatNoAppCan() throws Exception {
        open("Alpha Title");
        View page = page(pager.getCurrentItem());
        // No browser is installed yet, so the tap must only show the toast and start nothing.
        shown(page, "Onet").performClick();
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        install("Browser", web);
        String[][] links = {{"Filmweb", "filmweb"}, {"IMDb", "imdb"}, {"FDb", "fdb"},
                {"Stopklatka", "stopklatka"}, {"WP", "wp"}, {"Onet", "onet"}};
        for (String[] link : links) {
            shown(page, link[0]).performClick();
            assertEquals("http://" + link[1] + ".test/a", app.getNextStartedActivity().getDataString());
        }

        View beta = page(1 - pager.getCurrentItem());
        for (String[] link : links) {
            // The label is the failure message. On Beta's page only Onet exists, because its
            // properties hold only onet_pl.
            assertEquals(link[0], link[0].equals("Onet"), shown(beta, link[0]) != null);
        }
        shown(beta, "Onet").performClick();
        assertEquals("http://onet.test/b", app.getNextStartedActivity().getDataString());
    }

    @Test
    public void aMovieWithoutSubtitlesShowsNoFlagsAndPlaysWithoutSubtitleExtras() throws Exception {
        install("Player", new IntentFilter(Intent.ACTION_VIEW, "video/*"));
        open("Beta Title");
        View page = page(pager.getCurrentItem());
        // Beta has no .srt beside it, so it shows no Subtitles flag and its play intent carries no
        // subtitle extras.
        assertNull(shown(page, "Subtitles"));
        assertNull(shown(page, "Viewed"));

        shown(page, "Play").performClick();
        assertTrue(TestSupport.waitFor(() -> app.peekNextStartedActivity() != null));
        Intent play = app.getNextStartedActivity();
        assertEquals("Beta.2012.avi", play.getData().getLastPathSegment());
        assertFalse(play.hasExtra("subs"));
        assertFalse(play.hasExtra("subs.enable"));
    }

    /**
     * Starts the app, waits for the grid to show both movies by title and taps the one given.
     */
    private void open(String title) throws Exception {
        // Sets the activity field that page() and the tests read later.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Rows fill in asynchronously, and their titles come from the served catalogue, so wait
        // until both rows are bound and show both titles before tapping.
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 2
                && shown(grid, "Alpha Title") != null && shown(grid, "Beta Title") != null));
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Taps only the row whose text is exactly the title; both rows must be on screen at
            // once.
            if (shown(grid.getChildAt(i), title) != null) {
                grid.getChildAt(i).performClick();
            }
        }
        // Waits for the pager to exist and to hold two page views, since page() needs each page's
        // view.
        assertTrue(TestSupport.waitFor(() -> activity.findViewById(R.id.view_pager) != null
                && ((ViewPager) activity.findViewById(R.id.view_pager)).getChildCount() == 2));
        pager = activity.findViewById(R.id.view_pager);
    }

    private View page(int position) {
        // Asks the adapter for the fragment at that position in this pager and returns its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static void install(String name, IntentFilter filter) throws Exception {
        // For example, "Player" gives package "test.player" and class "Player".
        ComponentName component = new ComponentName("test." + name.toLowerCase(), name);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        // Implicit startActivity only resolves to activities whose filter includes
        // CATEGORY_DEFAULT, so every fake one gets it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    /**
     * The visible view whose text or content description is exactly the given one, or null.
     */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text or description merely contains the string,
        // ignoring case. The loop below keeps only an exact match, so "Alpha" would not pick
        // "Alpha Title".
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            // Text views are compared by their text, other views such as link icons by their
            // content description.
            CharSequence value = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            if (text.contentEquals(value)) {
                return view;
            }
        }
        return null;
    }
}
