/*
 * Adapts a jcifs SmbFile to ScannableFile. Most SMB errors become false, or an empty array,
 * instead of propagating. The exceptions are stream creation, which throws IOException, and
 * canWrite, which also logs. Streams are wrapped in buffered streams. listFiles wraps each child
 * through the second constructor, so traversal keeps producing SmbFile objects.
 */
package pl.alvolin.providers.smb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFileInputStream;

import pl.alvolin.core.files.ScannableFile;
import pl.alvolin.core.utils.CrashUtils;

public class SmbFile implements ScannableFile {
    String path;
    jcifs.smb.SmbFile file;

    public SmbFile(String path, NtlmPasswordAuthentication auth) throws MalformedURLException {
        this.path = path;
        this.file = new jcifs.smb.SmbFile(path, auth);
    }

    /**
     * Used for children returned by listFiles; the path is taken from the wrapped jcifs object.
     */
    public SmbFile(jcifs.smb.SmbFile file) throws MalformedURLException, UnknownHostException {
        this.file = file;
        path = file.getPath();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getPath() {
        return file.getPath();
    }

    /**
     * Has a side effect: a missing file is created empty before writability is checked. An
     * SmbException is logged and yields false.
     */
    @Override
    public boolean canWrite() {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            return file.canWrite();
        } catch (SmbException e) {
            CrashUtils.logException(e);
        }
        return false;
    }

    @Override
    public boolean exists() {
        try {
            return file.exists();
        } catch (SmbException e) {
            return false;
        }
    }

    @Override
    public boolean delete() {
        try {
            // Success is reported whenever jcifs does not throw, with no check afterward.
            file.delete();
            return true;
        } catch (SmbException e) {
            return false;
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return new BufferedOutputStream(file.getOutputStream());
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Reading goes through SmbFileInputStream over the wrapped file, buffered, and the caller
        // must close it.
        return new BufferedInputStream(new SmbFileInputStream(file));
    }

    @Override
    public boolean isFile() {
        try {
            return file.isFile();
        } catch (SmbException e) {
            return false;
        }
    }

    @Override
    public boolean hasFile(String subFile) {
        try {
            // The child name is resolved relative to this file. Any exception, including a
            // malformed name, counts as absent.
            return new jcifs.smb.SmbFile(file, subFile).exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public ScannableFile[] listFiles() {
        try {
            // Any failure while listing yields an empty array, so an unreadable folder looks the
            // same as an empty one.
            jcifs.smb.SmbFile[] files = file.listFiles();
            ScannableFile[] result = new ScannableFile[files.length];
            for (int i = 0; i < files.length; i++) {
                result[i] = new SmbFile(files[i]);
            }
            return result;
        } catch (Exception e) {
        }
        return new ScannableFile[0];
    }
}
