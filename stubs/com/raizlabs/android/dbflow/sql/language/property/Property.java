package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a column that conditions
 * compare with a value.
 */
public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getCursorKey(), "=", value);
    }

    public Operator<String> like(String value) {
        return new Operator<>(getCursorKey(), "LIKE", value);
    }
}
