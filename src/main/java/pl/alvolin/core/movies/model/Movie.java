/*
 * Maps the movie element of the XML response through Simple XML. Only status is required, and
 * numeric elements that are absent keep their default of 0, which both isTvSeries and getRate
 * depend on. Text fields that are absent stay null, and the nested direct_links element becomes a
 * MovieLinks object when present.
 */
package pl.alvolin.core.movies.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "movie")
public class Movie {

    @Element(name = "status", required = true)
    String status;

    @Element(data = true, name = "cover", required = false)
    byte[] cover;

    @Element(name = "id", required = false)
    String movieId;

    @Element(data = true, name = "title", required = false)
    String title;

    /**
     * Both country and genre read an element named pl, one taken from under country and the other
     * from under genre.
     */
    @Element(name = "pl", required = false)
    @Path("country")
    String country;

    @Element(name = "year", required = false)
    String year;

    @Element(name = "pl", required = false)
    @Path("genre")
    String genre;

    @Element(name = "rating", required = false)
    int rating = 0;

    @Element(name = "votes", required = false)
    int votes = 0;

    @Element(name = "screenplay", required = false)
    String screenplay;

    @Element(name = "direction", required = false)
    String direction;

    @Element(name = "cinematography", required = false)
    String cinematography;

    @Element(name = "music", required = false)
    String music;

    @Element(name = "season", required = false)
    int season;

    @Element(name = "episode", required = false)
    int episode;

    @Element(name = "direct_links", required = false)
    MovieLinks movieLinks;

    public String getStatus() {
        return status;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true when either number is non-zero, so season 0 with episode 3 still counts as a
     * series, while a response lacking both elements does not.
     */
    public boolean isTvSeries() {
        return season != 0 || episode != 0;
    }

    public int getEpisode() {
        return episode;
    }

    public int getSeason() {
        return season;
    }

    public void setSeasonAndEpisode(int season, int episode) {
        this.season = season;
        this.episode = episode;
    }

    /**
     * Average of rating over votes: rating 42 with votes 6 gives 7.0. Zero votes give 0 instead of
     * a division by zero.
     */
    public float getRate() {
        return votes == 0 ? 0 : (float) rating / votes;
    }

    public byte[] getCover() {
        return cover;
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

    public MovieLinks getMovieLinks() {
        return movieLinks;
    }
}
