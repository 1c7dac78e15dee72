/*
 * Fetches movie details for a file from a remote service and stores them on that file, keeping one
 * pending request per file so that all of them can be cancelled at once. getMovieInfo builds an Rx
 * chain. The service call and the two processing tasks run on new background threads; the file's
 * image cache entries are then dropped on the main thread, and the outcome goes to onFinish or
 * onError, also on the main thread. Both handlers save the file and report through the optional
 * callback, and onFinish also posts the updated file on the default event bus.
 */
package pl.alvolin.core.movies;

import com.squareup.picasso.Picasso;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.R;
import pl.alvolin.core.ServiceGenerator;
import pl.alvolin.core.events.ErrorMessageEvent;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.model.Movie;
import pl.alvolin.core.movies.model.MovieResults;
import pl.alvolin.core.movies.tasks.SaveMovieCoverTask;
import pl.alvolin.core.movies.tasks.UpdateSeasonAndEpisodeTask;
import pl.alvolin.core.subtitles.CancelException;
import pl.alvolin.core.utils.ApiHelper;
import pl.alvolin.core.utils.CrashUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovieRequest {

    private MovieRequestCallback callback;
    private MovieService movieService;

    /**
     * Holds the pending subscription for each file. An entry is removed when its chain succeeds or
     * fails, and cancelAll unsubscribes every entry and clears the map.
     */
    private Map<NapiFile, Subscription> subscriptions = new HashMap<>();


    public MovieRequest() {
        movieService = ServiceGenerator.generateService(MovieService.class);
    }

    /**
     * The callback may stay null, and every use of it checks for null first.
     */
    public void setCallback(MovieRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * After this runs, no handler fires for the cancelled requests, so their files keep their
     * current downloaded flag.
     */
    public void cancelAll() {
        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    public void getMovieInfo(final NapiFile napiFile) {
        // defer builds the common params on each subscription, so they are generated when the
        // chain starts rather than when this method is called.
        Observable<MovieResults> observable = Observable.defer(() -> {
            Map<String, String> commonParams = ApiHelper.generateCommonParams();
            return movieService.getMovieInfo(2, napiFile.getFileId(), "yes", commonParams);
        });
        Subscription subscription = observable.subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(results -> {
                    // A response with no movie element reports "failed" here, so both that case
                    // and any non-success status emit null, which onFinish treats as not found.
                    if (!"success".equals(results.getStatus())) {
                        return null;
                    }
                    return results.getData();
                })
                .map(new SaveMovieCoverTask(napiFile))
                .map(new UpdateSeasonAndEpisodeTask(napiFile))
                .observeOn(AndroidSchedulers.mainThread())
                .map(movie -> {
                    // Cancels image loads tagged with this file and evicts the cached image for
                    // its path, so the next load of that path is not served from the cache.
                    Picasso.with(AlvoLinApplication.getAppContext()).cancelTag(napiFile);
                    Picasso.with(AlvoLinApplication.getAppContext()).invalidate(napiFile.getFilePath());
                    return movie;
                })
                .subscribe(movie -> {
                    // Each entry is removed before handling, so the map only ever holds requests
                    // that are still running.
                    subscriptions.remove(napiFile);
                    onFinish(napiFile, movie);
                }, throwable -> {
                    subscriptions.remove(napiFile);
                    onError(napiFile, throwable);
                });
        // The handle is stored after subscribe returns, and a second call for the same file
        // replaces the earlier handle in the map.
        subscriptions.put(napiFile, subscription);
    }

    /**
     * Every finished lookup marks the file as downloaded, including a not-found one, so it is
     * saved either way. Only a found movie also gets a saved MovieInfo, a season and episode when
     * it is a series, and an event-bus post.
     */
    private void onFinish(NapiFile napiFile, Movie movie) {
        napiFile.setMovieInfoDownloaded(true);
        if (movie == null) {
            napiFile.save();
            if (callback != null) {
                callback.onMovieNotFound(napiFile);
            }
            return;
        }
        MovieInfo movieInfo = new MovieInfo(movie);
        napiFile.setMovieInfo(movieInfo);
        if (movie.isTvSeries()) {
            napiFile.setSeasonAndEpisode(movie.getSeason(), movie.getEpisode());
        }
        // The MovieInfo is saved first, and the file that refers to it is saved after.
        movieInfo.save();
        napiFile.save();
        EventBus.getDefault().post(napiFile);
        if (callback != null) {
            callback.onMovieDownloadSuccess(napiFile);
        }
    }

    private void onError(NapiFile napiFile, Throwable throwable) {
        // Cancellation is silent: no message is shown, no callback runs and the file is not
        // changed.
        if (throwable instanceof CancelException) {
            return;
        }
        EventBus.getDefault().post(new ErrorMessageEvent(R.string.movie_data_download_failed));
        if (callback != null) {
            callback.onMovieDownloadFailed();
        }
        // Network outages are transient; only other failures mark the file as done
        if (!(throwable instanceof UnknownHostException) && !(throwable instanceof SocketTimeoutException)) {
            CrashUtils.logException(throwable);
            napiFile.setMovieInfoDownloaded(true);
            napiFile.save();
        }
    }

    public interface MovieRequestCallback {
        void onMovieDownloadSuccess(NapiFile napiFile);

        void onMovieNotFound(NapiFile napiFile);

        void onMovieDownloadFailed();
    }
}
