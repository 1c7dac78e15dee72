package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): one column compared with
 * one value, which is bound as a parameter.
 */
public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final T value;

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /**
     * A null value gives "IS NULL". Booleans bind as 1 or 0, the way their INTEGER columns hold
     * them.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column);
        if (value == null) {
            query.append(" IS NULL");
            return;
        }
        query.append(' ').append(operation).append(" ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
