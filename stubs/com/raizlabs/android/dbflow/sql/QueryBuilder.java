package com.raizlabs.android.dbflow.sql;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): quotes SQL names.
 */
public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Puts a name in backquotes unless it already is: "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
