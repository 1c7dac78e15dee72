/*
 * Keeps files not yet viewed, and drops cam files as DefaultFilter does.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class NotViewedFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return !napiFile.isViewed() && !napiFile.isCam();
    }
}
