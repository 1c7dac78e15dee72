package pl.alvolin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.scanner.MediaFolders;
import pl.alvolin.server.SubtitleServer;

/**
 * What the tests share: storage permission, a scanned folder with movies in it, and waiting for
 * the app's background work to reach the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A folder on external storage, saved as the only scanned folder.
     */
    public static File scannedFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        new MediaFolders().saveScannedFolders(Collections.singletonList(folder.getPath()));
        return folder;
    }

    public static File write(File folder, String name, String content) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    public static String fileId(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return FileUtils.calculateFileSum(in);
        }
    }

    /**
     * Picks an item of the activity's toolbar menu, as a tap on it in the overflow does.
     */
    public static boolean clickMenu(Activity activity, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar_layout);
        return toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Starts the subtitle server stand-in on the catalogue and points the app at it.
     */
    public static SubtitleServer serve(File catalogue) throws IOException {
        SubtitleServer server = new SubtitleServer(catalogue);
        System.setProperty("alvolin.api.url", "http://127.0.0.1:" + server.start(0) + "/");
        return server;
    }

    /**
     * Stops the server and points the app back where the build points it: where nothing listens.
     */
    public static void stopServing(SubtitleServer server) {
        server.stop();
        System.setProperty("alvolin.api.url", "http://127.0.0.1:9/");
    }

    /**
     * The first view under root that shows this text, or null.
     */
    public static View shown(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.isEmpty() ? null : views.get(0);
    }

    /**
     * Runs the main looper until the condition holds or five seconds have passed, and tells which.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }
}
