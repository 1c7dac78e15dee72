/*
 * A Parceler-annotated database model holding movie details copied from a Movie. Links to outside
 * sites are kept in a sparse array keyed by the integer site constants. The fields are
 * package-private so MovieInfo$$Parcelable can read and write them directly.
 */
package pl.alvolin.core.model;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

import pl.alvolin.core.movies.model.Movie;
import pl.alvolin.core.movies.model.MovieLinks;
import pl.alvolin.core.utils.StringUtils;

@Parcel
public class MovieInfo extends BaseModel {

    /**
     * Site keys used in movieLinks and passed to hasMovieLink and getMovieLink.
     */
    public static final int FILMWEB = 1;
    public static final int FDB = 2;
    public static final int IMDB = 3;
    public static final int ONET = 4;
    public static final int STOPKLATKA = 5;
    public static final int WP = 6;

    String id;
    String title;
    float rate;
    String country;
    String genre;
    String direction;
    String screenplay;
    String cinematography;
    String music;
    String year;
    /**
     * Starts empty, so lookups need no null check unless a parcel restores a null map.
     */
    SparseArray<String> movieLinks = new SparseArray<>();

    public MovieInfo() {
        // A fixed placeholder id, which MovieInfo$$Parcelable.read overwrites right after
        // construction.
        this.id = "empty";
    }

    public MovieInfo(Movie movie) {
        this.id = movie.getMovieId();
        this.title = movie.getTitle();
        this.rate = movie.getRate();
        this.country = movie.getCountry();
        this.genre = movie.getGenre();
        this.direction = movie.getDirection();
        this.screenplay = movie.getScreenplay();
        this.cinematography = movie.getCinematography();
        this.music = movie.getMusic();
        this.year = movie.getYear();
        MovieLinks movieLinks = movie.getMovieLinks();

        // Without links the map stays empty. With links, all six keys are set even if a value is
        // null, and SparseArray sorts the keys whatever the put order.
        if(movieLinks != null){
            this.movieLinks.put(FILMWEB, movieLinks.getFilmweb());
            this.movieLinks.put(FDB, movieLinks.getFdb());
            this.movieLinks.put(IMDB, movieLinks.getImdb());
            this.movieLinks.put(STOPKLATKA, movieLinks.getStopklatka());
            this.movieLinks.put(ONET, movieLinks.getOnet());
            this.movieLinks.put(WP, movieLinks.getWp());
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getRate() {
        // Halves the stored value: a stored 8.0 returns 4.0.
        return rate * 5 / 10f;
    }

    public String getCountry() {
        return country;
    }

    public String getGenre() {
        return genre;
    }

    public String getDirection() {
        return direction;
    }

    public String getScreenplay() {
        return screenplay;
    }

    public String getCinematography() {
        return cinematography;
    }

    public String getMusic() {
        return music;
    }

    public String getYear() {
        return year;
    }

    public boolean hasMovieLink(int site) {
        // A missing key, a null value and an empty string all count as no link.
        return !StringUtils.isNullOrEmpty(movieLinks.get(site, null));
    }

    @Nullable
    public String getMovieLink(int site) {
        return movieLinks.get(site, null);
    }
}
