/*
 * Shows the grid of SMB network files by building a NetworkFileGridPresenter with a new
 * repository, movie request, SMB file search, network-folder filter and subtitles request, passing
 * itself as the callback. The empty view it creates is data-bound to that same presenter as its
 * controller.
 */
package pl.alvolin.files.network;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.alvolin.R;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.repository.NapiFileRepository;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.databinding.FragmentNetworkFileGridEmptyViewBinding;
import pl.alvolin.files.FileGridFragment;
import pl.alvolin.files.FileGridPresenter;
import pl.alvolin.files.filters.NetworkFolderFilter;
import pl.alvolin.providers.smb.SearchSmbFile;

public class NetworkFileGridFragment extends FileGridFragment {

    public static NetworkFileGridFragment newInstance() {
        return new NetworkFileGridFragment();
    }

    @Override
    protected FileGridPresenter createPresenter() {
        // SearchSmbFile and the presenter both take getContext() here, so the fragment must
        // already have a context when this runs.
        return new NetworkFileGridPresenter(getContext(),
                new NapiFileRepository(),
                new MovieRequest(),
                new SearchSmbFile(getContext()),
                new NetworkFolderFilter(),
                new SubtitlesRequest(),
                this);
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        FragmentNetworkFileGridEmptyViewBinding emptyViewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_network_file_grid_empty_view, parent, false);
        // The cast assumes controller is the presenter built by createPresenter. Any other
        // FileGridPresenter type would throw ClassCastException.
        emptyViewBinding.setController((NetworkFileGridPresenter) controller);
        return emptyViewBinding.getRoot();
    }
}
