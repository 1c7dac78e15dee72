/*
 * Rx mapping step that fills in a movie's season and episode from the NapiFile's name, only when
 * both are still zero, and returns the same movie.
 */
package pl.alvolin.core.movies.tasks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.model.Movie;

import rx.functions.Func1;

public class UpdateSeasonAndEpisodeTask implements Func1<Movie, Movie> {
    NapiFile napiFile;

    public UpdateSeasonAndEpisodeTask(NapiFile napiFile) {
        this.napiFile = napiFile;
    }

    @Override
    public Movie call(Movie movie) {
        updateSeasonAndEpisode(movie);
        return movie;
    }

    public void updateSeasonAndEpisode(Movie movie) {
        if (movie != null && movie.getEpisode() == 0 && movie.getSeason() == 0) {
            // Case-insensitive, so "show.s02e05.mkv" yields season 2 and episode 5; only the first
            // match counts, and a digit run too long for an int makes Integer.valueOf throw.
            Pattern p = Pattern.compile("S(\\d+)+E(\\d+)" , Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(napiFile.getFileName());
            if (m.find()) {
                movie.setSeasonAndEpisode(Integer.valueOf(m.group(1)), Integer.valueOf(m.group(2)));
            }
        }
    }
}
