/*
 * Storage-independent file abstraction, built by Providers, for naming, checking, deleting and
 * streaming files.
 */
package pl.alvolin.core.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface File {
    String getName();

    String getPath();

    boolean canWrite();

    boolean exists();

    boolean delete();

    OutputStream getOutputStream() throws IOException;

    InputStream getInputStream() throws IOException;
}
