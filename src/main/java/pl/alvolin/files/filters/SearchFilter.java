package pl.alvolin.files.filters;

import pl.alvolin.core.model.NapiFile;

/**
 * Keeps the files whose shown name contains the query, ignoring case. A null or empty query keeps
 * every file.
 */
public class SearchFilter extends AbstractFilter {

    private String query;

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public boolean filter(NapiFile napiFile) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        String name = napiFile.getName();
        return name != null && name.toLowerCase().contains(query.toLowerCase());
    }
}
