/*
 * Exercises the settings screen through its rows, each of which has a clickable content area, a
 * title, a description and, for switches, a value toggle. The helpers tap a row and run the main
 * looper, so any dialog or stored value is in place before the next read. They also pick an item
 * or type into the dialog that opens, and walk a folder picker dialog. Tests then read the stored
 * values back through AppSettings, SubtitlesSettings and NetworkSettings. They reopen or recreate
 * the activity to check that each row shows the value again.
 */
package pl.alvolin.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;
import pl.alvolin.core.settings.SubtitlesSettings;
import pl.alvolin.core.subtitles.SubtitleEncoding;
import pl.alvolin.core.subtitles.SubtitleFormat;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Rows reuse the same child ids, such as title and description, so the lookup is scoped first
     * to the row, then to the part.
     */
    static String text(Activity activity, int row, int part) {
        return ((TextView) activity.findViewById(row).findViewById(part)).getText().toString();
    }

    /**
     * For switch rows the row's R.id.value view is a CompoundButton.
     */
    private static boolean checked(Activity activity, int row) {
        return ((CompoundButton) activity.findViewById(row).findViewById(R.id.value)).isChecked();
    }

    /**
     * Idling the main looper runs the work the click posted, such as showing a dialog, before the
     * caller reads it.
     */
    static void tap(SettingsActivity activity, int row) {
        activity.findViewById(row).findViewById(R.id.content).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Relies on the row's dialog being the latest one shown; the position is passed as both item
     * position and id.
     */
    static void choose(SettingsActivity activity, int row, int position) {
        tap(activity, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    /**
     * Writes into the dialog's edit field and confirms with the positive button, then idles so the
     * stored value and row description update.
     */
    static void type(SettingsActivity activity, int row, String text) {
        tap(activity, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks the picker's row that shows the given name, or the parent row (the first) for null.
     */
    static void choosePicked(DialogFragment picker) {
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles after confirming so the chosen folder is saved and shown before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles first so the picker's rows are laid out, then clicks the first row that contains the
     * name. With a null name it clicks row 0; if no row matches it fails.
     */
    static void openRow(DialogFragment picker, String name) {
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = picker.getDialog().findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            if (name != null) {
                rows.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            }
            // A null name means row 0; otherwise the row must contain the name,
            // case-insensitively, as a substring.
            if (name == null ? i == 0 : !found.isEmpty()) {
                rows.getChildAt(i).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void opensFromTheMainMenuAndKeepsTheChosenSubtitleFormat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenu reports whether the settings menu item was handled; the started intent is then
        // reused to build the settings activity.
        assertTrue(TestSupport.clickMenu(main, R.id.settings));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        // SubtitleFormat.MPL2 doubles as the item's position in the format list.
        choose(settings, R.id.subtitles_format, SubtitleFormat.MPL2);
        assertEquals(SubtitleFormat.MPL2, new SubtitlesSettings().getSubtitlesFormat());

        // Built again from the same intent, the activity reads the stored format and describes it
        // as "MPL2".
        settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        assertEquals(settings.getString(R.string.subtitles_format), text(settings, R.id.subtitles_format, R.id.title));
        assertEquals("MPL2", text(settings, R.id.subtitles_format, R.id.description));
    }

    @Test
    public void switchesListsAndInputsStoreWhatTheirRowsShowAgain() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Tapping a switch row flips it; both of these end up on, as the assertions below expect.
        tap(settings, R.id.open_movie);
        tap(settings, R.id.network_scan);
        choose(settings, R.id.file_list_style, 1);
        // Position 3 of the language list stores {"EN", "PL"}, shown as "EN,PL"; position 0 of the
        // encoding list is UTF-8 with BOM.
        choose(settings, R.id.subtitles_language, 3);
        choose(settings, R.id.subtitles_encoding, 0);
        type(settings, R.id.network_login, "reader");
        type(settings, R.id.network_password, "secret");
        type(settings, R.id.network_ip, "127.0.0.1:1");

        AppSettings app = new AppSettings(settings);
        assertTrue(app.openMovieAfterDownload() && app.scanNetwork());
        assertEquals(1, app.getFileListStyle());
        SubtitlesSettings subtitles = new SubtitlesSettings();
        assertArrayEquals(new String[]{"EN", "PL"}, subtitles.getSubtitlesLanguage());
        assertEquals(SubtitleEncoding.UTF8_BOM, subtitles.getSubtitlesEncoding());
        NetworkSettings network = new NetworkSettings(settings);
        assertEquals("reader", network.getLogin());
        assertEquals("secret", network.getPassword());
        assertEquals("smb://127.0.0.1:1", network.getPath());
        assertEquals("smb://127.0.0.1:1", text(settings, R.id.network_path, R.id.description));

        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(reopened, R.id.network_ip);
        assertEquals("127.0.0.1", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).getText().toString());
        assertTrue(checked(reopened, R.id.open_movie));
        // Position 1 of the list-style list is stored as 1 and described as "List".
        assertEquals("List", text(reopened, R.id.file_list_style, R.id.description));
        assertEquals("EN,PL", text(reopened, R.id.subtitles_language, R.id.description));
        assertEquals("UTF-8 with BOM", text(reopened, R.id.subtitles_encoding, R.id.description));
    }

    @Test
    public void eachSwitchKeepsItsOwnValueAfterARecreate() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        tap(controller.get(), R.id.open_movie);
        tap(controller.get(), R.id.subtitles_folder);

        // Every switch row uses the same R.id.value id, so this checks that after a recreate each
        // row still shows its own state: open_movie and subtitles_folder on, network_scan off.
        SettingsActivity settings = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new boolean[]{true, true, false}, new boolean[]{checked(settings, R.id.open_movie),
                checked(settings, R.id.subtitles_folder), checked(settings, R.id.network_scan)});
        AppSettings app = new AppSettings(settings);
        assertArrayEquals(new boolean[]{true, true, false}, new boolean[]{app.openMovieAfterDownload(),
                new SubtitlesSettings().getUseSubtitlesFolder(), app.scanNetwork()});
    }

    @Test
    public void openNetworkScrollsToTheNetworkSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openNetwork starts the settings screen from the main activity; that started intent is
        // what the next line builds.
        SettingsActivity.openNetwork(main);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();

        ScrollView scroll = settings.findViewById(R.id.scroll);
        // most is the furthest the view can scroll: content height minus viewport. For example,
        // content 2000 and viewport 800 give 1200, so a section starting at 1500 scrolls only to
        // 1200.
        int most = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(Math.min(settings.findViewById(R.id.network).getTop(), most), scroll.getScrollY());
    }

    @Test
    public void folderPickersAnswerIntoTheirOwnSettings() throws Exception {
        TestSupport.grantStorage();
        File subs = new File(Environment.getExternalStorageDirectory(), "Subs");
        // Created up front so the picker has a Subs folder to list.
        subs.mkdirs();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Turns the subtitles folder switch on before choosing a folder for it.
        tap(settings, R.id.subtitles_folder);
        assertTrue(new SubtitlesSettings().getUseSubtitlesFolder());

        tap(settings, R.id.subtitles_folder_select);
        DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsActivity.SUBTITLE_FOLDER_TAG);
        // Row 0 (the parent row), then Subs, then the positive button; the saved path must be the
        // Subs folder and the row must describe it.
        openRow(picker, null);
        openRow(picker, "Subs");
        choosePicked(picker);
        assertEquals(subs.getPath(), new SubtitlesSettings().getSubtitleFolderPath());
        assertEquals(subs.getPath(), text(settings, R.id.subtitles_folder_select, R.id.description));

        // The share picker opens at the saved address and, with no share there, stops loading.
        type(settings, R.id.network_ip, "127.0.0.1:1");
        // The share picker opens at the address typed just above. Nothing listens on port 1, so
        // loading must end and the progress view stop being visible.
        tap(settings, R.id.network_path);
        Dialog share = ((DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(SettingsActivity.NETWORK_PATH_TAG)).getDialog();
        assertEquals("smb://127.0.0.1:1", ((TextView) share.findViewById(R.id.path)).getText().toString());
        assertTrue(TestSupport.waitFor(() -> share.findViewById(R.id.progress).getVisibility() != View.VISIBLE));
    }
}
