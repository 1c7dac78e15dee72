/*
 * Claims every path that begins with a slash and wraps it in a local DefaultFile.
 */
package pl.alvolin.core.files.local;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.Provider;

public class DefaultProvider implements Provider {

    @Override
    public boolean match(String path) {
        return path.startsWith("/");
    }

    @Override
    public File create(String path) {
        return new DefaultFile(path);
    }
}
