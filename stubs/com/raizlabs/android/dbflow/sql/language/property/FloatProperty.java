package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a column of floats.
 */
public class FloatProperty extends BaseProperty {

    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
