/*
 * A per-file predicate plus a list-wide filtering operation built on that predicate.
 */
package pl.alvolin.files.filters;

import java.util.List;

import pl.alvolin.core.model.NapiFile;

public interface Filter {

    boolean filter(NapiFile napiFile);

    List<NapiFile> apply(List<NapiFile> napiFiles);
}
