/*
 * Robolectric tests against the loopback Samba share that exercise the network file browser:
 * opening a movie from it, streaming that movie through the app's local HTTP server with Range
 * requests, and saving downloaded subtitles back onto the share. They also cover the error paths
 * for a missing folder, a refused password, an absent server and no saved share. Each test saves
 * its share settings through SambaShare.useShare before MainActivity is built, then drives the UI
 * with shadow clicks and main-looper idling. Conditions that wait on SMB traffic are polled with
 * SambaShare.waitFor, and helpers locate the nested fragments that hold the list and the movie
 * page.
 */
package pl.alvolin.files.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.movie.MovieInfoFragment;
import pl.alvolin.movie.MoviesFragment;
import pl.alvolin.server.SubtitleServer;
import pl.alvolin.settings.SettingsActivity;

/**
 * Against smbd on loopback: the network files screen, playing a movie on the share and saving its
 * subtitles there, with the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFilesFragmentTest {
    private static final String MOVIE = "Big.Movie.2016.avi";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * One smbd serves the whole class; it is started before the first test and stopped after the
     * last.
     */
    @BeforeClass
    public static void startSamba() throws Exception {
        SambaShare.start();
    }

    @AfterClass
    public static void stopSamba() throws Exception {
        SambaShare.stop();
    }

    @Test
    public void listsTheShareAndOpensAPickedMovieWithItsIdReadOverSmb() throws Exception {
        File movie = movieOnShare();
        new File(SambaShare.FOLDER, "Extras").mkdirs();
        TestSupport.write(SambaShare.FOLDER, "notes.txt", "not a movie");
        SambaShare.useShare("Guest", "", SambaShare.url(""));
        MainActivity activity = openNetworkFiles();

        RecyclerView list = explorer(activity).getView().findViewById(R.id.recycler_view);
        // Three rows are expected: row 0 is not checked, the movie is at 1, and the Extras folder,
        // shown with a trailing slash, is at 2; notes.txt is not listed.
        assertTrue(SambaShare.waitFor(() -> list.getChildCount() == 3));
        assertEquals(MOVIE, rowName(list, 1));
        assertEquals("Extras/", rowName(list, 2));

        list.getChildAt(1).performClick();
        assertTrue(SambaShare.waitFor(() -> moviePage(activity) != null));
        // The movie page gets the picked file wrapped with Parceler; its id must match the one
        // computed from the local copy of the file.
        NapiFile shown = Parcels.unwrap(moviePage(activity).getArguments().getParcelable(MovieInfoFragment.NAPI_FILE_TAG));
        assertEquals(TestSupport.fileId(movie), shown.getFileId());
        assertEquals(SambaShare.url(MOVIE), shown.getFilePath());
        assertEquals(MOVIE, activity.getTitle().toString());
    }

    @Test
    public void playingAMovieOnTheShareStreamsItsBytesOverLocalHttpWithRanges() throws Exception {
        File movie = movieOnShare();
        SambaShare.useShare("Guest", "", SambaShare.url(""));
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter video = new IntentFilter(Intent.ACTION_VIEW);
        video.addCategory(Intent.CATEGORY_DEFAULT);
        video.addDataScheme("http");
        video.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, video);
        MainActivity activity = openMovieOnShare(movie);

        click(activity, R.string.play);
        // A one-element array lets the lambda store the intent it polled for.
        Intent[] play = new Intent[1];
        assertTrue(TestSupport.waitFor(() -> (play[0] = shadowOf(app).getNextStartedActivity()) != null));
        Uri uri = play[0].getData();
        assertEquals("http", uri.getScheme());

        // Bytes 2 to 5 of 0123456789... are 2345, and Content-Range reports the 24-byte total.
        assertEquals("2345", ranged(uri, "bytes=2-5", "bytes 2-5/24"));
        HttpURLConnection pastTheEnd = (HttpURLConnection) new URL(uri.toString()).openConnection();
        // A range starting at byte 24, one past the last byte, cannot be satisfied, so 416 is
        // expected.
        pastTheEnd.setRequestProperty("Range", "bytes=" + movie.length() + "-");
        assertEquals(416, pastTheEnd.getResponseCode());
        // An end past the file is clamped: 20-99 becomes 20-23, the last four bytes, "ovie".
        assertEquals("ovie", ranged(uri, "bytes=20-99", "bytes 20-23/24"));

        TestSupport.write(SambaShare.FOLDER, "Other.avi", "not played");
        String other = "http://" + uri.getAuthority() + "/" + URLEncoder.encode(SambaShare.url("Other.avi").substring(6), "utf8");
        assertEquals(404, ((HttpURLConnection) new URL(other).openConnection()).getResponseCode());

        try (RandomAccessFile big = new RandomAccessFile(movie, "rw")) {
            // 3,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647), so the next range needs
            // long offsets; the test expects the extended tail to read as zero bytes.
            big.setLength(3_000_000_000L);
        }
        assertEquals("\0\0", ranged(uri, "bytes=2999999998-", "bytes 2999999998-2999999999/3000000000"));
    }

    /**
     * The body of a ranged request, after checking its status and Content-Range.
     */
    private static String ranged(Uri uri, String range, String contentRange) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("Range", range);
        assertEquals(206, connection.getResponseCode());
        assertEquals(contentRange, connection.getHeaderField("Content-Range"));
        try (InputStream in = connection.getInputStream()) {
            // With the \A delimiter, next() returns the whole body as a single token.
            return new Scanner(in, "US-ASCII").useDelimiter("\\A").next();
        }
    }

    @Test
    public void subtitlesForAMovieOnTheShareAreSavedOntoTheShare() throws Exception {
        File movie = movieOnShare();
        File catalogue = new File("target/samba-catalogue");
        // The catalogue holds PL.srt in a folder named by the movie's id and is handed to
        // TestSupport.serve for the download.
        TestSupport.write(new File(catalogue, TestSupport.fileId(movie)), "PL.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");
        SubtitleServer server = TestSupport.serve(catalogue);
        try {
            SambaShare.useShare("Guest", "", SambaShare.url(""));
            MainActivity activity = openMovieOnShare(movie);

            click(activity, R.string.download_subtitles);
            // Expected under the movie's name with .srt in place of .avi, written into the share
            // over SMB and read back here from local disk.
            File subtitles = new File(SambaShare.FOLDER, "Big.Movie.2016.srt");
            assertTrue(SambaShare.waitFor(() -> app.getString(R.string.subtitles_downloaded, MOVIE).equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(new String(Files.readAllBytes(subtitles.toPath()), StandardCharsets.UTF_8).contains("Hej"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            TestSupport.stopServing(server);
        }
    }

    @Test
    public void aFolderThatCannotBeReadListsNothingAndSaysAccessDenied() throws Exception {
        // Missing/ does not exist in the share folder, so listing it fails.
        SambaShare.useShare("Guest", "", SambaShare.url("Missing/"));
        MainActivity activity = openNetworkFiles();

        assertTrue(SambaShare.waitFor(() -> app.getString(R.string.dir_access_denied).equals(ShadowToast.getTextOfLatestToast())));
        RecyclerView list = explorer(activity).getView().findViewById(R.id.recycler_view);
        // Only a single row is expected, with no entries from the folder.
        assertTrue(SambaShare.waitFor(() -> list.getChildCount() == 1));
    }

    @Test
    public void aWrongPasswordShowsAccessDeniedWithALinkToTheNetworkSettings() throws Exception {
        // The test user exists in Samba with PASSWORD, so this login is refused instead of being
        // treated as the guest.
        SambaShare.useShare(SambaShare.USER, "not " + SambaShare.PASSWORD, SambaShare.url(""));
        MainActivity activity = openNetworkFiles();

        TextView action = snackbarAction(activity, R.string.dir_access_denied);
        assertEquals(app.getString(R.string.settings), action.getText().toString());
        action.performClick();
        assertSettingsOpenedAtNetwork();
    }

    @Test
    public void noServerShowsConnectionErrorWithARefreshAction() throws Exception {
        // freePort returns a port that was free a moment earlier, so no server answers there.
        SambaShare.useShare("Guest", "", "smb://127.0.0.1:" + SambaShare.freePort() + "/share/");
        MainActivity activity = openNetworkFiles();

        TextView action = snackbarAction(activity, R.string.connection_error);
        assertEquals(app.getString(R.string.refresh), action.getText().toString());
        View progress = explorer(activity).getView().findViewById(R.id.progress);
        // The spinner is hidden once the error shows, and the refresh action makes it visible
        // again as a new listing starts.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        action.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void configureNowShowsWhileNoShareIsSet() throws Exception {
        // No share is saved in this test, so the empty view with its configure button is expected.
        MainActivity activity = openNetworkFiles();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        activity.findViewById(R.id.configure_now).performClick();
        assertSettingsOpenedAtNetwork();
    }

    private static File movieOnShare() throws Exception {
        // 24 bytes, "0123456789 a small movie"; the range checks above depend on this exact
        // content and length.
        return TestSupport.write(SambaShare.FOLDER, MOVIE, "0123456789 a small movie");
    }

    private static MainActivity openNetworkFiles() {
        TestSupport.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.network);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The movie screen for a file on the share, opened the way the network files screen opens it.
     */
    private static MainActivity openMovieOnShare(File movie) throws Exception {
        TestSupport.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.replaceContent(MoviesFragment.newInstance(new NapiFile(TestSupport.fileId(movie), SambaShare.url(MOVIE), MOVIE, false)));
        // Waits for both the child page and its view, since the play and download buttons are
        // later looked up in the window.
        assertTrue(TestSupport.waitFor(() -> moviePage(activity) != null && moviePage(activity).getView() != null));
        return activity;
    }

    private static Fragment explorer(MainActivity activity) {
        // The network screen in R.id.content nests the file list as the child fragment in
        // R.id.container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment moviePage(MainActivity activity) {
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Null until R.id.content holds a MoviesFragment with at least one child fragment; the
        // first child is taken as the movie page.
        return screen instanceof MoviesFragment && !screen.getChildFragmentManager().getFragments().isEmpty()
                ? screen.getChildFragmentManager().getFragments().get(0) : null;
    }

    private static String rowName(RecyclerView list, int row) {
        // The file name is read from the row layout's third child.
        return ((TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(2)).getText().toString();
    }

    private static void click(MainActivity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked; matching is by contained text, so a longer label that
        // contains the same text could be picked instead.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView snackbarAction(MainActivity activity, int message) throws Exception {
        assertTrue(SambaShare.waitFor(() -> {
            // Polled because the snackbar appears only after the SMB call has failed.
            TextView text = activity.findViewById(R.id.snackbar_text);
            return text != null && activity.getString(message).equals(text.getText().toString());
        }));
        TextView action = activity.findViewById(R.id.snackbar_action);
        assertNotNull(action);
        return action;
    }

    private void assertSettingsOpenedAtNetwork() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // getBooleanExtra defaults to false, so an intent without the extra fails here.
        assertTrue(intent.getBooleanExtra(SettingsActivity.NETWORK_SETTINGS_EXTRA, false));
    }
}
