package pl.alvolin.providers.http;

import java.net.MalformedURLException;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Provider;
import pl.alvolin.core.utils.CrashUtils;

public class HttpProvider implements Provider {
    @Override
    public boolean match(String path) {
        return path.startsWith("http://");
    }

    @Override
    public File create(String path) {
        try {
            return new HttpFile(path);
        } catch (MalformedURLException e) {
            CrashUtils.logException(e);
            // Callers get null for an unparsable URL and must check for it.
            return null;
        }
    }
}
