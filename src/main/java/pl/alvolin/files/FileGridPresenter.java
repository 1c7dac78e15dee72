/*
 * Keeps an in-memory list of NapiFile entries and pushes filtered views of it to a Callback,
 * usually the screen. loadFiles first streams cached entries on a background thread. It then
 * repaints and rechecks subtitle files on disk, and on the first load it runs a full scan. Every
 * incoming or changed file goes through addOrUpdateFile, which also queues a movie-info lookup.
 * Filtering combines a category filter, chosen by index and stored in preferences, with a text
 * search filter. The single-file and whole-list paths must agree so incremental updates match full
 * repaints.
 */
package pl.alvolin.files;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.alvolin.AdsHelper;
import pl.alvolin.R;
import pl.alvolin.common.FileRemovedEvent;
import pl.alvolin.common.PreferenceHelper;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.scanner.SearchFiles;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.core.utils.SubtitleHelper;
import pl.alvolin.files.filters.CamFilter;
import pl.alvolin.files.filters.DefaultFilter;
import pl.alvolin.files.filters.Filter;
import pl.alvolin.files.filters.NotViewedFilter;
import pl.alvolin.files.filters.SampleFilter;
import pl.alvolin.files.filters.SearchFilter;
import pl.alvolin.files.filters.ViewedFilter;
import pl.alvolin.files.filters.WithSubtitlesFilter;
import pl.alvolin.files.filters.WithoutSubtitlesFilter;
import pl.alvolin.files.helpers.MergedSubtitlesCallback;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public abstract class FileGridPresenter implements FileAdapter.Listener {

    private static final String FILTER_PREF = "filter";
    /**
     * The position in this list is the filter id that is stored in preferences and passed to
     * Callback.updateFiles, so reordering it changes which filter saved ids select. Valid ids are
     * 0 to 6.
     */
    private static final List<Filter> FILTERS = Arrays.asList(new DefaultFilter(), new NotViewedFilter(),
            new ViewedFilter(), new WithSubtitlesFilter(), new WithoutSubtitlesFilter(), new SampleFilter(),
            new CamFilter());

    /**
     * Holds whichever Rx pipeline was started last: the cache load or the subtitle recheck.
     */
    private Subscription subscription;

    private List<NapiFile> files = new ArrayList<>();
    private SearchFilter searchFilter = new SearchFilter();
    private Filter currentFilter;
    /**
     * Set before the first scan starts, so later loads that complete from the cache do not scan
     * again.
     */
    private boolean alreadySearchedFiles = false;
    protected Context context;
    protected SubtitlesRequest subtitlesRequest;
    protected Callback callback;
    protected SearchFiles searchFiles;
    protected MovieRequest movieRequest;

    public FileGridPresenter(Context context, MovieRequest movieRequest, SearchFiles searchFiles,
                             SubtitlesRequest subtitlesRequest, Callback callback) {
        this.context = context;
        this.subtitlesRequest = subtitlesRequest;
        this.callback = callback;
        this.searchFiles = searchFiles;
        this.movieRequest = movieRequest;

        // With no stored value this falls back to index 0, the first filter in FILTERS.
        currentFilter = FILTERS.get(PreferenceHelper.getPreferences().getInt(FILTER_PREF, 0));

        // Pairs with the startWork call in downloadSubtitles: each finished subtitle task clears
        // the work indicator for that file.
        subtitlesRequest.setCallback(new MergedSubtitlesCallback() {
            @Override
            public void onTaskFinished(NapiFile napiFile) {
                callback.stopWork(napiFile);
            }
        });
    }

    public void cancelAll() {
        searchFiles.cancel();
        movieRequest.cancelAll();
        subtitlesRequest.cancelAll();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


    /**
     * With files already in memory this only repaints. Otherwise it shows the spinner and rebuilds
     * the list from the cache.
     */
    public void loadFiles() {
        if (!files.isEmpty()) {
            updateFilesView();
        } else {
            callback.setRefreshing(true);

            // Runs on both completion and error, so a failed cache read still clears the spinner
            // and moves on to the recheck and scan.
            Action0 completeAction = () -> {
                callback.setRefreshing(false);
                updateFilesView();
                updateSubtitlesExistence();
                if (!alreadySearchedFiles) {
                    searchFiles();
                }
            };
            subscription = Observable.defer(() -> loadExistingFilesFromCache())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((napiFile -> addOrUpdateFile(napiFile)),
                            e -> {
                                CrashUtils.logException(e);
                                completeAction.call();
                            }, completeAction);
        }
    }

    protected abstract Observable<NapiFile> loadExistingFilesFromCache();

    public void searchFiles() {
        alreadySearchedFiles = true;
        callback.setRefreshing(true);
        searchFiles.findAll(() -> callback.setRefreshing(false));
    }

    @Override
    public void onItemClick(View view, NapiFile napiFile) {
        View cover = view.findViewById(R.id.cover);
        callback.showMovieInfo(napiFile, cover, napiFile.getFilePath());
    }

    @Override
    public void onMultiSelectStart() {
        callback.startActionMode();
    }

    @Override
    public void onMultiSelectStop() {
        callback.stopActionMode();
    }

    @Override
    public void onSelectionChanged(int selected, int count) {
        // For example, 3 of 10 selected gives the title "3 / 10" and allSelected false. 0 of 0
        // counts as all selected.
        callback.updateActionModeTitleAndIcon(selected + " / " + count, selected == count);
    }

    public void showFilterDialog() {
        new AlertDialog.Builder(context).setItems(R.array.filter, (dialog, which) -> {
            selectFilter(which);
            dialog.dismiss();
        }).setTitle(R.string.filter_movies).create().show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOrUpdateFile(final NapiFile napiFile) {
        files.remove(napiFile);
        files.add(napiFile);
        downloadMovieInfo(napiFile);
        if (filter(napiFile)) {
            callback.addOrUpdateFile(napiFile);
        } else {
            callback.removeFile(napiFile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFile(FileRemovedEvent fileRemovedEvent) {
        NapiFile napiFile = fileRemovedEvent.getRemovedFile();
        // The view is told only when the list actually held the file.
        if (files.remove(napiFile)) {
            callback.removeFile(napiFile);
        }
    }


    private void downloadMovieInfo(NapiFile napiFile) {
        if (!napiFile.isMovieInfoDownloaded()) {
            movieRequest.getMovieInfo(napiFile);
        }
    }


    public interface Callback {
        /**
         * Receives the already filtered list and the FILTERS index of the active filter.
         */
        void updateFiles(List<NapiFile> files, int currentFilter);

        void addOrUpdateFile(NapiFile napiFile);

        void removeFile(NapiFile napiFile);

        void startWork(NapiFile requestInfo);

        void stopWork(NapiFile requestInfo);

        void setRefreshing(boolean refreshing);

        void startActionMode();

        void stopActionMode();

        void updateActionModeTitleAndIcon(String title, boolean allSelected);

        void showMovieInfo(NapiFile napiFile, View cover, String imageTransitionName);
    }

    /**
     * The id comes straight from the dialog item index and must lie in 0..6. It is saved before
     * the lookup and reapplied to the whole list.
     */
    public void selectFilter(int filterId) {
        PreferenceHelper.getPreferences().edit().putInt(FILTER_PREF, filterId).apply();
        currentFilter = FILTERS.get(filterId);
        updateFilesView();
    }

    public void search(String query) {
        searchFilter.setQuery(query);
        updateFilesView();
    }

    public void downloadSubtitles(Collection<NapiFile> data) {
        // The loop runs only after the ad flow calls back, so it walks a copy that later changes
        // to the caller's collection cannot affect.
        List<NapiFile> napiFiles = new ArrayList<>(data);
        AdsHelper.showFullScreenAds(() -> {
            for (NapiFile napiFile : napiFiles) {
                callback.startWork(napiFile);
                subtitlesRequest.findSubtitles(napiFile);
            }
        }, napiFiles.size());
    }


    private void updateFilesView() {
        callback.updateFiles(applyFilter(files), FILTERS.indexOf(currentFilter));

    }

    protected boolean filter(NapiFile napiFile) {
        // Must give the same verdict as applyFilter does for a list, since addOrUpdateFile uses
        // this for single-file updates.
        return currentFilter.filter(napiFile) && searchFilter.filter(napiFile);
    }

    protected List<NapiFile> applyFilter(List<NapiFile> data) {
        return searchFilter.apply(currentFilter.apply(data));
    }

    private void updateSubtitlesExistence() {
        // Rechecks subtitle files on disk off the main thread. Only changed files are saved and
        // posted, which routes them back through addOrUpdateFile. Results and errors are ignored.
        // A copy is walked, since the main thread changes the list while this runs.
        subscription = Observable.from(new ArrayList<>(files))
                .observeOn(Schedulers.newThread())
                .map(napiFile -> {
                    boolean hasSubtitles = SubtitleHelper.hasSubtitles(napiFile.getFilePath());
                    // Writing only on a change keeps files whose state is unchanged from being
                    // saved and reposted on every load.
                    if (hasSubtitles != napiFile.isSubtitles()) {
                        napiFile.setSubtitles(hasSubtitles);
                        napiFile.save();
                        EventBus.getDefault().post(napiFile);
                    }
                    return napiFile;
                })
                .subscribe(Actions.empty(), Actions.empty(), Actions.empty());
    }

}
