/*
 * Shows a folder listing in a RecyclerView, either embedded through onCreateView or inside an
 * AlertDialog with choose and cancel buttons. Subclasses supply the current path and the loading
 * of a folder, then report entries back through updateItems, which sorts them by name and puts a
 * parent entry first. Clicking a directory loads it. Clicking any other entry, or pressing choose,
 * passes a path and the fragment tag to the hosting activity, or failing that the parent fragment,
 * when it implements FileResult.
 */
package pl.alvolin.explorer;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.alvolin.R;
import pl.alvolin.databinding.FragmentExplorerBinding;
import pl.alvolin.files.helpers.VerticalSpaceItemDecoration;

public abstract class ExploreFragment extends DialogFragment implements ExplorerAdapter.ClickListener {
    /**
     * Cached root view. Once it is set, onCreateView returns it instead of inflating again, and
     * onCreateDialog assigns it too.
     */
    protected View view;
    private ExplorerAdapter adapter;
    private FragmentExplorerBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = onCreateView(inflater, container);
        }
        return view;
    }

    private View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container) {
        // binding and adapter are created here, so setLoading, updateItems and updateTitle must
        // not run before a view has been built.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explorer, container, false);
        adapter = new ExplorerAdapter();
        adapter.setClickListener(this);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.explorer_element_padding)));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Always inflates a fresh view with no parent and stores it, so a later onCreateView
        // returns this same view.
        view = onCreateView(LayoutInflater.from(getContext()), null);
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.select_folder)
                .setPositiveButton(R.string.choose, (d, i) -> notify(getCurrentPath()))
                .setNegativeButton(R.string.cancel, (d, i) -> dismiss())
                .setView(view)
                .create();
    }

    protected abstract String getCurrentPath();

    protected abstract void loadFolder(FileData fileData);

    public void setLoading(boolean active) {
        binding.progress.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFileClick(FileData fileData) {
        // Parent entries are directories too, so clicking one loads the parent folder.
        if (fileData.isDirectory()) {
            loadFolder(fileData);
        } else {
            notify(fileData.getPath());
        }
    }

    public void updateItems(String parent, List<FileData> items) {
        // The extra slot is for the optional parent entry.
        final List<FileData> sortedItems = new ArrayList<>(items.size() + 1);
        sortedItems.addAll(items);
        // Uses case-sensitive String order, so "Zeta" sorts before "alpha".
        Collections.sort(sortedItems, (f1, f2) -> f1.getName().compareTo(f2.getName()));
        // The parent entry has a null name, so it is added after sorting to keep it out of the
        // name comparison.
        if (parent != null) {
            sortedItems.add(0, new FileData(parent));
        }
        adapter.updateItems(sortedItems);
        updateTitle();
    }

    protected void updateTitle() {
        binding.path.setText(getCurrentPath());
    }

    private void notify(String newFolder) {
        // The activity is checked first. If neither the activity nor the parent fragment
        // implements FileResult, the selection is dropped.
        if (getActivity() instanceof FileResult) {
            ((FileResult) getActivity()).onFileSelected(newFolder, getTag());
        } else if (getParentFragment() instanceof FileResult) {
            ((FileResult) getParentFragment()).onFileSelected(newFolder, getTag());
        }
    }

    public interface FileResult {
        void onFileSelected(String folder, String tag);
    }
}
