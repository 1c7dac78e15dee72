package pl.alvolin.integration;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import pl.alvolin.BaseFragment;
import pl.alvolin.R;
import pl.alvolin.core.files.Providers;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.scanner.FileToNapiFileTask;
import pl.alvolin.core.utils.CrashUtils;
import pl.alvolin.databinding.FragmentExplorerIntegrationBinding;
import pl.alvolin.movie.MovieInfoFragment;
import pl.alvolin.settings.NetworkSettings;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplorerIntegrationFragment extends BaseFragment {

    private static final String URI_KEY = "uri";
    /**
     * The running conversion; createNapiFile replaces it and onStop drops it, so each start begins
     * a fresh one.
     */
    private Subscription subscription;

    public static ExplorerIntegrationFragment newInstance(Uri uri) {
        ExplorerIntegrationFragment fragment = new ExplorerIntegrationFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(URI_KEY, uri);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentExplorerIntegrationBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explorer_integration, container, false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loading on every start, not once, means coming back to this screen repeats the
        // conversion.
        loadContent();
    }

    private void loadContent() {
        Uri path = getArguments().getParcelable(URI_KEY);

        if ("file".equals(path.getScheme())) {
            createNapiFile(path.getPath());
        } else if("content".equals(path.getScheme()) || "smb".equals(path.getScheme())) {
            createNapiFile(path.toString());
        } else if ("http".equals(path.getScheme())) {
            String httpUrl = prepareHttpUri(path.toString());
            createNapiFile(httpUrl);
        } else {
            // Any other scheme, including a URI with none, closes this screen.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    // Rewrites an HTTP URL that points at the configured network host into an smb:// path.
    private String prepareHttpUri(String uri) {
        NetworkSettings networkSettings = new NetworkSettings(getContext());
        String networkPath = networkSettings.getPath();
        // Without a configured share, or with a saved path under 8 characters, the URL comes back
        // unchanged.
        if(networkSettings.isNetworkConfigured() && networkPath.length() >= 8) {
            String url = uri;
            try {
                // If decoding fails, the raw URL is used. A plus in a URL is a plus, not a space.
                url = URLDecoder.decode(uri.replace("+", "%2B"), "utf8");
            } catch (UnsupportedEncodingException ignored) {

            }

            Uri networkUri = Uri.parse(networkPath);
            // The first place where the host is followed by a slash starts the smb path; a URL
            // with a port after the host does not match and stays as given.
            if(url.contains(networkUri.getHost() + "/")) {
                uri = "smb://" + url.substring(url.indexOf(networkUri.getHost() + "/"));
            }
        }

        return uri;
    }

    private void createNapiFile(String path) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Providers::create turns the string into a file object and FileToNapiFileTask into a
        // NapiFile; a null result is filtered out, so nothing opens and the screen stays.
        subscription = Observable.defer(() -> Observable.just(path))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(Providers::create)
                .map(new FileToNapiFileTask())
                .filter(file -> file != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fileLoaded, this::loadError);
    }

    private void fileLoaded(NapiFile napiFile) {
        activityController.switchFragment(MovieInfoFragment.newInstance(napiFile));
    }

    private void loadError(Throwable error) {
        CrashUtils.logException(error);

        // When the activity is already finishing it is left alone; otherwise a failed load pops
        // this screen.
        if (!getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
