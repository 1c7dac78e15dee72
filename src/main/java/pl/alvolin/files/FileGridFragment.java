/*
 * Hosts a swipe-to-refresh RecyclerView of files whose data and user actions are driven by a
 * FileGridPresenter, which a subclass creates and which calls back through the Callback methods
 * here. The presenter is built in onCreate and wired in onCreateView into the layout, the adapter
 * and the refresh, search and filter controls. It is registered on the EventBus only between
 * onStart and onStop and told to cancel its work on stop. It also serves as the adapter's listener
 * and, through the Callback, starts and stops a contextual action mode whose header shows the
 * selection title and a select-all toggle and whose menu acts on the selected files.
 */
package pl.alvolin.files;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.alvolin.BaseFragment;
import pl.alvolin.R;
import pl.alvolin.common.FileActionHandler;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.databinding.FragmentFileGridBinding;
import pl.alvolin.databinding.ViewSelectionBinding;
import pl.alvolin.files.helpers.VerticalSpaceItemDecoration;
import pl.alvolin.movie.MoviesFragment;
import pl.alvolin.settings.AppSettings;

public abstract class FileGridFragment extends BaseFragment implements FileGridPresenter.Callback {
    private FileActionHandler fileActionHandler;
    private FragmentFileGridBinding binding;
    protected FileAdapter fileGridAdapter;
    private ActionMode actionMode;
    private ViewSelectionBinding actionModeBinding;
    protected FileGridPresenter controller;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fileActionHandler = new FileActionHandler(getContext());
        // Created before onCreateView, which hands it to the layout binding and to the adapter as
        // its listener.
        controller = createPresenter();

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only while started, so events sent while the fragment is stopped do not reach
        // the presenter.
        EventBus.getDefault().register(controller);

        // Loads only when the adapter is empty, so coming back to a stopped fragment keeps the
        // list it already had instead of reloading.
        if (fileGridAdapter.getItemCount() == 0) {
            controller.loadFiles();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(controller);

        controller.cancelAll();
    }

    protected abstract FileGridPresenter createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_grid, container, false);
        binding.setController(controller);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setElementSize(getContext().getResources().getDimensionPixelSize(R.dimen.file_card_size));
        binding.recyclerView.setElementPadding(getContext().getResources().getDimensionPixelSize(R.dimen.grid_element_padding));

        AppSettings appSettings = new AppSettings(getContext());
        // A stored style of 0 picks a two-column grid of cards, any other value a single-column
        // list; both adapters share the FileAdapter base, so the rest of the fragment treats them
        // alike.
        if (appSettings.getFileListStyle() == 0) {
            fileGridAdapter = new FileGridAdapter(getContext(), controller);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            binding.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.grid_element_padding)));
        } else {
            fileGridAdapter = new FileListAdapter(getContext(), controller);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.list_element_padding)));
        }

        binding.recyclerView.setAdapter(fileGridAdapter);

        // The subclass supplies what is shown in place of the list when there are no files;
        // updateEmptyView switches between the two.
        binding.emptyView.addView(createEmptyView(binding.emptyView));

        binding.swipeRefresh.setOnRefreshListener(() -> controller.searchFiles());

        return binding.getRoot();
    }

    protected abstract View createEmptyView(ViewGroup container);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        searchEditText.setHintTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        // Both submit and every text change run the search, so results follow typing; returning
        // false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                controller.search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                controller.search(newText);
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        if (item.getItemId() == R.id.filter) {
            controller.showFilterDialog();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void showMovieInfo(NapiFile napiFile, View commonView, String sharedName) {
        // Passes a snapshot of all listed files along with the chosen one, plus the shared view
        // and name for the transition.
        activityController.replaceContent(MoviesFragment.newInstance(napiFile, fileGridAdapter.getItems()), commonView, sharedName);
    }

    @Override
    public void addOrUpdateFile(NapiFile napiFile) {
        // The first visible file stays in view, so an update keeps the list where the user left it.
        int pos = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // Re-sorting may insert or move rows above the visible one, and scrolling back to the
        // saved position undoes that shift; the cast above works for both layouts because
        // GridLayoutManager is a LinearLayoutManager.
        fileGridAdapter.addOrUpdateItem(napiFile);
        updateEmptyView();

        binding.recyclerView.scrollToPosition(pos);
    }

    @Override
    public void removeFile(NapiFile napiFile) {
        fileGridAdapter.removeItem(napiFile);
        updateEmptyView();
    }

    @Override
    public void updateFiles(List<NapiFile> newFiles, int position) {
        // The position indexes the filter_description array, so it must lie within its bounds or
        // the lookup throws.
        getActivity().setTitle(getResources().getStringArray(R.array.filter_description)[position]);

        // Replacing the data also clears selection and progress in the adapter.
        fileGridAdapter.update(newFiles);
        updateEmptyView();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        binding.swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void startActionMode() {
        // The header view is inflated once and reused by later action modes.
        createActionModeView();

        // Any action mode still open is finished first so only one is held; finishing it runs its
        // onDestroyActionMode, which clears the adapter's selection.
        stopActionMode();

        actionMode = getActivity().startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setCustomView(actionModeBinding.getRoot());

                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.more_file_actions_menu, menu);

                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu needs no update.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // The action runs before finish because finishing calls onDestroyActionMode, which
                // clears the very set getSelectedFiles returned.
                doActionOnSelectedItems(item.getItemId());

                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                fileGridAdapter.deselectAll();
            }
        });
    }

    private void createActionModeView() {
        if (actionModeBinding == null) {
            actionModeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_selection, null, false);
            // Set once with the view; the toggle decides between select and deselect from the
            // adapter's counts at click time.
            actionModeBinding.select.setOnClickListener(v -> fileGridAdapter.selectOrDeselectAll());
        }
    }

    @Override
    public void stopActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public void updateActionModeTitleAndIcon(String title, boolean selectedAll) {
        // Nothing to update until the first action mode has created the header.
        if (actionModeBinding != null) {
            actionModeBinding.title.setText(title);

            // When everything is selected the button offers deselect, otherwise select all.
            if (selectedAll) {
                actionModeBinding.select.setText(R.string.deselect);
                actionModeBinding.select.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unselect, 0, 0);
            } else {
                actionModeBinding.select.setText(R.string.select);
                actionModeBinding.select.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.select_all, 0, 0);
            }
        }
    }

    @Override
    public void startWork(NapiFile napiFile) {
        fileGridAdapter.startProgress(napiFile);
    }

    @Override
    public void stopWork(NapiFile napiFile) {
        fileGridAdapter.stopProgress(napiFile);
    }

    private void doActionOnSelectedItems(int actionId) {
        Collection<NapiFile> selectedFiles = fileGridAdapter.getSelectedFiles();

        // Subtitle download goes to the presenter; every other menu id goes to FileActionHandler.
        if (actionId == R.id.download_subtitles) {
            controller.downloadSubtitles(selectedFiles);
        } else {
            fileActionHandler.handleAction(actionId, selectedFiles);
        }
    }

    /**
     * The list and the empty view are shown exclusively, chosen from the adapter's row count.
     */
    private void updateEmptyView() {
        binding.emptyView.setVisibility(fileGridAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(fileGridAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
    }

}
