package pl.alvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.alvolin.core.scanner.MediaFolders;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheLocalFilesGridShowingAScannedMovie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Movies");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Big.Movie.2016.avi"))) {
            out.write(new byte[4096]);
        }
        new MediaFolders().saveScannedFolders(Collections.singletonList(folder.getPath()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, grid.getAdapter().getItemCount());
        ArrayList<View> shown = new ArrayList<>();
        grid.getChildAt(0).findViewsWithText(shown, "Big.Movie.2016", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }
}
