/*
 * Lets the presenter drive the screen's two indicators, one for loading info and one for
 * downloading subtitles.
 */
package pl.alvolin.movie;

public interface MovieInfoPresenterCallback
{
    void setRefreshing(boolean refreshing);

    void setDownloadIndicator(boolean downloading);
}
