/*
 * Checks subtitle downloads from the local server through three paths: the grid's action mode, the
 * movie screen's button, and SubtitlesRequest directly. It also covers the settings for languages,
 * format, encoding and subtitles folder. For each file id the server's catalogue holds files named
 * by language and format, such as PL.srt. The app saves what it gets beside the movie or into the
 * subtitles folder. Each outcome is read from the toast, the repository entry and the files on
 * disk.
 */
package pl.alvolin.core;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.settings.SubtitlesSettings;
import pl.alvolin.core.subtitles.SubtitleEncoding;
import pl.alvolin.core.subtitles.SubtitleFormat;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.core.utils.SubtitleHelper;
import pl.alvolin.files.helpers.MergedSubtitlesCallback;
import pl.alvolin.server.SubtitleServer;

@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {
    /**
     * The Polish letters make a change of encoding show up in the byte comparisons.
     */
    private static final String TEXT = "1\n00:00:01,000 --> 00:00:02,000\nZażółć gęślą jaźń\n";

    @Rule
    public TemporaryFolder catalogue = new TemporaryFolder();
    private SubtitleServer server;
    private File movie;

    @Before
    public void startServer() throws IOException {
        TestSupport.grantStorage();
        movie = TestSupport.write(TestSupport.scannedFolder("Movies"), "Movie.avi", "movie");
        server = TestSupport.serve(catalogue.getRoot());
    }

    @After
    public void stopServer() {
        TestSupport.stopServing(server);
    }

    /**
     * Places a subtitle file under the movie's id directory. Its name, such as EN.srt, gives the
     * language and format the server offers.
     */
    private void serve(String name, String text) throws IOException {
        TestSupport.write(new File(catalogue.getRoot(), TestSupport.fileId(movie)), name, text);
    }

    /**
     * Downloads the movie's subtitles as the files grid does, and waits for the outcome.
     */
    private NapiFile download() throws Exception {
        NapiFile napiFile = new NapiFile(movie, TestSupport.fileId(movie), false);
        boolean[] finished = {false};
        SubtitlesRequest request = new SubtitlesRequest();
        // Only onTaskFinished is overridden, so the flag is set whatever the outcome. Each test
        // then reads the result from the toast and from disk.
        request.setCallback(new MergedSubtitlesCallback() {
            @Override
            public void onTaskFinished(NapiFile file) {
                finished[0] = true;
            }
        });
        request.findSubtitles(napiFile);
        assertTrue(TestSupport.waitFor(() -> finished[0]));
        return napiFile;
    }

    @Test
    public void downloadsSubtitlesForTheFilePickedInTheActionMode() throws Exception {
        // No settings are changed, so with the defaults this PL srt file is the one found.
        serve("PL.srt", TEXT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 1));

        // A long press starts the action mode that holds the download action; idling lets it
        // appear.
        grid.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getWindow().getDecorView().findViewById(R.id.download_subtitles).performClick());

        // The download is asynchronous, so the repository flag is polled. The file lands beside
        // the movie with the movie's base name and .srt.
        assertTrue(TestSupport.waitFor(() -> new NapiFileRepository().findByPath(movie.getPath()).isSubtitles()));
        assertEquals(TEXT, new String(Files.readAllBytes(new File(movie.getParent(), "Movie.srt").toPath()), UTF_8));
        // The card then gains its subtitles label.
        assertTrue(TestSupport.waitFor(() -> TestSupport.shown(grid.getChildAt(0), activity.getString(R.string.subtitles)) != null));
    }

    @Test
    public void movieScreenButtonTriesTheLanguagesInOrderAndWritesTheByteOrderMark() throws Exception {
        // Languages are tried in this order. PL has no file, so EN is the first hit, and DE,
        // though served, is not used.
        new SubtitlesSettings().setSubtitlesLanguage("PL", "EN", "DE");
        // UTF8_BOM puts the U+FEFF mark before the text.
        new SubtitlesSettings().setSubtitlesEncoding(SubtitleEncoding.UTF8_BOM);
        serve("EN.srt", TEXT);
        serve("DE.srt", "German");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).performClick();
        View window = activity.getWindow().getDecorView();
        assertTrue(TestSupport.waitFor(() -> TestSupport.shown(window, activity.getString(R.string.download_subtitles)) != null));

        TestSupport.shown(window, activity.getString(R.string.download_subtitles)).performClick();

        // The movie screen tells success with a toast naming the file.
        assertTrue(TestSupport.waitFor(() -> "Subtitles downloaded for Movie.avi".equals(ShadowToast.getTextOfLatestToast())));
        byte[] saved = Files.readAllBytes(new File(movie.getParent(), "Movie.srt").toPath());
        assertEquals("\uFEFF" + TEXT, new String(saved, UTF_8));
    }

    @Test
    public void noLanguageWithSubtitlesIsToldAsNotFound() throws Exception {
        new SubtitlesSettings().setSubtitlesLanguage("PL", "EN");
        // Only DE is served, which is outside the chosen languages.
        serve("DE.srt", TEXT);

        NapiFile napiFile = download();

        assertEquals("No subtitles found for Movie.avi", ShadowToast.getTextOfLatestToast());
        assertFalse(napiFile.isSubtitles());
        // Nothing is written to disk either.
        assertFalse(SubtitleHelper.hasSubtitles(movie.getPath()));
    }

    @Test
    public void serverErrorIsToldAndStopsTheSearch() throws Exception {
        new SubtitlesSettings().setSubtitlesLanguage("PL", "EN");
        // A folder in place of the subtitle file: the server cannot read it and answers 500.
        new File(catalogue.getRoot(), TestSupport.fileId(movie) + "/PL.srt").mkdirs();
        // EN is served, so the search would succeed if it went on past the error on PL.
        serve("EN.srt", TEXT);

        assertFalse(download().isSubtitles());
        // A 500 answer is told as a server error rather than as not found.
        assertEquals("Subtitles server error", ShadowToast.getTextOfLatestToast());
        assertFalse(SubtitleHelper.hasSubtitles(movie.getPath()));
    }

    @Test
    public void unknownHostIsToldAsNoConnection() throws Exception {
        serve("PL.srt", TEXT);
        // An unresolvable host is told as no connection, unlike the server's own errors.
        System.setProperty("alvolin.api.url", "http://no-such-host.invalid/");

        assertFalse(download().isSubtitles());
        assertEquals("No connection to the subtitles server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesIntoTheSubtitlesFolderInTheChosenFormatAndEncoding() throws Exception {
        SubtitlesSettings settings = new SubtitlesSettings();
        // With the subtitles folder on, the file is saved there and not beside the movie.
        settings.setUseSubtitleFolder(true);
        settings.setSubtitlesFormat(SubtitleFormat.MDVD);
        settings.setSubtitlesEncoding(SubtitleEncoding.WINDOWS_1250);
        // MicroDVD subtitles are served under the .microdvd name.
        serve("PL.microdvd", TEXT);

        NapiFile napiFile = download();

        // MicroDVD is saved with a .txt extension under the movie's base name.
        File saved = new File(settings.getSubtitleFolderPath(), "Movie.txt");
        assertTrue(napiFile.isSubtitles());
        assertTrue(new NapiFileRepository().findByPath(movie.getPath()).isSubtitles());
        // Cp1250 is Java's name for Windows-1250; the saved bytes equal the text encoded that way.
        assertArrayEquals(TEXT.getBytes("Cp1250"), Files.readAllBytes(saved.toPath()));
        assertFalse(new File(movie.getParent(), "Movie.txt").exists());
        // Looking up existing subtitles finds the copy in the subtitles folder.
        assertEquals(saved.getPath(), SubtitleHelper.getExistingSubtitlePath(movie.getPath()));
    }
}
