package pl.alvolin.files.network;

import android.content.Context;

import java.util.List;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.files.FileGridPresenter;
import pl.alvolin.files.filters.NetworkFolderFilter;
import pl.alvolin.providers.smb.SearchSmbFile;
import pl.alvolin.settings.SettingsActivity;

import rx.Observable;

public class NetworkFileGridPresenter extends FileGridPresenter {

    private NapiFileRepository repository;
    private NetworkFolderFilter networkFolderFilter;

    public NetworkFileGridPresenter(Context context,
                                    NapiFileRepository repository,
                                    MovieRequest movieRequest,
                                    SearchSmbFile searchFiles,
                                    NetworkFolderFilter networkFolderFilter,
                                    SubtitlesRequest subtitlesRequest,
                                    Callback callback) {
        super(context, movieRequest, searchFiles, subtitlesRequest, callback);
        this.repository = repository;
        this.networkFolderFilter = networkFolderFilter;
    }

    public void openNetworkSettings() {
        SettingsActivity.openNetwork(context);
    }

    @Override
    protected Observable<NapiFile> loadExistingFilesFromCache() {
        return repository.findAllExistingFilesStartWith("smb://");
    }

    @Override
    protected boolean filter(NapiFile napiFile) {
        // Because && short-circuits, the prefix test runs only for files the base filter accepts.
        return super.filter(napiFile) && networkFolderFilter.filter(napiFile);
    }

    @Override
    protected List<NapiFile> applyFilter(List<NapiFile> data) {
        return networkFolderFilter.apply(super.applyFilter(data));
    }
}
