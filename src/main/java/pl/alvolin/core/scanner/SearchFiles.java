/*
 * Walks the folders from getStartFolders in the background and keeps non-hidden files that
 * FileUtils.isMovie accepts and that the repository has no entry for yet. It maps each kept file
 * to a NapiFile on a fixed thread pool, saves it, and posts it on the EventBus on the main thread.
 * Subclasses implement findAll, call start, and may override the pool size and the mapper. One
 * subscription field holds the running scan, and start cancels any earlier scan first.
 */
package pl.alvolin.core.scanner;

import android.support.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.core.files.File;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.files.ScannableFile;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.utils.CrashUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observables.GroupedObservable;
import rx.schedulers.Schedulers;

public abstract class SearchFiles {

    private static final String NO_MEDIA_FILE = ".nomedia";

    private final NapiFileRepository napiFileRepository = new NapiFileRepository();
    /**
     * Holds the current scan so that cancel can stop it, and is replaced on each start.
     */
    private Subscription subscription;

    public abstract void findAll(@Nullable Callback finishCallback);

    @SuppressWarnings("unchecked")
    protected void start(@Nullable final Callback finishCallback) {
        // Stops any earlier scan first; its unsubscribe also shuts down that scan's executor.
        cancel();
        final int n = getMaxConcurrentOperations();
        final AtomicInteger count = new AtomicInteger();
        final ExecutorService executor = Executors.newFixedThreadPool(n);
        // Shared by every level of the recursive listAllFiles walk. Folder paths are added as they
        // are entered, so each folder is listed at most once per scan.
        final LinkedList<String> visited = new LinkedList<>();
        subscription = Observable.defer(new Func0<Observable<ScannableFile>>() {
            @Override
            public Observable<ScannableFile> call() {
                List<ScannableFile> startFolders = getStartFolders();
                return listAllFiles(startFolders.toArray(new ScannableFile[startFolders.size()]), visited);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                return !file.getName().startsWith(".");
            }
        }).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                return FileUtils.isMovie(file.getName());
            }
        }).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                // Skips paths that already have a repository entry, so a repeated scan maps only
                // new files.
                return napiFileRepository.findByPath(file.getPath()) == null;
            }
        }).groupBy(new Func1<ScannableFile, Integer>() {
            @Override
            public Integer call(ScannableFile file) {
                // Assigns groups round-robin: with n = 3, files 0, 1, 2, 3 go to groups 0, 1, 2,
                // 0. Each group is observed on the n-thread pool, so up to n mappings run at the
                // same time.
                return count.getAndIncrement() % n;
            }
        }).flatMap(new Func1<GroupedObservable<Integer, ScannableFile>, Observable<NapiFile>>() {
            @Override
            public Observable<NapiFile> call(GroupedObservable<Integer, ScannableFile> group) {
                return group.observeOn(Schedulers.from(executor)).map(getFileToNapiFileMapper());
            }
        }).filter(new Func1<NapiFile, Boolean>() {
            @Override
            public Boolean call(NapiFile napiFile) {
                // Drops any null the mapper returns before save is called.
                return napiFile != null;
            }
        }).doOnNext(new Action1<NapiFile>() {
            @Override
            public void call(NapiFile napiFile) {
                // Saves on the pool thread before the main-thread post, so event subscribers
                // receive an object that is already saved.
                napiFile.save();
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // The pool ends with the scan, whether it finished, failed or was cancelled.
                executor.shutdown();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NapiFile>() {
            @Override
            public void call(NapiFile napiFile) {
                EventBus.getDefault().post(napiFile);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error ends the scan, so the finish callback is not called in that case.
                CrashUtils.logException(throwable);
            }
        }, new Action0() {
            @Override
            public void call() {
                // Completion arrives only after every group has finished mapping.
                if (finishCallback != null) {
                    finishCallback.onSearchFinished();
                }
            }
        });
    }

    /**
     * Does nothing if no scan has been started.
     */
    public void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    protected int getMaxConcurrentOperations() {
        // The default of 1 puts every file in group 0 on a single pool thread.
        return 1;
    }

    protected Func1<File, NapiFile> getFileToNapiFileMapper() {
        return new FileToNapiFileTask();
    }

    protected abstract List<ScannableFile> getStartFolders();

    private Observable<ScannableFile> listAllFiles(final ScannableFile[] files, final List<String> visited) {
        // A null or empty array gives an empty stream, which ends that branch of the recursion.
        return ((files == null) || (files.length == 0)) ? Observable.<ScannableFile>empty() : Observable.defer(new Func0<Observable<ScannableFile>>() {
            @Override
            public Observable<ScannableFile> call() {
                return Observable.from(files);
            }
        }).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                // Files always pass this filter. A folder passes only if its path has not been
                // visited, so a folder reached twice is not walked twice.
                return file.isFile() || !visited.contains(file.getPath());
            }
        }).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                // Folders that contain a .nomedia entry are skipped together with everything below
                // them.
                return file.isFile() || !file.hasFile(NO_MEDIA_FILE);
            }
        }).flatMap(new Func1<ScannableFile, Observable<ScannableFile>>() {
            @Override
            public Observable<ScannableFile> call(ScannableFile file) {
                Observable<ScannableFile> observable;
                if (file.isFile()) {
                    observable = Observable.just(file);
                } else {
                    // Records the path before descending, so any later path back to this folder is
                    // filtered out.
                    visited.add(file.getPath());
                    observable = listAllFiles(file.listFiles(), visited);
                }
                return observable;
            }
        }).filter(new Func1<ScannableFile, Boolean>() {
            @Override
            public Boolean call(ScannableFile file) {
                return file.isFile();
            }
        });
    }

    /**
     * Lets callers learn when a scan has completed normally.
     */
    public interface Callback {
        void onSearchFinished();
    }
}
