package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class NetworkFolderFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return napiFile.getFilePath().startsWith("smb://");
    }
}
