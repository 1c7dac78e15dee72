/*
 * Rx mapping step that writes a movie's cover bytes into the cache bitmap file for the NapiFile
 * given at construction and then passes the same movie on; a null movie or one without a cover
 * writes nothing.
 */
package pl.alvolin.core.movies.tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.model.Movie;
import pl.alvolin.core.utils.BitmapHelper;

import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class SaveMovieCoverTask implements Func1<Movie, Movie> {
    NapiFile napiFile;

    public SaveMovieCoverTask(NapiFile napiFile) {
        this.napiFile = napiFile;
    }

    @Override
    public Movie call(Movie movie) {
        try {
            saveMovieCover(movie);
            return movie;
        } catch (IOException e) {
            // Func1 cannot throw checked exceptions, so the IOException is wrapped in an unchecked
            // one, which an Rx chain delivers to onError.
            throw Exceptions.propagate(e);
        }
    }

    public void saveMovieCover(Movie movie) throws IOException {
        if (movie != null) {
            byte[] cover = movie.getCover();
            if (cover != null) {
                File file = BitmapHelper.getCacheBitmapFile(napiFile.getFilePath());
                // Any cover already cached at that path is removed first, so the file ends up
                // holding only the new bytes.
                file.delete();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(cover);
                }
            }
        }
    }
}
