/*
 * Keeps only files whose cam flag is set, the opposite of DefaultFilter.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class CamFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return napiFile.isCam();
    }
}
