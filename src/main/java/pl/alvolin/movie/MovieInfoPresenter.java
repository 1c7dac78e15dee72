/*
 * Carries out the actions of the movie info screen and turns request results into indicator
 * changes. The constructor registers the presenter as the callback of both MovieRequest and
 * SubtitlesRequest, so their outcomes come back into the on… methods. Those methods clear the
 * refreshing or download indicator that was set when the request began. Subtitle results also show
 * a toast, and a successful download can start playback when AppSettings asks for it.
 */
package pl.alvolin.movie;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import pl.alvolin.AdsHelper;
import pl.alvolin.R;
import pl.alvolin.common.IntentHelper;
import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.core.utils.Analytics;
import pl.alvolin.settings.AppSettings;

public class MovieInfoPresenter implements MovieRequest.MovieRequestCallback, SubtitlesRequest.Callback
{
    AppSettings appSettings;
    MovieInfoPresenterCallback movieInfoPresenterCallback;
    SubtitlesRequest subtitlesRequest;
    MovieRequest movieRequest;

    public MovieInfoPresenter(MovieRequest movieRequest, SubtitlesRequest subtitlesRequest, AppSettings appSettings, MovieInfoPresenterCallback movieInfoPresenterCallback)
    {
        this.appSettings = appSettings;
        this.movieInfoPresenterCallback = movieInfoPresenterCallback;
        this.subtitlesRequest = subtitlesRequest;
        // Registering here routes the results of requests started through this presenter into the
        // callback methods below.
        this.subtitlesRequest.setCallback(this);
        this.movieRequest = movieRequest;
        this.movieRequest.setCallback(this);
    }

    public void cancelAll()
    {
        subtitlesRequest.cancelAll();
        movieRequest.cancelAll();
    }

    public void loadMovieInfo(NapiFile napiFile)
    {
        // The refreshing indicator turns on as the request starts; any of the three movie outcomes
        // turns it off.
        movieRequest.getMovieInfo(napiFile);
        movieInfoPresenterCallback.setRefreshing(true);
    }

    public void playMovie(NapiFile fileData)
    {
        IntentHelper.playMovie(fileData);
    }

    public void downloadSubtitles(final NapiFile fileData)
    {
        // The indicator and the subtitle search start only in onAdsClosed, after the full-screen
        // ad has been dismissed.
        AdsHelper.showFullScreenAds(new AdsHelper.Callback()
        {
            @Override
            public void onAdsClosed()
            {
                movieInfoPresenterCallback.setDownloadIndicator(true);
                subtitlesRequest.findSubtitles(fileData);
            }
        });
    }

    public void showTechData(NapiFile fileData)
    {
        Toast.makeText(AlvoLinApplication.getAppContext(), "Clicked tech", Toast.LENGTH_SHORT).show();
    }

    public void openMovieLink(NapiFile fileData, int link)
    {
        // Without movie info the click is ignored and nothing is logged; otherwise the link index
        // is logged as a string, resolved by getMovieLink and opened with ACTION_VIEW.
        if (fileData.getMovieInfo() != null) {
            Analytics.logEvent("MovieLinkClicked", Analytics.createSingleBundle("LinkID", String.valueOf(link)));
            String url = fileData.getMovieInfo().getMovieLink(link);
            IntentHelper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onMovieDownloadSuccess(NapiFile napiFile)
    {
        // Every movie outcome, whether success, not found or failure, clears the same indicator.
        movieInfoPresenterCallback.setRefreshing(false);
    }

    @Override
    public void onMovieNotFound(NapiFile napiFile)
    {
        movieInfoPresenterCallback.setRefreshing(false);
    }

    @Override
    public void onMovieDownloadFailed()
    {
        movieInfoPresenterCallback.setRefreshing(false);
    }

    @Override
    public void onSubtitlesDownloaded(NapiFile napiFile)
    {
        movieInfoPresenterCallback.setDownloadIndicator(false);
        Context context = AlvoLinApplication.getAppContext();
        // The toast text comes from a string resource filled in with the file name.
        String message = context.getString(R.string.subtitles_downloaded, napiFile.getFileName());
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        // Auto play reuses playMovie, so it behaves like a user-started playback.
        if (appSettings.openMovieAfterDownload()) {
            playMovie(napiFile);
        }
    }

    @Override
    public void onSubtitlesNotFound(NapiFile napiFile)
    {
        movieInfoPresenterCallback.setDownloadIndicator(false);
        Context context = AlvoLinApplication.getAppContext();
        String message = context.getString(R.string.subtitles_not_found, napiFile.getFileName());
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubtitlesDownloadFailed(NapiFile napiFile)
    {
        // A failure clears the indicator without any message, unlike the not-found case.
        movieInfoPresenterCallback.setDownloadIndicator(false);
    }
}
