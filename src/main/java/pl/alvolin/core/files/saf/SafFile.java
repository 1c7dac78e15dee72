package pl.alvolin.core.files.saf;

import android.support.v4.provider.DocumentFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.File;

/**
 * File reached through the Storage Access Framework. Name, path, existence and reads use
 * java.io.File; writes, deletes and write checks use DocumentFile.
 */
public class SafFile implements File {

    java.io.File file;
    DocumentFile documentFile;
    DocumentFile documentDir;

    /**
     * Directory form: the document is the directory itself.
     */
    public SafFile(String path, DocumentFile documentDir) {
        file = new java.io.File(path);
        this.documentFile = documentDir;
        this.documentDir = documentDir;
    }

    public SafFile(String path, DocumentFile documentDir, String name) {
        file = new java.io.File(path);
        // documentFile stays null while the folder is missing or has no entry with this name. It
        // is created on first write.
        this.documentFile = (this.documentDir = documentDir) == null ? null : documentDir.findFile(name);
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
        // Before the document exists, write access is judged by its folder.
        return documentFile == null ? documentDir != null && documentDir.canWrite() : documentFile.canWrite();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean delete() {
        // Returns false when no document was found, without touching storage. A deleted document
        // is dropped, so a later write creates a new one.
        if (documentFile != null && documentFile.delete()) {
            documentFile = null;
            return true;
        }
        return false;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // The document is created on the first write and reused for later streams.
        if (documentFile == null && documentDir != null)
            documentFile = documentDir.createFile("", file.getName());
        if (documentFile == null)
            throw new FileNotFoundException("Cannot create " + file.getPath());
        return AlvoLinApplication.getAppContext().getContentResolver().openOutputStream(documentFile.getUri());
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
