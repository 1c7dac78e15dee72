package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): the conditions of a query,
 * joined by AND, and the calls that run it.
 */
public class Where<T> {

    private final Select select;
    private final Class<T> table;
    private final ConditionGroup conditions = ConditionGroup.clause();

    Where(Select select, Class<T> table, SQLOperator... conditions) {
        this.select = select;
        this.table = table;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase())) {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        }
        return models;
    }

    /**
     * Returns the first matching row, or null when none matches.
     */
    public T querySingle() {
        try (Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase())) {
            return cursor.moveToFirst() ? load(cursor) : null;
        }
    }

    /**
     * Reads the first column of the first row, as selected by Method.count().
     */
    public long count(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private T load(Cursor cursor) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        T model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    private Cursor query(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder(select.getQuery())
                .append(" FROM ").append(FlowManager.getTableName(table));
        List<String> args = new ArrayList<>();
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }
}
