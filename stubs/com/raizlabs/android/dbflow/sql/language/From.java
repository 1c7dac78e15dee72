package com.raizlabs.android.dbflow.sql.language;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): the table a query reads.
 */
public class From<T> {

    private final Select select;
    private final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(select, table, conditions);
    }
}
