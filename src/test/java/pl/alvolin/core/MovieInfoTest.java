/*
 * Checks how movie info is fetched from a local HTTP server, stored in the NapiFile repository and
 * shown. Each test writes a movie under the scanned folder. The catalogue folder holds one
 * directory per file id with a movie.properties file and, optionally, cover.jpg. serve points the
 * app's API URL system property at the server, and stopServing in @After points it elsewhere
 * again. fetch drives MovieRequest directly and waits for any of its three callbacks, while the
 * first test goes through MainActivity's grid and movie screen.
 */
package pl.alvolin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.utils.BitmapHelper;
import pl.alvolin.server.SubtitleServer;

@RunWith(RobolectricTestRunner.class)
public class MovieInfoTest {
    /**
     * The server's catalogue; JUnit creates it fresh for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();
    private SubtitleServer server;
    private File folder;

    @Before
    public void startServer() throws IOException {
        TestSupport.grantStorage();
        folder = TestSupport.scannedFolder("Movies");
        server = TestSupport.serve(catalogue.getRoot());
    }

    @After
    public void stopServer() {
        TestSupport.stopServing(server);
    }

    /**
     * Entries are keyed by the id fileId computes from the movie's bytes. A movie with no entry is
     * one the server does not know.
     */
    private File entry(File movie, String properties) throws IOException {
        File entry = new File(catalogue.getRoot(), TestSupport.fileId(movie));
        TestSupport.write(entry, "movie.properties", properties);
        return entry;
    }

    /**
     * Fetches the file's movie info as the grid and the movie screen do, and waits for the outcome.
     */
    private NapiFile fetch(File movie) throws Exception {
        NapiFile napiFile = new NapiFile(movie, TestSupport.fileId(movie), false);
        // A one-element array lets the anonymous callback, which may only capture effectively
        // final locals, set the flag.
        boolean[] finished = {false};
        MovieRequest request = new MovieRequest();
        request.setCallback(new MovieRequest.MovieRequestCallback() {
            @Override
            public void onMovieDownloadSuccess(NapiFile file) {
                finished[0] = true;
            }

            @Override
            public void onMovieNotFound(NapiFile file) {
                finished[0] = true;
            }

            @Override
            public void onMovieDownloadFailed() {
                finished[0] = true;
            }
        });
        // The outcome arrives asynchronously. waitFor keeps idling the main looper so the callback
        // can run, and fails the test after five seconds.
        request.getMovieInfo(napiFile);
        assertTrue(TestSupport.waitFor(() -> finished[0]));
        return napiFile;
    }

    @Test
    public void listedFileGetsItsMovieInfoStoredAndShownOnItsScreen() throws Exception {
        File movie = TestSupport.write(folder, "Wielki.Show.avi", "movie");
        File entry = entry(movie, "title=Wielki Show\nyear=2016\ncountry=Polska\ngenre=Komedia\nrating=75\nvotes=10\n"
                + "direction=Jan Reżyser\nscreenplay=Anna Scenarzystka\ncinematography=Piotr Operator\n"
                + "music=Ewa Kompozytorka\nseason=2\nepisode=5\nimdb_com=http://imdb.test/1\nfilmweb_pl=http://filmweb.test/1\n");
        // A 7 by 11 image; its width of 7 later identifies this cover on the movie screen.
        ImageIO.write(new BufferedImage(7, 11, BufferedImage.TYPE_INT_RGB), "jpg", new File(entry, "cover.jpg"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The card must show the title with the served season and episode appended in zero-padded
        // S02 E05 form.
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 1 && TestSupport.shown(grid.getChildAt(0), "Wielki Show S02 E05") != null));

        NapiFile stored = new NapiFileRepository().findByPath(movie.getPath());
        MovieInfo info = stored.getMovieInfo();
        assertTrue(stored.isMovieInfoDownloaded());
        // The stored name is the combined form, not the file name.
        assertEquals("Wielki Show S02 E05", stored.getName());
        assertEquals("2016", info.getYear());
        assertEquals("Polska", info.getCountry());
        assertEquals("Komedia", info.getGenre());
        // The served rating of 75 is stored as 3.75, one twentieth of it.
        assertEquals(3.75f, info.getRate(), 0.001f);
        assertEquals("Ewa Kompozytorka", info.getMusic());
        assertEquals("http://imdb.test/1", info.getMovieLink(MovieInfo.IMDB));
        assertEquals("http://filmweb.test/1", info.getMovieLink(MovieInfo.FILMWEB));
        // No WP link was served, so hasMovieLink reports none.
        assertFalse(info.hasMovieLink(MovieInfo.WP));
        // The cached cover matches the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(entry, "cover.jpg").toPath()),
                Files.readAllBytes(BitmapHelper.getCacheBitmapFile(movie.getPath()).toPath()));

