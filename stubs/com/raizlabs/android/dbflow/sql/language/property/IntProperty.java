package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a column of ints.
 */
public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
