/*
 * Shows a list of file entries as rows, each built from a data-bound layout that receives the
 * entry and the shared click listener. updateItems swaps the list and redraws all rows.
 */
package pl.alvolin.explorer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.alvolin.databinding.ViewFileFolderBinding;

/**
 * Rows of the folder picker: the parent entry, folders and files. A click goes to the listener.
 */
public class ExplorerAdapter extends RecyclerView.Adapter<ExplorerAdapter.ViewHolder> {

    public interface ClickListener {
        void onFileClick(FileData fileData);
    }

    private List<FileData> items = new ArrayList<>();
    /**
     * Stays null if setClickListener is never called; each row receives whatever listener is set
     * at the moment it is bound.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void updateItems(List<FileData> items) {
        // Keeps the caller's list itself rather than a copy, so passing a null list makes
        // getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewFileFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setData(items.get(position));
        holder.binding.setListener(clickListener);
        // Applies the new entry right away so a recycled row does not show the previous one.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewFileFolderBinding binding;

        public ViewHolder(ViewFileFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