        // Tapping the card opens the movie screen, whose title becomes the stored name once it
        // loads.
        grid.getChildAt(0).performClick();
        View screen = activity.getWindow().getDecorView();
        assertTrue(TestSupport.waitFor(() -> "Wielki Show S02 E05".equals(activity.getTitle().toString())));
        for (String text : new String[]{"Wielki Show", "2016", "Polska", "Komedia", "Jan Reżyser", "Anna Scenarzystka",
                "Piotr Operator", "Ewa Kompozytorka"}) {
            assertTrue(text, TestSupport.shown(screen, text) != null);
        }
        ImageView cover = screen.findViewById(R.id.cover);
        // The cover loads asynchronously; a width of 7 tells the served image apart from any other
        // drawable.
        assertTrue(TestSupport.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 7));
    }

    @Test
    public void seasonAndEpisodeComeFromTheFileNameWhenTheServerHasNone() throws Exception {
        File movie = TestSupport.write(folder, "Show.s02e05.avi", "show");
        // The entry has a title but no season or episode, so those must come from s02e05 in the
        // file name.
        entry(movie, "title=Show\n");

        NapiFile napiFile = fetch(movie);

        assertEquals("Show S02 E05", napiFile.getName());
        // The name is both set on the returned object and stored.
        assertEquals("Show S02 E05", new NapiFileRepository().findByPath(movie.getPath()).getName());
    }

    @Test
    public void movieMissingFromTheServerMarksTheFileDoneWithoutMovieInfo() throws Exception {
        File movie = TestSupport.write(folder, "Unknown.avi", "unknown");

        // No catalogue entry exists for this file.
        fetch(movie);

        NapiFile stored = new NapiFileRepository().findByPath(movie.getPath());
        // Not found is a final answer: the file is stored as done, with no info, under its file
        // name, and no toast is shown.
        assertTrue(stored.isMovieInfoDownloaded());
        assertNull(stored.getMovieInfo());
        assertEquals("Unknown.avi", stored.getName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresAreToldAndOnlyAnAnswerTheAppCannotReadMarksTheFileDone() throws Exception {
        File broken = TestSupport.write(folder, "Broken.avi", "broken");
        // "high" is not a number, so the answer cannot be read.
        entry(broken, "title=Broken\nrating=high\n");

        fetch(broken);

        assertEquals("Downloading movie data failed", ShadowToast.getTextOfLatestToast());
        // The failure is told, yet an unreadable answer still marks the file done.
        assertTrue(new NapiFileRepository().findByPath(broken.getPath()).isMovieInfoDownloaded());
    }

    @Test
    public void unknownHostIsToldAndLeavesTheFileToTryAgain() throws Exception {
        File movie = TestSupport.write(folder, "Offline.avi", "offline");
        entry(movie, "title=Offline\n");
        // A host under .invalid never resolves, so the request fails before reaching any server.
        System.setProperty("alvolin.api.url", "http://no-such-host.invalid/");

        NapiFile napiFile = fetch(movie);

        assertEquals("Downloading movie data failed", ShadowToast.getTextOfLatestToast());
        assertFalse(napiFile.isMovieInfoDownloaded());
        // A network failure stores nothing, which leaves the file to be fetched again.
        assertNull(new NapiFileRepository().findByPath(movie.getPath()));
    }
}
