/*
 * Keeps sample files, dropping any file whose cam flag is set.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class SampleFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return napiFile.isSample() && !napiFile.isCam();
    }
}
