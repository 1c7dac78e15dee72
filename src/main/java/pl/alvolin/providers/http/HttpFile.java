/*
 * Wraps a URL as a read-only File. The name is derived from the URL path, and every getInputStream
 * call opens a new connection. Existence is always reported false, and writes are refused.
 */
package pl.alvolin.providers.http;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.FileUtils;

public class HttpFile implements File {
    URL url;

    public HttpFile(String path) throws MalformedURLException {
        // A path that URL cannot parse throws MalformedURLException here, before any object
        // exists.
        url = new URL(path);
    }

    @Override
    public String getName() {
        // Worked example: segment "a%20b+c" becomes "a%20b%2Bc", which decodes to "a b+c".
        String decoded;
        try {
            // The last segment of the path, without any query. Percent escapes are decoded, and a
            // plus stays a plus; if the charset name is rejected, the raw text is kept.
            decoded = URLDecoder.decode(FileUtils.getFileName(url.getPath()).replace("+", "%2B"), "utf8");
        } catch (UnsupportedEncodingException e) {
            decoded = FileUtils.getFileName(url.getPath());
        }
        return decoded;
    }

    @Override
    public String getPath() {
        return url.toString();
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
    public OutputStream getOutputStream() throws IOException {
        throw new FileNotFoundException("Not implemented");
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // A new connection is made on each call, and the caller owns closing the returned stream.
        URLConnection connection = url.openConnection();
        connection.connect();
        return connection.getInputStream();
    }
}
