/*
 * Starts the main activity with a view intent and checks which screen it lands on. The intent
 * carries one of four kinds of address: a plain file path, a content address from the app's own
 * file provider, an unsupported ftp address, or an http link served by an in-process server. The
 * helpers build the activity, read the fragment in the content container, and wait for the movie
 * screen so they can unwrap the file it was given. The content case also counts the process's open
 * descriptors to check that asking whether a file exists does not leave a stream open.
 */
package pl.alvolin.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.files.local.LocalFileGridFragment;
import pl.alvolin.movie.MovieInfoFragment;
import pl.alvolin.providers.content.ContentFile;

@RunWith(RobolectricTestRunner.class)
public class ViewIntentTest {

    /**
     * setup() runs the activity through its start-up callbacks with the address as intent data.
     * The screen may only be swapped in later, so callers wait for it rather than reading it at
     * once.
     */
    private static MainActivity view(Uri uri) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    }

    /**
     * Returns whatever fragment currently fills R.id.content, or null before any is placed.
     */
    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Waits for the movie screen and tells the file it shows.
     */
    private static NapiFile shownFile(MainActivity activity) throws InterruptedException {
        assertTrue(TestSupport.waitFor(() -> screen(activity) instanceof MovieInfoFragment));
        // The movie screen gets its file as a Parceler-wrapped parcelable under NAPI_FILE_TAG, so
        // it must be unwrapped the same way.
        return Parcels.unwrap(screen(activity).getArguments().getParcelable(MovieInfoFragment.NAPI_FILE_TAG));
    }

    private static int openFileDescriptors() {
        // Each entry under /proc/self/fd is one open descriptor of this process, so this depends
        // on a Linux-style proc filesystem.
        return new File("/proc/self/fd").list().length;
    }

    @Test
    public void aFileFromAnotherAppOpensItsMovieScreen() throws Exception {
        TestSupport.grantStorage();
        File movie = TestSupport.write(new File(Environment.getExternalStorageDirectory(), "Download"),
                "Shared.Movie.2015.mkv", "shared movie");
        MainActivity activity = view(Uri.fromFile(movie));

        // The id on screen must equal the id TestSupport computes for the same file on disk.
        assertEquals(TestSupport.fileId(movie), shownFile(activity).getFileId());
        ArrayList<View> shown = new ArrayList<>();
        screen(activity).getView().findViewsWithText(shown, "Shared.Movie.2015.mkv", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void contentIsReadThroughTheAppsFileProviderAndAnUnsupportedUriGoesBackHome() throws Exception {
        TestSupport.grantStorage();
        File movie = TestSupport.write(new File(Environment.getExternalStorageDirectory(), "Movies"),
                "Provided.Movie.avi", "content movie");
        // The authority must be the one the app's own provider is declared with; getUriForFile
        // builds its address from the file's path under that provider's roots.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "tk.alvolin.provider", movie);
        assertEquals(TestSupport.fileId(movie), shownFile(view(uri)).getFileId());
        // Telling that it exists leaves no stream open.
        ContentFile content = new ContentFile(RuntimeEnvironment.getApplication(), uri);
        int open = openFileDescriptors();
        // Twenty calls against a slack of ten: if each exists() leaked one descriptor, the count
        // would grow by about 20 and fail, while small unrelated changes still pass.
        for (int i = 0; i < 20; i++) {
            assertTrue(content.exists());
        }
        assertTrue(openFileDescriptors() < open + 10);

        // ftp is not handled, so the app is expected to fall back to the local grid with an empty
        // back stack and without finishing.
        MainActivity activity = view(Uri.parse("ftp://localhost/movie.avi"));
        assertTrue(TestSupport.waitFor(() -> screen(activity) instanceof LocalFileGridFragment));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWebLinkOpensTheMovieScreenNamedAfterItsFile() throws Exception {
        TestSupport.grantStorage();
        byte[] movie = "web movie".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back with getAddress().getPort(), and
        // binding to loopback keeps the server local. A backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/films/", exchange -> {
            // The declared length equals the body, so the client reads exactly these bytes.
            exchange.sendResponseHeaders(200, movie.length);
            exchange.getResponseBody().write(movie);
            exchange.close();
        });
        server.start();
        try {
            // The file name is the last path segment without the query, and the '+' must stay
            // literal rather than become a space, as the next assertion checks.
            NapiFile shown = shownFile(view(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/films/Web+Movie.avi?from=list")));
            assertEquals("Web+Movie.avi", shown.getFileName());
            // The id of a web file is the same checksum as for local files, taken over the
            // downloaded bytes.
            assertEquals(FileUtils.calculateFileSum(new ByteArrayInputStream(movie)), shown.getFileId());
        } finally {
            // stop(0) shuts down at once; it sits in finally so a failed assertion still frees the
            // port.
            server.stop(0);
        }
    }
}
