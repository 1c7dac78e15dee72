/*
 * Checks the about dialog that MainActivity opens from its toolbar menu: its title, two link views
 * and mail button, and that both the mail button and the positive button close it. Links are first
 * clicked with no app able to handle them. Then an activity with a VIEW filter for http, https and
 * mailto is registered with the shadow package manager and the clicks are repeated. Started
 * intents are read back in start order from the shadow application.
 */
package pl.alvolin.about;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import pl.alvolin.MainActivity;
import pl.alvolin.R;
import pl.alvolin.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Picks the about item and idles so the dialog fragment's transaction commits. It then finds
     * the fragment by its tag and returns its dialog, failing if the dialog is not showing. This
     * dialog is the framework AlertDialog, not the support one.
     */
    private static AlertDialog open(MainActivity main) {
        assertTrue(TestSupport.clickMenu(main, R.id.about));
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((AboutDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(AboutDialogFragment.TAG)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aboutDialogOpensItsLinksAndMailAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication started = shadowOf(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = open(main);
        assertEquals(app.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());

        // With no app for the link, a message says so and nothing is started.
        dialog.findViewById(R.id.site).performClick();
        // Nothing was recorded as started, so the click checks for a handler before starting
        // anything.
        assertNull(started.getNextStartedActivity());
        // Instead of an intent, the user gets the no-intent-activity toast.
        assertEquals(app.getString(R.string.no_intent_activity_message), ShadowToast.getTextOfLatestToast());

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Any component name works here; it only has to exist so the filter below can be
        // registered against it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        packages.addActivityIfNotPresent(browser);
        // An implicit intent resolves only to activities whose filter has CATEGORY_DEFAULT. The
        // three schemes cover both links and the mail address.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        filter.addDataScheme("mailto");
        packages.addIntentFilterForActivity(browser, filter);

        dialog.findViewById(R.id.site).performClick();
        // Each link click starts one VIEW intent carrying its address as data.
        assertEquals("http://www.napiprojekt.pl", started.getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.beta).performClick();
        assertEquals("https://play.google.com/apps/testing/tk.alvolin", started.getNextStartedActivity().getDataString());
        // The neutral button sends mail; idling lets both the start and the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        Intent mail = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // trim allows whitespace around the address in the scheme-specific part.
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart().trim());

        // Sending mail also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // A second open shows the dialog again. Its positive button only closes it and starts
        // nothing.
        dialog = open(main);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(started.getNextStartedActivity());
    }
}
