/*
 * Shows the grid of local files by wiring a LocalFileGridPresenter with a new repository, movie
 * request, default-folder scanner, scanned-folder filter and subtitles request, passing itself as
 * the presenter's callback. The empty view it builds is data-bound to that same presenter as its
 * controller.
 */
package pl.alvolin.files.local;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.alvolin.R;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.scanner.MediaFolders;
import pl.alvolin.core.scanner.SearchDefaultFiles;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.databinding.FragmentFileGridEmptyViewBinding;
import pl.alvolin.files.FileGridFragment;
import pl.alvolin.files.FileGridPresenter;
import pl.alvolin.files.filters.ScannedFolderFilter;

public class LocalFileGridFragment extends FileGridFragment {

    public static LocalFileGridFragment newInstance() {
        return new LocalFileGridFragment();
    }

    @Override
    protected FileGridPresenter createPresenter() {
        // The context passed here is the one addMovieFolder later uses to start
        // ScannedFoldersActivity, so the fragment must already have a context when this runs.
        return new LocalFileGridPresenter(getContext(),
                new NapiFileRepository(),
                new MovieRequest(),
                new SearchDefaultFiles(),
                new ScannedFolderFilter(new MediaFolders()),
                new SubtitlesRequest(),
                this);
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        FragmentFileGridEmptyViewBinding emptyViewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_file_grid_empty_view, parent, false);
        // The cast assumes controller is the presenter built by createPresenter. Any other
        // FileGridPresenter type would throw ClassCastException.
        emptyViewBinding.setController((LocalFileGridPresenter) controller);
        return emptyViewBinding.getRoot();
    }
}
