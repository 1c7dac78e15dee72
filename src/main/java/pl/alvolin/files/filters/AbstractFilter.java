/*
 * Turns a subclass's per-file predicate into list filtering that keeps the matching files in their
 * input order.
 */
package pl.alvolin.files.filters;

import java.util.ArrayList;
import java.util.List;

import pl.alvolin.core.model.NapiFile;

public abstract class AbstractFilter implements Filter {

    @Override
    public List<NapiFile> apply(List<NapiFile> napiFiles) {
        // A new list is built, so the list passed in is only read.
        List<NapiFile> files = new ArrayList<>();
        for (NapiFile napiFile : napiFiles) {
            if (filter(napiFile)) {
                files.add(napiFile);
            }
        }
        return files;
    }
}
