package pl.alvolin.providers.content;

import android.net.Uri;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Provider;

public class ContentProvider implements Provider {
    @Override
    public boolean match(String path) {
        return path.startsWith("content://");
    }

    @Override
    public File create(String path) {
        // Uses the application context, so the file does not depend on any activity.
        return new ContentFile(AlvoLinApplication.getAppContext(), Uri.parse(path));
    }
}
