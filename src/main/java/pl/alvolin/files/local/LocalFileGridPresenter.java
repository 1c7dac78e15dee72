/*
 * Narrows the shared file-grid presenter to local storage. Cached files are loaded by a "/" path
 * prefix, and both single-file and list filtering add the scanned-folder check on top of the base
 * filter. The repository and scanned-folder filter are kept here, while the context, movie
 * request, scanner, subtitles request and callback go to FileGridPresenter. It can also open the
 * scanned-folders settings screen.
 */
package pl.alvolin.files.local;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.scanner.SearchDefaultFiles;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.files.FileGridPresenter;
import pl.alvolin.files.filters.ScannedFolderFilter;
import pl.alvolin.settings.folders.ScannedFoldersActivity;

import rx.Observable;

public class LocalFileGridPresenter extends FileGridPresenter {

    private NapiFileRepository repository;
    private ScannedFolderFilter scannedFolderFilter;

    public LocalFileGridPresenter(Context context,
                                  NapiFileRepository repository,
                                  MovieRequest movieRequest,
                                  SearchDefaultFiles searchFiles,
                                  ScannedFolderFilter scannedFolderFilter,
                                  SubtitlesRequest subtitlesRequest,
                                  Callback callback) {
        super(context, movieRequest, searchFiles, subtitlesRequest, callback);
        this.repository = repository;
        this.scannedFolderFilter = scannedFolderFilter;
    }

    public void addMovieFolder() {
        context.startActivity(new Intent(context, ScannedFoldersActivity.class));
    }

    @Override
    protected Observable<NapiFile> loadExistingFilesFromCache() {
        return repository.findAllExistingFilesStartWith("/");
    }

    @Override
    protected boolean filter(NapiFile napiFile) {
        // Because && short-circuits, the media-folder lookup runs only for files the base filter
        // accepts.
        return super.filter(napiFile) && scannedFolderFilter.filter(napiFile);
    }

    @Override
    protected List<NapiFile> applyFilter(List<NapiFile> data) {
        // Base filtering runs first, and its result is then narrowed to files inside scanned
        // folders.
        return scannedFolderFilter.apply(super.applyFilter(data));
    }
}
