/*
 * Lets the user edit the list of folders scanned for media. The activity copies the folders from
 * MediaFolders into the adapter's list, which then holds the current state. Each change (a folder
 * picked in the explorer dialog, a row removed, or an undo) writes the adapter's whole list back
 * through saveScannedFolders. Removing a row shows a snackbar whose undo action re-adds the path.
 */
package pl.alvolin.settings.folders;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

import pl.alvolin.PermissionHandlerActivity;
import pl.alvolin.R;
import pl.alvolin.common.SnackbarUtils;
import pl.alvolin.core.scanner.MediaFolders;
import pl.alvolin.databinding.ActivityScannedFoldersBinding;
import pl.alvolin.explorer.ExploreFragment;
import pl.alvolin.explorer.FileExplorerFragment;

public class ScannedFoldersActivity extends PermissionHandlerActivity implements ExploreFragment.FileResult {

   ActivityScannedFoldersBinding binding;
   MediaFolders mediaFolders;
   FoldersAdapter foldersAdapter;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = DataBindingUtil.setContentView(this, R.layout.activity_scanned_folders);
      setSupportActionBar(binding.toolbarLayout.toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      mediaFolders = new MediaFolders();

      // Passes a copy, so adapter edits stay apart from the returned collection until
      // saveFolderList writes them back.
      foldersAdapter = new FoldersAdapter(new ArrayList<>(mediaFolders.getMediaFolders()));
      foldersAdapter.setItemChangeListener(folder -> {
         showFolderRemovedInfo(folder);
         saveFolderList();
      });

      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
      binding.recyclerView.setAdapter(foldersAdapter);

      binding.add.setOnClickListener(v -> addFolder());
   }

   private void showFolderRemovedInfo(String folder) {
      // Keeps only the last path segment: "/storage/emulated/0/Music" gives "Music". A path with
      // no slash gives lastIndexOf -1, so the substring starts at 0 and the whole string is shown.
      String folderName = folder.substring(folder.lastIndexOf("/") + 1);
      Snackbar snackbar = SnackbarUtils.make(binding.getRoot(), getString(R.string.folder_was_removed, folderName), Snackbar.LENGTH_LONG);
      // Undo action puts the removed folder back and persists the list
      snackbar.setAction(R.string.revert, view -> {
         // The restored folder is appended at the end, not at its old position. If it was re-added
         // in the meantime, the duplicate check leaves the list unchanged.
         foldersAdapter.add(folder);
         saveFolderList();
      });

      snackbar.show();
   }

   private void addFolder() {
      // Opens the explorer dialog at the external storage root. The chosen path comes back through
      // onFileSelected.
      FileExplorerFragment.newInstance(Environment.getExternalStorageDirectory().getPath()).show(getSupportFragmentManager(), FileExplorerFragment.class.getSimpleName());
   }

   @Override
   public void onFileSelected(String path, String tag) {
      // A path that is already listed is ignored by add, but the list is still saved.
      foldersAdapter.add(path);
      saveFolderList();
   }

   private void saveFolderList() {
      mediaFolders.saveScannedFolders(foldersAdapter.getFolders());
   }
}
