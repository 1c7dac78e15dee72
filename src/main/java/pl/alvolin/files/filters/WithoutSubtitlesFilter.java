/*
 * Keeps files without subtitles and drops cam files, so this filter and WithSubtitlesFilter split
 * the non-cam files between them.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class WithoutSubtitlesFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return !napiFile.isSubtitles() && !napiFile.isCam();
    }
}
