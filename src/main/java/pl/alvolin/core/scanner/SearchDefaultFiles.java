/*
 * Scanner that starts a file search from the folders MediaFolders reports, asking for storage read
 * permission first when it is still needed; each folder path becomes a ScannableFile root through
 * DefaultProvider.
 */
package pl.alvolin.core.scanner;

import android.support.annotation.Nullable;

import java.util.List;

import pl.alvolin.core.AlvoLinApplication;
import pl.alvolin.core.files.ScannableFile;
import pl.alvolin.core.files.local.DefaultProvider;
import pl.alvolin.core.utils.PermissionHelper;

import rx.Observable;

public class SearchDefaultFiles extends SearchFiles {

    private final MediaFolders mediaFolders = new MediaFolders();
    private final DefaultProvider defaultProvider = new DefaultProvider();

    @Override
    public void findAll(@Nullable final Callback finishCallback) {
        if (PermissionHelper.shouldAskForStorageReadPermission(AlvoLinApplication.getAppContext())) {
            // The scan starts from the permission callback, once the request has been answered.
            PermissionHelper.askForStoragePermission(granted -> start(finishCallback));
        } else {
            start(finishCallback);
        }
    }

    @Override
    protected List<ScannableFile> getStartFolders() {
        // toList emits a single list, empty when there are no folders, so first() always has a
        // value; order follows the stored set and is not fixed.
        return Observable.from(mediaFolders.getMediaFolders())
                .map(path -> (ScannableFile) defaultProvider.create(path))
                .toList().toBlocking().first();
    }
}
