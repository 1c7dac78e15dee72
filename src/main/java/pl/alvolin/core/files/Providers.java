/*
 * Picks the Provider for a path and delegates File creation to it. Providers sit in one static
 * ordered list that is seeded with the SAF provider, then the default one. create returns the
 * first provider that matches, and falls back to an inert NullFile so callers never get null.
 */
package pl.alvolin.core.files;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pl.alvolin.core.files.local.DefaultProvider;
import pl.alvolin.core.files.saf.SafProvider;

public class Providers {

    static List<Provider> providers = new ArrayList<>();

    static {
        // Order matters: SAF paths are tested before the default provider.
        providers.add(new SafProvider());
        providers.add(new DefaultProvider());
    }

    public static void registerProvider(Provider provider) {
        // Inserted at the front, so a registered provider is asked before the built-in ones and
        // before earlier registrations.
        providers.add(0, provider);
    }

    public static File create(String path) {
        for (Provider provider : providers) {
            if (provider.match(path)) {
                return provider.create(path);
            }
        }
        return new NullFile();
    }

    private static class NullFile implements File {

        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getPath() {
            return "";
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public boolean exists() {
            return false;
        }

        @Override
        public boolean delete() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() throws FileNotFoundException {
            throw new FileNotFoundException();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            throw new FileNotFoundException();
        }
    }
}
