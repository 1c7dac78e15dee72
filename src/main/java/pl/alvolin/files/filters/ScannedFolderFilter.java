/*
 * Keeps files whose path MediaFolders reports as inside a media folder. The MediaFolders instance
 * is given once to the constructor and is then asked about each file's path.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.scanner.MediaFolders;

public class ScannedFolderFilter extends AbstractFilter {

    MediaFolders mediaFolders;

    public ScannedFolderFilter(MediaFolders mediaFolders) {
        this.mediaFolders = mediaFolders;
    }


    @Override
    public boolean filter(NapiFile napiFile) {
        return mediaFolders.isInMediaFolder(napiFile.getFilePath());
    }
}
