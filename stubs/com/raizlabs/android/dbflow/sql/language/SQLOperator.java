package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a condition that writes
 * itself into a WHERE clause, each value as a '?' with its argument added to args.
 */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
