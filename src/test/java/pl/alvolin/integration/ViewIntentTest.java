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

import java.io.File;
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
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.files.local.LocalFileGridFragment;
import pl.alvolin.movie.MovieInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class ViewIntentTest {

    private static MainActivity view(Uri uri) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Waits for the movie screen and tells the id of the file it shows.
     */
    private static String shownId(MainActivity activity) throws InterruptedException {
        assertTrue(TestSupport.waitFor(() -> screen(activity) instanceof MovieInfoFragment));
        NapiFile file = Parcels.unwrap(screen(activity).getArguments().getParcelable(MovieInfoFragment.NAPI_FILE_TAG));
        return file.getFileId();
    }

    @Test
    public void aFileFromAnotherAppOpensItsMovieScreen() throws Exception {
        TestSupport.grantStorage();
        File movie = TestSupport.write(new File(Environment.getExternalStorageDirectory(), "Download"),
                "Shared.Movie.2015.mkv", "shared movie");
        MainActivity activity = view(Uri.fromFile(movie));

        assertEquals(TestSupport.fileId(movie), shownId(activity));
        ArrayList<View> shown = new ArrayList<>();
        screen(activity).getView().findViewsWithText(shown, "Shared.Movie.2015.mkv", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void contentIsReadThroughTheAppsFileProviderAndAnUnsupportedUriGoesBackHome() throws Exception {
        TestSupport.grantStorage();
        File movie = TestSupport.write(new File(Environment.getExternalStorageDirectory(), "Movies"),
                "Provided.Movie.avi", "content movie");
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "tk.alvolin.provider", movie);
        assertEquals(TestSupport.fileId(movie), shownId(view(uri)));

        MainActivity activity = view(Uri.parse("ftp://localhost/movie.avi"));
        assertTrue(TestSupport.waitFor(() -> screen(activity) instanceof LocalFileGridFragment));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }
}
