/*
 * Keeps every file whose cam flag is not set, rejecting exactly what CamFilter accepts.
 */
package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

public class DefaultFilter extends AbstractFilter {

    @Override
    public boolean filter(NapiFile napiFile) {
        return !napiFile.isCam();
    }
}
