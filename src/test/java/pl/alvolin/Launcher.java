package pl.alvolin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.alvolin.server.SubtitleServer;

/**
 * Starts the app in its host, Robolectric, the way a user starts it: the real Application and
 * MainActivity, with one movie on external storage and the subtitle server stand-in serving a
 * small catalogue for it. Writes a picture of the window to target/main.png. Not run by the test
 * command: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        TestSupport.grantStorage();
        File movies = TestSupport.scannedFolder("Movies");
        File entry = new File("target/launcher-catalogue", TestSupport.fileId(TestSupport.write(movies, "Big.Buck.Bunny.2008.avi", "a small movie")));
        TestSupport.write(entry, "movie.properties", "title=Big Buck Bunny\nyear=2008\ngenre=Animation\nrating=75\nvotes=10\n");
        TestSupport.write(entry, "PL.srt", "1\n00:00:01,000 --> 00:00:02,000\nHej\n");
        SubtitleServer server = TestSupport.serve(new File("target/launcher-catalogue"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.stopServing(server);
    }
}
