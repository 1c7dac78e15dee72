/*
 * Scans the configured SMB share through the SearchFiles machinery. The single start folder is the
 * network path from NetworkSettings, resolved by SmbProvider.
 */
package pl.alvolin.providers.smb;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import pl.alvolin.core.files.ScannableFile;
import pl.alvolin.core.scanner.SearchFiles;
import pl.alvolin.settings.NetworkSettings;

public class SearchSmbFile extends SearchFiles {

    NetworkSettings networkSettings;
    SmbProvider smbProvider;

    public SearchSmbFile(Context context) {
        networkSettings = new NetworkSettings(context);
        smbProvider = new SmbProvider();
    }

    @Override
    public void findAll(@Nullable Callback finishCallback) {
        start(finishCallback);
    }

    @Override
    protected List<ScannableFile> getStartFolders() {
        // With no network settings saved, the empty list gives the scan nothing to visit. The cast
        // relies on SmbProvider.create building an SmbFile.
        return !networkSettings.isNetworkConfigured() ?
                Collections.<ScannableFile>emptyList() :
                Collections.<ScannableFile>singletonList(
                        (ScannableFile) smbProvider.create(networkSettings.getPath()));
    }

    @Override
    protected int getMaxConcurrentOperations() {
        // For example, a device reporting 4 processors allows 4 concurrent operations.
        return Runtime.getRuntime().availableProcessors();
    }
}
