package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a column of a model's
 * table. Each query reads one table, so the column is named without it.
 */
public abstract class BaseProperty implements IProperty {

    private final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /**
     * The quoted column name, as the SQL and the ContentValues keys use it.
     */
    public String getCursorKey() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return getCursorKey();
    }
}
