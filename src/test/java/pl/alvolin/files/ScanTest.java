/*
 * Robolectric tests that start MainActivity against files written into a scanned folder, wait for
 * the swipe-refresh spinner to stop, and compare the sorted file names in the grid's adapter with
 * the expected set. The started field holds the activity of the latest start: startAndScan
 * replaces it, and the @After method tears down whichever activity is current. Per-file details
 * are read back through a fresh NapiFileRepository, looked up by local path.
 */
package pl.alvolin.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.repository.NapiFileRepository;

/**
 * The scan's branches: what the scan lists, the id and subtitle flag it gives, pull to refresh and
 * the cache dropping files whose movie is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Reassigned by each startAndScan, so close acts on the latest activity; a test that starts
     * again must close the earlier one itself first.
     */
    private ActivityController<MainActivity> started;

    @After
    public void close() {
        started.pause().stop().destroy();
    }

    /** Starts the app and waits until its scan has finished; gives the names listed. */
    private TreeSet<String> startAndScan() throws Exception {
        // setup() runs the activity through create, start and resume before the wait below.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        return refreshed();
    }

    private TreeSet<String> refreshed() throws Exception {
        SwipeRefreshLayout swipe = started.get().findViewById(R.id.swipe_refresh);
        // The spinner being off is taken as the end of the scan; a false result from waitFor fails
        // the test instead of letting it read a half-filled list.
        assertTrue(TestSupport.waitFor(() -> !swipe.isRefreshing()));
        // A TreeSet sorts and drops duplicates, so the assertions compare sets whatever order the
        // scan produced.
        TreeSet<String> names = new TreeSet<>();
        RecyclerView grid = started.get().findViewById(R.id.recycler_view);
        for (NapiFile file : ((FileAdapter<?>) grid.getAdapter()).getItems()) {
            names.add(file.getFileName());
        }
        return names;
    }

    private static String md5(byte[] data, int length) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data, 0, length);
        // BigInteger with signum 1 reads the digest as unsigned, and %032x restores the leading
        // zero digits that BigInteger drops, giving the 32-hex-digit form the ids are compared in.
        return String.format("%032x", new BigInteger(1, md.digest()));
    }

    @Test
    public void listsOnlyVisibleMoviesOutsideNomediaFoldersWithTheirIdAndSubtitleFlag() throws Exception {
        TestSupport.grantStorage();
        File folder = TestSupport.scannedFolder("Movies");
        File small = TestSupport.write(folder, "Alpha.avi", "alpha");
        TestSupport.write(folder, "Alpha.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");
        // 10 * 1024 * 1024 + 100 = 10485860 bytes; the nonzero last byte lies past the first
        // 10485760, so an id over the whole file would differ from the one expected below, which
        // covers only the first 10 MiB.
        byte[] big = new byte[10 * 1024 * 1024 + 100];
        big[big.length - 1] = 7;
        Files.write(new File(folder, "Beta.mkv").toPath(), big);
        // Three files must stay out of the list: notes.txt by its extension, .Hidden.avi by its
        // leading dot, and Delta.avi because its folder holds a .nomedia file.
        TestSupport.write(folder, "notes.txt", "not a movie");
        TestSupport.write(folder, ".Hidden.avi", "hidden file");
        TestSupport.write(folder, "private/.nomedia", "");
        TestSupport.write(folder, "private/Delta.avi", "in a .nomedia folder");

        assertEquals(new TreeSet<>(Arrays.asList("Alpha.avi", "Beta.mkv")), startAndScan());

        NapiFileRepository repository = new NapiFileRepository();
        NapiFile alpha = repository.findByPath(small.getPath());
        // Alpha.avi is far shorter than 10 MiB, so its id is the MD5 of all 5 bytes.
        assertEquals(md5("alpha".getBytes(), 5), alpha.getFileId());
        // Expected true because Alpha.srt lies beside it with the same base name; Beta.mkv has no
        // such file.
        assertTrue(alpha.isSubtitles());
        NapiFile beta = repository.findByPath(new File(folder, "Beta.mkv").getPath());
        assertEquals(md5(big, 10 * 1024 * 1024), beta.getFileId());
        assertFalse(beta.isSubtitles());
    }

    /** Live threads of thread pools made with the default thread factory, such as the scan's. */
    private static long poolThreads() {
        // Executors.defaultThreadFactory names threads pool-N-thread-M; counting them lets the
        // test check that a finished scan leaves no pool threads behind.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void pullToRefreshListsANewFileAndAGoneMovieLeavesTheCacheOnNextStart() throws Exception {
        TestSupport.grantStorage();
        File folder = TestSupport.scannedFolder("Movies");
        TestSupport.write(folder, "Alpha.avi", "alpha");
        File beta = TestSupport.write(folder, "Beta.avi", "beta");
        // Counted before the first start, so the later check allows only threads that already
        // existed.
        long pools = poolThreads();
        assertEquals(new TreeSet<>(Arrays.asList("Alpha.avi", "Beta.avi")), startAndScan());

        TestSupport.write(folder, "Gamma.avi", "gamma");
        SwipeRefreshLayout swipe = started.get().findViewById(R.id.swipe_refresh);
        // Calls the listener SwipeRefreshLayout keeps in its private mListener field, which is the
        // call a pull gesture ends in, without simulating touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertEquals(new TreeSet<>(Arrays.asList("Alpha.avi", "Beta.avi", "Gamma.avi")), refreshed());
        // Each scan's threads end with it.
        assertTrue(TestSupport.waitFor(() -> poolThreads() <= pools));

        // Ends the first activity; the @After close then acts on the one started below.
        close();
        // Deleted while no activity runs, so only the next start's scan can notice that Beta.avi
        // is gone.
        assertTrue(beta.delete());
        assertEquals(new TreeSet<>(Arrays.asList("Alpha.avi", "Gamma.avi")), startAndScan());
        // Polled, since the cache entry is only expected to disappear eventually, not by the time
        // the list is shown.
        assertTrue(TestSupport.waitFor(() -> new NapiFileRepository().findByPath(beta.getPath()) == null));
    }
}
