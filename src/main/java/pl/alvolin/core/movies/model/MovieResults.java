/*
 * Wraps the result root. getStatus reports "failed" when no movie element was present, so callers
 * can check the status before touching getData.
 */
package pl.alvolin.core.movies.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "result")
public class MovieResults {

    @Element(required = false)
    Movie movie;

    public String getStatus() {
        return movie != null ? movie.getStatus() : "failed";
    }

    public Movie getData() {
        return movie;
    }
}
