/*
 * Presents an Android content URI as a read-only File. The display name comes from a
 * content-resolver query, and existence is probed by opening an input stream. Both go through the
 * Context captured at construction. Writing is not supported: canWrite and delete report false,
 * and getOutputStream always throws. Each call to getName or exists does fresh resolver work, with
 * no caching between calls.
 */
package pl.alvolin.providers.content;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.FileUtils;

public class ContentFile implements File {
    Context context;
    Uri path;

    public ContentFile(Context context, Uri path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public String getName() {
        // This fallback is returned whenever the query yields a null cursor or no rows.
        String name = FileUtils.getFileName(path.toString());
        ContentResolver contentResolver = context.getContentResolver();
        // Only the first row's single projected display-name column is read, and the cursor is
        // closed before returning.
        Cursor cursor = contentResolver.query(path, new String[]{"_display_name"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    @Override
    public String getPath() {
        return path.toString();
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public boolean exists() {
        boolean exist = false;
        // Any failure to open the stream, including a security error, counts as not existing. The
        // stream is only a probe and is closed at once.
        try {
            InputStream inputStream = getInputStream();
            if (inputStream != null) {
                exist = true;
                inputStream.close();
            }
        } catch (Throwable e) {
        }
        return exist;
    }

    @Override
    public boolean delete() {
        return false;
    }

    @Override
    public InputStream getInputStream() throws FileNotFoundException {
        return context.getContentResolver()
                .openInputStream(path);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Throws unconditionally, matching canWrite returning false.
        throw new FileNotFoundException();
    }
}
