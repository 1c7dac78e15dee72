/*
 * Keeps a sorted list of NapiFile rows for a RecyclerView, plus two sets that subclasses read when
 * binding: the rows the user has selected and the rows showing work in progress. Each mutating
 * method changes these collections, sends the matching RecyclerView change notification and then
 * reports the selected and total counts to the Listener. Subclass view holders pass clicks to
 * onClick and onLongClick. A long press starts or extends multi-select, and a plain tap while
 * anything is selected toggles selection instead of opening the file.
 */
package pl.alvolin.files;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.files.helpers.SortedList;

public abstract class FileAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected SortedList<NapiFile> items = new SortedList<>();
    protected Set<NapiFile> selected = new HashSet<>();
    protected Set<NapiFile> progress = new HashSet<>();
    private Listener listener;
    private Context context;

    public FileAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies row by row, so callers get a snapshot that later adapter changes leave untouched.
     */
    public List<NapiFile> getItems() {
        List<NapiFile> list = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i));
        }

        return list;
    }

    /**
     * Both sets drop the file first so no stale state survives; a negative index means it was not
     * listed, so only the counts are reported.
     */
    public void removeItem(NapiFile napiFile) {
        selected.remove(napiFile);
        progress.remove(napiFile);

        int index = items.remove(napiFile);
        if (index >= 0) {
            notifyItemRemoved(index);
        }

        listener.onSelectionChanged(selected.size(), items.size());
    }

    public void update(List<NapiFile> napiFiles) {
        items.clear();
        items.addAll(napiFiles);

        selected.clear();
        progress.clear();

        notifyDataSetChanged();

        listener.onSelectionChanged(selected.size(), items.size());
    }

    /**
     * Removing then re-adding lets the sorted list place the file anew: oldIndex -1 gives an
     * insert, 3 then 3 an in-place change, and 3 then 5 a move plus a change for the new content.
     */
    public void addOrUpdateItem(NapiFile napiFile) {
        int oldIndex = items.remove(napiFile);
        int newIndex = items.add(napiFile);

        if (oldIndex < 0) {
            notifyItemInserted(newIndex);
        } else if (oldIndex == newIndex) {
            notifyItemChanged(newIndex);
        } else {
            notifyItemMoved(oldIndex, newIndex);
            notifyItemChanged(newIndex);
        }

        listener.onSelectionChanged(selected.size(), items.size());
    }

    protected void onClick(View v, NapiFile napiFile) {
        if (!selected.isEmpty()) {
            onLongClick(napiFile);
        } else {
            listener.onItemClick(v, napiFile);
        }
    }

    /**
     * Compares counts only: with 3 of 5 selected it selects all, with 5 of 5 it clears.
     */
    public void selectOrDeselectAll() {
        if (selected.size() == items.size()) {
            deselectAll();
        } else {
            selectAll();
        }
    }

    public void selectAll() {
        selected.addAll(items.getCollection());

        notifyDataSetChanged();
        listener.onSelectionChanged(selected.size(), items.size());
    }

    public void deselectAll() {
        selected.clear();

        notifyDataSetChanged();
        listener.onSelectionChanged(selected.size(), items.size());
        listener.onMultiSelectStop();
    }

    /**
     * Returns the live set, not a copy, so deselectAll empties what callers hold.
     */
    public Collection<NapiFile> getSelectedFiles() {
        return selected;
    }

    public void startProgress(NapiFile napiFile) {
        progress.add(napiFile);
        notifyItemChanged(items.indexOf(napiFile));
    }

    public void stopProgress(NapiFile napiFile) {
        progress.remove(napiFile);
        notifyItemChanged(items.indexOf(napiFile));
    }

    /**
     * Start fires when the selection was empty before the toggle and stop when it is empty after
     * it, so unselecting the last file ends multi-select.
     */
    protected void onLongClick(NapiFile napiFile) {
        if (selected.isEmpty()) {
            listener.onMultiSelectStart();
        }

        if (selected.contains(napiFile)) {
            selected.remove(napiFile);
        } else {
            selected.add(napiFile);
        }

        if (selected.isEmpty()) {
            listener.onMultiSelectStop();
        }

        listener.onSelectionChanged(selected.size(), items.size());
        notifyItemChanged(items.indexOf(napiFile));
    }

    public interface Listener {
        void onItemClick(View view, NapiFile napiFile);

        void onMultiSelectStart();

        void onSelectionChanged(int selectedItems, int totalItems);

        void onMultiSelectStop();
    }

}
