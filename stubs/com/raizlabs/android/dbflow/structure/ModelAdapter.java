package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): the generated adapter of a
 * model fills these in; save and delete use them on the model's database.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract BaseProperty getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    /**
     * Updates the row with the model's primary key, or inserts one when there is none.
     */
    public void save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        if (exists(model, wrapper)) {
            ContentValues values = new ContentValues();
            bindToContentValues(values, model);
            List<String> args = new ArrayList<>();
            wrapper.update(getTableName(), values, getPrimaryWhere(model, args), args.toArray(new String[0]));
        } else {
            DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
            try {
                bindToStatement(statement, model);
                // The row id that executeInsert returns is dropped, so an autoincrement key is not
                // copied back into the model, as DBFlow does after an insert.
                statement.executeInsert();
            } finally {
                statement.close();
            }
        }
    }

    public void delete(T model) {
        List<String> args = new ArrayList<>();
        // The model's autoincrement key is left as it is, while DBFlow resets it to zero after a
        // delete.
        databaseDefinition.getWritableDatabase()
                .delete(getTableName(), getPrimaryWhere(model, args), args.toArray(new String[0]));
    }

    private String getPrimaryWhere(T model, List<String> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }
}
