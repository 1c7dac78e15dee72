/*
 * Browses local directories, listing the visible subfolders of the current path. The path is kept
 * in the fragment arguments, so onResume reopens the last folder shown. loadFolder moves up to the
 * parent when a folder can neither be found nor created. When a folder cannot be read, it asks for
 * storage permission and retries once permission is granted. Otherwise it hands the subfolders and
 * the parent path to updateItems.
 */
package pl.alvolin.explorer;

import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.alvolin.R;
import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.utils.PermissionHelper;

public class FileExplorerFragment extends ExploreFragment {
    private static final String PATH_KEY = "PATH";
    private String currentPath;

    public static FileExplorerFragment newInstance(String folderPath) {
        final FileExplorerFragment explorerFragment = new FileExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PATH_KEY, folderPath);
        explorerFragment.setArguments(bundle);
        return explorerFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFolder(getArguments().getString(PATH_KEY));
    }

    @Override
    protected void loadFolder(FileData fileData) {
        loadFolder(fileData.getPath());
    }

    @Override
    protected String getCurrentPath() {
        return currentPath;
    }

    private void loadFolder(String folderPath) {
        // Saving the path in the arguments lets onResume reload this folder later.
        getArguments().putString(PATH_KEY, folderPath);
        currentPath = folderPath;
        File pathFile = new File(folderPath);
        // A missing folder is created first. If creation fails, the search moves up one level and
        // repeats, for example from /a/b/c to /a/b.
        if (!pathFile.exists() && !pathFile.mkdirs()) {
            loadFolder(pathFile.getParent());
        } else {
            if (!pathFile.canRead()) {
                if (PermissionHelper.shouldAskForStorageReadPermission(AlvoLinApplication.getAppContext())) {
                    askForPermissions(pathFile);
                } else {
                    accessDeniedForFile(pathFile);
                }
            } else {
                // Only directories whose names do not start with a dot are listed, so plain files
                // never appear.
                File[] files = pathFile.listFiles(pathname -> pathname.isDirectory() && !pathname.getName().startsWith("."));
                List<FileData> input = new ArrayList<>();
                // A regular file or a failed listing gives null, which lists nothing.
                for (File file : files != null ? files : new File[0]) {
                    FileData fileData = new FileData(file.getPath(), true, file.getName());
                    input.add(fileData);
                }
                // getParent returns null at the filesystem root, so no parent entry is added
                // there.
                updateItems(pathFile.getParent(), input);
            }
        }
    }

    private void askForPermissions(final File pathFile) {
        // On grant, this reloads currentPath rather than pathFile. The two match unless another
        // load ran in between.
        PermissionHelper.askForStoragePermission(granted -> {
            if (granted) {
                loadFolder(currentPath);
            } else {
                accessDeniedForFile(pathFile);
            }
        });
    }

    private void accessDeniedForFile(File pathFile) {
        // Falls back to the parent folder and then shows a short toast.
        loadFolder(pathFile.getParent());
        Toast.makeText(getContext(), R.string.dir_access_denied, Toast.LENGTH_SHORT).show();
    }
}
