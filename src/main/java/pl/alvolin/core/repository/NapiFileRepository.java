/*
 * Reads stored NapiFile rows through DBFlow, either by path prefix or by exact path, and prunes
 * rows whose files no longer exist.
 */
package pl.alvolin.core.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import pl.alvolin.core.files.Providers;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.model.NapiFile_Table;

import rx.Observable;

public class NapiFileRepository {
    public Observable<NapiFile> findAllExistingFilesStartWith(String startWith) {
        // Prefix match through LIKE: "/storage/a" becomes "/storage/a%", and any % or _ inside
        // startWith also acts as a wildcard; the query runs when the method is called, not on
        // subscription.
        List<NapiFile> napiFiles =
                SQLite.select()
                        .from(NapiFile.class)
                        .where(NapiFile_Table.filePath.like(startWith + "%"))
                        .queryList();

        return Observable.from(napiFiles).filter(napiFile -> {
            // Checked again on each subscription; rows for missing files are deleted
            // asynchronously and dropped from the stream.
            boolean exist = Providers.create(napiFile.getFilePath()).exists();
            if (!exist) {
                napiFile.async().delete();
            }
            return exist;
        });
    }

    public NapiFile findByPath(String path) {
        return SQLite.select().from(NapiFile.class).where(NapiFile_Table.filePath.eq(path)).querySingle();
    }
}
