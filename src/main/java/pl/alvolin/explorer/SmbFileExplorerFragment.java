/*
 * Lists an SMB network folder off the main thread and shows its subfolders and movie files in the
 * explorer list. The open path is kept in the fragment's arguments, so onResume reopens the last
 * folder. Every navigation goes through loadFolder, which applies the login from NetworkSettings
 * before building the SmbFile. listFilesAsync cancels any running listing, filters and converts
 * the entries in the background, then passes them to updateItems. Failures go to handleError,
 * which can move up a folder or offer a retry, and onPause cancels the pending listing.
 */
package pl.alvolin.explorer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.util.List;

import jcifs.Config;
import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.R;
import pl.alvolin.common.SnackbarUtils;
import pl.alvolin.core.events.ErrorMessageEvent;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.settings.NetworkSettings;
import pl.alvolin.settings.SettingsActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class SmbFileExplorerFragment extends ExploreFragment {

    private static final String PATH_KEY = "PATH";
    private NetworkSettings networkSettings;
    /**
     * Handle to the running listing. It is unsubscribed before a new load starts and on pause, so
     * an older listing cannot overwrite a newer folder.
     */
    private Subscription currentTask;
    private String currentPath;

    public static SmbFileExplorerFragment newInstance(String path) {
        SmbFileExplorerFragment fileExplorerFragment = new SmbFileExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH_KEY, path);
        fileExplorerFragment.setArguments(bundle);
        return fileExplorerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkSettings = new NetworkSettings(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads on every resume, not only on first creation, because onPause cancels the
        // listing.
        loadFolder(getArguments().getString(PATH_KEY));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentTask != null) {
            currentTask.unsubscribe();
        }
    }

    @Override
    protected void loadFolder(FileData folder) {
        loadFolder(folder.getPath());
    }

    @Override
    protected String getCurrentPath() {
        return currentPath;
    }

    private void loadFolder(String path) {
        // Writing the path back into the arguments makes onResume reopen this folder rather than
        // the one the fragment was created with.
        getArguments().putString(PATH_KEY, path);
        currentPath = path;
        updateTitle();
        setLoading(true);
        try {
            Config.setProperty("jcifs.smb.client.username", networkSettings.getLogin());
            Config.setProperty("jcifs.smb.client.password", networkSettings.getPassword());
            // The credentials are set both globally on jcifs Config and on this per-file auth
            // object, with an empty domain.
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", networkSettings.getLogin(), networkSettings.getPassword());
            SmbFile file = new SmbFile(path, auth);
            listFilesAsync(file);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and no listing starts.
            CrashUtils.logException(e);
        }
    }

    private void listFilesAsync(SmbFile file) {
        if (currentTask != null) {
            currentTask.unsubscribe();
        }

        // defer runs the blocking listFilesSync only at subscription time, on the subscribeOn
        // thread, and turns its checked SmbException into an error emission.
        Observable<SmbFile> filesObservable = Observable.defer(() -> {
            Observable<SmbFile> observable;
            try {
                observable = Observable.from(listFilesSync(file));
            } catch (SmbException e) {
                observable = Observable.error(e);
            }
            return observable;
        });

        currentTask = filesObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(smbFile -> {
                    // isDirectory can throw the checked SmbException, which this lambda cannot
                    // declare. Exceptions.propagate rethrows it unchecked so it reaches the error
                    // callback.
                    try {
                        return new FileData(smbFile.getPath(), smbFile.isDirectory(), smbFile.getName());
                    } catch (SmbException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    String parent = file.getParent();
                    // At the root there is nowhere to go up, so updateItems gets null as the
                    // parent.
                    if (!hasParent(file)) {
                        parent = null;
                    }
                    updateItems(parent, items);
                    setLoading(false);
                }, e -> {
                    handleError(file, e);
                    setLoading(false);
                });
    }

    private SmbFile[] listFilesSync(SmbFile file) throws SmbException {
        SmbFile[] files;
        // An unreadable folder gives an empty list rather than an error. This runs on a worker
        // thread, so the message goes over the bus, which shows it on the main thread.
        if (!file.canRead()) {
            EventBus.getDefault().post(new ErrorMessageEvent(R.string.dir_access_denied));
            files = new SmbFile[0];
        } else {
            files = file.listFiles((SmbFile f) -> f.isDirectory() || FileUtils.isMovie(f.getPath()));
        }
        return files;
    }

    private void handleError(SmbFile file, Throwable e) {
        if (e instanceof SmbAuthException) {
            Snackbar snackbar = SnackbarUtils.make(view, R.string.dir_access_denied, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.settings, v -> SettingsActivity.openNetwork(getContext()));
            snackbar.show();
            if (hasParent(file)) {
                loadFolder(file.getParent());
            }
        } else if (e.getMessage().contains("Failed to connect")) {
            Snackbar snackbar = SnackbarUtils.make(view, R.string.connection_error, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.refresh, v -> loadFolder(currentPath));
            snackbar.show();
        } else {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            CrashUtils.logException(e);
        }
    }

    // The bare "smb://" root has no parent to navigate up to
    private boolean hasParent(SmbFile file) {
        return !file.getPath().replaceAll("//", "/").equals("smb:/");
    }
}
