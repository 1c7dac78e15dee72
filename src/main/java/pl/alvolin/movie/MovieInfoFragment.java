/*
 * Shows the details of one NapiFile on a pager page and keeps them up to date. The file arrives in
 * the arguments bundle and is read in onCreate. It is then bound to the layout together with a
 * MovieInfoPresenter, which fetches movie data and subtitles and reports progress back through
 * MovieInfoPresenterCallback. While resumed, the fragment listens on the default EventBus: an
 * updated file rebinds the view and is written back to the arguments, and a removed file pops the
 * back stack. Pending requests are cancelled in onStop, and missing info is requested again on
 * resume.
 */
package pl.alvolin.movie;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import pl.alvolin.R;
import pl.alvolin.common.FileActionHandler;
import pl.alvolin.common.FileRemovedEvent;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.movies.MovieRequest;
import pl.alvolin.core.subtitles.SubtitlesRequest;
import pl.alvolin.core.utils.Analytics;
import pl.alvolin.databinding.FragmentMovieInfoBinding;
import pl.alvolin.settings.AppSettings;

public class MovieInfoFragment extends Fragment implements MovieInfoPresenterCallback
{
    /**
     * Bundle key under which the Parceler-wrapped file is stored; fileUpdated also overwrites it
     * with newer data.
     */
    public static final String NAPI_FILE_TAG = "NapiFile";

    private FragmentMovieInfoBinding binding;
    private NapiFile napiFile;
    private MovieInfoPresenter presenter;
    private FileActionHandler fileActionHandler;
    /**
     * Set on the first visible hint, so Analytics records this fragment at most once per instance.
     */
    private boolean analyticsLogged = false;

    public static MovieInfoFragment newInstance(NapiFile file)
    {
        MovieInfoFragment fragment = new MovieInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(NAPI_FILE_TAG, Parcels.wrap(file));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments napiFile stays null, and every later step that checks it is skipped.
        if (getArguments() != null)
        {
            napiFile = Parcels.unwrap(getArguments().getParcelable(NAPI_FILE_TAG));
        }
        setHasOptionsMenu(true);
        fileActionHandler = new FileActionHandler(getContext());
        // The presenter gets this fragment as its callback, so its indicator calls rely on the
        // binding created in onCreateView.
        presenter = new MovieInfoPresenter(new MovieRequest(), new SubtitlesRequest(), new AppSettings(getContext()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie_info, container, false);
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A pull to refresh reloads unconditionally, even when info was already
                // downloaded.
                presenter.loadMovieInfo(napiFile);
            }
        });
        // The transition name is the file path, and View.setTransitionName exists only from
        // Lollipop on.
        if (napiFile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            binding.cover.setTransitionName(napiFile.getFilePath());
        }
        updateViewData();
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registering here and unregistering in onPause means events reach this fragment only
        // while it is resumed.
        EventBus.getDefault().register(this);
        // Info is requested only when it is not yet downloaded, so returning to a page with loaded
        // info starts no request.
        if (napiFile != null && !napiFile.isMovieInfoDownloaded())
        {
            presenter.loadMovieInfo(napiFile);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops both the movie and subtitle requests held by the presenter once the fragment is no
        // longer visible.
        presenter.cancelAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !analyticsLogged)
        {
            analyticsLogged = true;
            Analytics.logFragment(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fileUpdated(NapiFile napiFile)
    {
        // The match uses NapiFile.equals, and the posted object then replaces the held one.
        // Writing it back to the arguments lets a recreated fragment start from the updated file.
        if (this.napiFile != null && this.napiFile.equals(napiFile))
        {
            this.napiFile = napiFile;
            getArguments().putParcelable(NAPI_FILE_TAG, Parcels.wrap(napiFile));
            updateViewData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeFile(FileRemovedEvent fileRemovedEvent)
    {
        NapiFile napiFile = fileRemovedEvent.getRemovedFile();
        if (this.napiFile != null && this.napiFile.equals(napiFile))
        {
            // A removed file closes the whole pager screen by popping the top back stack entry,
            // not just this page.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void updateViewData()
    {
        if (napiFile != null)
        {
            binding.setData(napiFile);
            binding.setPresenter(presenter);
            // The placeholder stays until the image from the file path loads, and the request is
            // tagged with the file.
            Picasso.with(getContext())
                    .load(napiFile.getFilePath())
                    .tag(napiFile)
                    .placeholder(R.drawable.empty_cover)
                    .into(binding.cover);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing)
    {
        binding.refresh.setRefreshing(refreshing);
    }

    @Override
    public void setDownloadIndicator(boolean downloading)
    {
        // INVISIBLE rather than GONE keeps the indicator's layout space, so nothing shifts when it
        // toggles.
        binding.progress.setVisibility(downloading? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.more_file_actions_menu, menu);
        // The subtitle download entry of the shared menu is hidden on this screen.
        menu.findItem(R.id.download_subtitles).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The handler gets the item first, and only when it returns false does the default
        // handling run.
        return fileActionHandler.handleAction(item.getItemId(), napiFile) || super.onOptionsItemSelected(item);
    }
}
