package pl.alvolin.core;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs this in place of AlvoLinApplication (it looks for the "Test" name first). One
 * test JVM keeps static state from test to test, so the Picasso singleton, which onCreate may set
 * only once, and the default EventBus, still holding the listeners of earlier tests' application
 * and screens, are dropped before the real onCreate runs.
 */
public class TestAlvoLinApplication extends AlvoLinApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
