/*
 * Keeps files that have subtitles, dropping any file whose cam flag is set.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class WithSubtitlesFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return napiFile.isSubtitles() && !napiFile.isCam();
    }
}
