/*
 * Downloads subtitles for a file, converts their encoding and saves them, trying the configured
 * languages in order until one is found. Each file has at most one active subscription in the map:
 * a new request for the same file unsubscribes the old one, and finished or failed requests remove
 * themselves. Results arrive on the Android main thread, both through the optional Callback and as
 * EventBus events.
 */
package pl.alvolin.core.subtitles;

import com.google.firebase.crash.FirebaseCrash;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.core.R;
import pl.alvolin.core.ServiceGenerator;
import pl.alvolin.core.events.ErrorMessageEvent;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.settings.SubtitlesSettings;
import pl.alvolin.core.subtitles.tasks.EncodeSubtitlesTask;
import pl.alvolin.core.subtitles.tasks.SaveSubtitlesTask;
import pl.alvolin.core.utils.ApiHelper;
import pl.alvolin.core.utils.CrashUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubtitlesRequest {
    private SubtitlesService subtitlesService = ServiceGenerator.generateService(SubtitlesService.class);
    private Callback callback;
    /**
     * Keyed by file, so a repeated request or cancelAll can unsubscribe the pending download.
     */
    private Map<NapiFile, Subscription> subscriptions = new HashMap<>();
    private SubtitlesSettings subtitlesSettings = new SubtitlesSettings();

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void cancelAll() {
        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    public void findSubtitles(final NapiFile napiFile) {
        findSubtitles(napiFile, subtitlesSettings.getSubtitlesLanguage());
    }

    /**
     * languages must hold at least one code: only languages[0] is requested, and the rest are kept
     * for fallback.
     */
    public void findSubtitles(final NapiFile napiFile, final String... languages) {

        Observable<ResponseBody> subtitlesObservable = subtitlesService.getSubtitles(napiFile.getFileId(),
                languages[0],
                SubtitleFormat.getSubtitleFormatName(subtitlesSettings.getSubtitlesFormat()),
                ApiHelper.generateCommonParams());

        // Network and processing run on new threads; only the final result switches to the main
        // thread, where the map and callbacks are touched.
        Subscription subscription = subtitlesObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(responseBody -> {
                    // Reading the body can fail; the IOException is wrapped so it reaches the
                    // error branch and onError instead of escaping the lambda.
                    try {
                        return responseBody.string();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                .map(new EncodeSubtitlesTask(subtitlesSettings.getSubtitlesEncoding()))
                .map(new SaveSubtitlesTask(napiFile, subtitlesSettings.getSubtitlesFormat()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    subscriptions.remove(napiFile);
                    onFinish(napiFile, success);
                }, throwable -> {
                    subscriptions.remove(napiFile);
                    // Passes the untried languages: a failure with {"PL","EN"} continues with
                    // {"EN"}, and with {"PL"} alone leaves an empty array.
                    handleErrors(napiFile, throwable, Arrays.copyOfRange(languages, 1, languages.length));
                });

        // Any old request for this file is cancelled only after the new one is built and
        // subscribed.
        Subscription subscriptionToUnsubscribe = subscriptions.remove(napiFile);

        if (subscriptionToUnsubscribe != null) {
            subscriptionToUnsubscribe.unsubscribe();
        }

        subscriptions.put(napiFile, subscription);
    }

    private void onFinish(NapiFile napiFile, boolean success) {
        // A false save result reports a save error and stops, leaving the file's subtitle flag
        // unchanged.
        if (!success) {
            FirebaseCrash.log("File save error");
            EventBus.getDefault().post(new ErrorMessageEvent(R.string.save_subtitles_error, napiFile.getFileName()));
            if (callback != null)
                callback.onSubtitlesDownloadFailed(napiFile);
            return;
        }
        // On success the file is marked as having subtitles and persisted before listeners hear of
        // it.
        napiFile.setSubtitles(true);
        napiFile.save();

        if (callback != null)
            callback.onSubtitlesDownloaded(napiFile);

        EventBus.getDefault().post(napiFile);
    }

    private void handleErrors(final NapiFile napiFile, Throwable throwable, String[] otherLanguages) {
        if (throwable instanceof HttpException) {
            onNetworkResponseError(napiFile, (HttpException) throwable, otherLanguages);
        } else if (!(throwable instanceof CancelException)) {
            onError(napiFile, throwable);
        }
    }

    private void onNetworkResponseError(NapiFile napiFile, HttpException e, String[] otherLanguages) {
        // A 404 means there are no subtitles in this language, so the next language is requested;
        // only when none remain is onSubtitlesNotFound called.
        if (e.code() == 404) {
            //subtitles not found
            if (otherLanguages.length > 0) {
                findSubtitles(napiFile, otherLanguages);
            } else {//no other languages
                if (callback != null)
                    callback.onSubtitlesNotFound(napiFile);
            }
        } else {
            EventBus.getDefault().post(new ErrorMessageEvent(R.string.napiproject_server_error));
            if (callback != null)
                callback.onSubtitlesDownloadFailed(napiFile);
            CrashUtils.logException(e);
        }
    }

    private void onError(NapiFile napiFile, Throwable e) {
        // Connectivity failures get a generic no-connection message and are not logged to crash
        // reporting.
        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            EventBus.getDefault().post(new ErrorMessageEvent(R.string.download_subtitles_no_connection));
        } else {
            EventBus.getDefault().post(new ErrorMessageEvent(R.string.download_subtitles_failed, napiFile.getFileName()));
            CrashUtils.logException(e);
        }
        if (callback != null)
            callback.onSubtitlesDownloadFailed(napiFile);

    }

    public interface Callback {
        void onSubtitlesDownloaded(NapiFile napiFile);

        void onSubtitlesNotFound(NapiFile napiFile);

        void onSubtitlesDownloadFailed(NapiFile napiFile);
    }
}
