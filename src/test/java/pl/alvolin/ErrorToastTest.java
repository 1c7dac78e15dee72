package pl.alvolin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.alvolin.core.events.ErrorMessageEvent;

/**
 * An error posted on the bus from a worker thread is shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorToastTest {

    @Test
    public void anErrorPostedFromAWorkerThreadShowsAsAToast() throws Exception {
        Thread job = new Thread(() -> EventBus.getDefault().post(new ErrorMessageEvent("No connection")));
        job.start();
        job.join();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());

        // A text toast has no view here; a later, different error is still shown.
        EventBus.getDefault().post(new ErrorMessageEvent("Subtitles server error"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Subtitles server error", ShadowToast.getTextOfLatestToast());
    }
}
