/*
 * Keeps files already viewed, dropping any file whose cam flag is set.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class ViewedFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return napiFile.isViewed() && !napiFile.isCam();
    }
}
