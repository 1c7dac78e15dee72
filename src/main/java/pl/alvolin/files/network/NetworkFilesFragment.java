/*
 * Shows the configured network share in a child SMB explorer and, when the explorer reports a
 * picked file, builds a NapiFile for it off the main thread and opens the movie screen. Each
 * resume checks NetworkSettings: without a configuration only the empty view with its settings
 * button is shown, otherwise the explorer is put in the container. The file lookup is held in one
 * subscription that a cancelled progress dialog or a pause drops.
 */
package pl.alvolin.files.network;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedInputStream;
import java.io.IOException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import pl.alvolin.BaseFragment;
import pl.alvolin.R;
import pl.alvolin.core.files.FileUtils;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.core.utils.SubtitleHelper;
import pl.alvolin.databinding.FragmentNetworkFilesBinding;
import pl.alvolin.explorer.ExploreFragment;
import pl.alvolin.explorer.SmbFileExplorerFragment;
import pl.alvolin.movie.MoviesFragment;
import pl.alvolin.settings.NetworkSettings;
import pl.alvolin.settings.SettingsActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class NetworkFilesFragment extends BaseFragment implements ExploreFragment.FileResult{

    private FragmentNetworkFilesBinding binding;

    private NetworkSettings networkSettings;

    private NapiFileRepository napiFileRepository;

    /**
     * Holds the lookup started by onFileSelected; it stays null until the first pick, which is why
     * onPause checks it before unsubscribing.
     */
    private Subscription fileIDCalcSubscription;

    public static NetworkFilesFragment newInstance() {
        return new NetworkFilesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the settings entry does not
        // appear.
        setHasOptionsMenu(true);

        // Both helpers are made once here, before any view exists, and reused by every resume and
        // every file pick.
        networkSettings = new NetworkSettings(getContext());
        napiFileRepository = new NapiFileRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_files, container, false);

        binding.configureNow.setOnClickListener((v) -> openNetworkSettings());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(R.string.network_files);

        // Checked on each resume, so coming back from the settings screen after configuring a
        // share shows the explorer without recreating this fragment.
        if(networkSettings.isNetworkConfigured()) {
            binding.emptyView.setVisibility(View.GONE);
            loadFragment();
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if(fileIDCalcSubscription != null) {
            fileIDCalcSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.network_files_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.settings) {
            openNetworkSettings();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

    }

    private void loadFragment() {
        String path = networkSettings.getPath();

        // An explorer already in the container is reused, so its place in the share survives a
        // pause and resume; only a first load starts a new one at the configured path.
        SmbFileExplorerFragment explorerFragment = (SmbFileExplorerFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if(explorerFragment == null) {
            explorerFragment = SmbFileExplorerFragment.newInstance(path);
        }

        getChildFragmentManager().beginTransaction().replace(R.id.container, explorerFragment).commit();
    }

    private void openNetworkSettings() {
        SettingsActivity.openNetwork(getContext());
    }

    @Override
    public void onFileSelected(String path, String tag) {

        // The dialog is cancelable, and cancelling it drops the lookup; cancellation comes from a
        // later UI event on the main thread, after the subscription below has been assigned.
        final Dialog dialog = ProgressDialog.show(getContext(), getString(R.string.reading_file),
                getString(R.string.readming_file_please_wait), true, true,
                dialogInterface -> fileIDCalcSubscription.unsubscribe());

        // Wrapping the path in defer and just lets the blocking lookup in map run on a new thread
        // instead of the caller's.
        fileIDCalcSubscription = Observable.defer(() -> Observable.just(path))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(data -> {
                    try {
                        // A record already found for this path is used as is; only when none is
                        // found is the file opened over SMB with the saved login and password and
                        // read through to compute its sum, which becomes the new NapiFile's id.
                        NapiFile file = napiFileRepository.findByPath(path);
                        if(file == null) {
                            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication("", networkSettings.getLogin(), networkSettings.getPassword());
                            SmbFile smbFile = new SmbFile(path, auth);
                            String fileId = FileUtils.calculateFileSum(new BufferedInputStream(new SmbFileInputStream(smbFile)));
                            file = new NapiFile(fileId, path, FileUtils.getFileName(path), SubtitleHelper.hasSubtitles(path));
                        }
                        return file;

                    } catch (IOException e) {
                        // The checked IOException is rethrown unchecked so it ends the stream and
                        // reaches the error handler below.
                        throw Exceptions.propagate(e);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                // Dropped when paused, the result never comes, so the dialog goes with it.
                .doOnUnsubscribe(dialog::dismiss)
                .subscribe(fileData -> {
                    dialog.dismiss();
                    // The built or found file replaces the current content with the movie screen
                    // for it.
                    activityController.replaceContent(MoviesFragment.newInstance(fileData));
                }, error -> {
                    dialog.dismiss();
                    // Failures, such as an SMB read error, are only logged; no screen change
                    // follows.
                    CrashUtils.logException(error);
                });
    }
}
