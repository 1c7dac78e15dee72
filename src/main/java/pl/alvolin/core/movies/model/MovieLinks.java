/*
 * Holds the optional direct_links section of a movie response as six link strings, each read from
 * its own child element and left null when the response omits it.
 */
package pl.alvolin.core.movies.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "direct_links")
public class MovieLinks {

    @Element(name = "imdb_com", data = true, required = false)
    String imdb;

    @Element(name = "filmweb_pl", data = true, required = false)
    String filmweb;

    @Element(name = "fdb_pl", data = true, required = false)
    String fdb;

    @Element(name = "stopklatka_pl", data = true, required = false)
    String stopklatka;

    @Element(name = "onet_pl", data = true, required = false)
    String onet;

    @Element(name = "wp_pl", data = true, required = false)
    String wp;


    public String getImdb() {
        return imdb;
    }

    public String getFilmweb() {
        return filmweb;
    }

    public String getFdb() {
        return fdb;
    }

    public String getStopklatka() {
        return stopklatka;
    }

    public String getOnet() {
        return onet;
    }

    public String getWp() {
        return wp;
    }
}
