/*
 * Shows a list of folder path strings in a RecyclerView, binding each row through data binding.
 * The list passed to the constructor is stored by reference, so getFolders returns that same list
 * and sees every add and remove. add appends only paths not already present. removeFolder deletes
 * the first matching entry, notifies the view, then reports the name to the listener set through
 * setItemChangeListener.
 */
package pl.alvolin.settings.folders;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.alvolin.R;
import pl.alvolin.databinding.ViewScannedFolderBinding;

public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ViewHolder> {

   public interface ItemChangeListener {
      void onItemRemoved(String folderName);
   }

   List<String> folders = new ArrayList<>();
   ItemChangeListener itemChangeListener;

   public FoldersAdapter(List<String> folders) {
      this.folders = folders;
   }

   public void setItemChangeListener(ItemChangeListener itemChangeListener) {
      this.itemChangeListener = itemChangeListener;
   }

   @Override
   public FoldersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_scanned_folder, parent, false);
      return new ViewHolder(v);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      String folder = folders.get(position);

      holder.binding.setName(folder);
      // Hands this adapter to the row binding as a variable alongside the name.
      holder.binding.setAdapter(this);
      // Applies the bound values right away, so a recycled row never briefly shows the previous
      // folder's name.
      holder.binding.executePendingBindings();
   }

   @Override
   public int getItemCount() {
      return folders.size();
   }

   public void add(String folder) {
      // contains compares with equals, so re-adding an existing path changes nothing and sends no
      // notification.
      if (!folders.contains(folder)) {
         folders.add(folder);
         // The new entry is last: a list of 3 grows to 4 and position 3 is reported.
         notifyItemInserted(folders.size() - 1);
      }
   }

   public List<String> getFolders() {
      return folders;
   }

   public void removeFolder(String name) {
      int index = folders.indexOf(name);
      if (index != -1) {
         folders.remove(index);
         // Uses the index found before removal so the view animates the correct row.
         notifyItemRemoved(index);
         itemChangeListener.onItemRemoved(name);
      }
   }

   public static class ViewHolder extends RecyclerView.ViewHolder {

      ViewScannedFolderBinding binding;

      public ViewHolder(View itemView) {
         super(itemView);
         binding = DataBindingUtil.bind(itemView);
      }
   }
}
