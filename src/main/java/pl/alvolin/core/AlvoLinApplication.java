/*
 * Sets up process-wide services when the app starts and shows error events as toasts. onCreate
 * stores the application context in a static field first. It then starts analytics and crash
 * reporting and registers itself on the default EventBus. Next it installs a Picasso singleton
 * with a video request handler, initializes the DBFlow database and registers the SMB, HTTP and
 * content providers. showError receives ErrorMessageEvent posts on the main thread.
 */
package pl.alvolin.core;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.alvolin.core.events.ErrorMessageEvent;
import pl.alvolin.core.files.Providers;
import pl.alvolin.core.utils.Analytics;
import pl.alvolin.providers.content.ContentProvider;
import pl.alvolin.providers.http.HttpProvider;
import pl.alvolin.providers.smb.SmbProvider;

public class AlvoLinApplication extends Application {

    private static Context context;
    private Toast toast;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Analytics.init(this);
        EventBus.getDefault().register(this);
        Fabric.with(this, new Crashlytics());

        final Picasso picasso = new Picasso.Builder(this)
                .memoryCache(new LruCache(this))
                .addRequestHandler(new VideoRequestHandler())
                .build();

        Picasso.setSingletonInstance(picasso);
        FlowManager.init(new FlowConfig.Builder(this).build());

        Providers.registerProvider(new SmbProvider());
        Providers.registerProvider(new HttpProvider());
        Providers.registerProvider(new ContentProvider());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showError(ErrorMessageEvent error) {
        // A new toast is made only when none is on screen, so a burst of errors shows just the
        // first message.
        if (toast == null || toast.getView() == null || !toast.getView().isShown()) {
            toast = Toast.makeText(AlvoLinApplication.getAppContext(), error.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }
}
