/*
 * Wraps a local java.io.File as a ScannableFile, passing existence, deletion, stream and name
 * queries straight to it. listFiles builds each child with the parent-and-name constructor, so
 * children keep the full path. canWrite checks existing permission bits first and then proves
 * write access with a real temporary file.
 */
package pl.alvolin.core.files.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.alvolin.core.files.ScannableFile;

class DefaultFile implements ScannableFile {

    File file;
    String path;

    public DefaultFile(String path) {
        this.path = path;
        this.file = new File(path);
    }

    /**
     * Child constructor: the stored path comes from the joined File, so parent "/sdcard" and name
     * "a.txt" give "/sdcard/a.txt".
     */
    public DefaultFile(File file, String path) {
        this.file = new File(file, path);
        this.path = this.file.getPath();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public OutputStream getOutputStream() throws FileNotFoundException {
        // Missing parent folders are created before opening. The mkdirs result is ignored, and if
        // the folder still cannot be made, the FileOutputStream constructor throws
        // FileNotFoundException.
        file.getParentFile().mkdirs();
        return new FileOutputStream(this.file);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(this.file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getPath() {
        return file.getPath();
    }

    @Override
    public boolean canWrite() {
        // An existing entry without write permission fails at once, with no probe.
        if (file.exists() && !file.canWrite()) {
            return false;
        }

        // Probe real write access by creating a temporary file in the target directory
        try {
            // For a path that does not exist yet, its parent folder is probed.
            File directory = this.file.isDirectory() ? this.file : this.file.getParentFile();
            File.createTempFile("test", null, directory).delete();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isFile() {
        return file.isFile();
    }

    @Override
    public boolean hasFile(String name) {
        return new File(file, name).exists();
    }

    @Override
    public ScannableFile[] listFiles() {
        String[] files = file.list();
        // list() gives null when the path is not a directory or cannot be read, so an empty array
        // is returned instead.
        if(files == null) return new ScannableFile[0];
        ScannableFile[] scannableFiles = new ScannableFile[files.length];

        for (int i = 0; i < files.length; i++) {
            scannableFiles[i] = new DefaultFile(this.file, files[i]);
        }

        return scannableFiles;
    }
}
