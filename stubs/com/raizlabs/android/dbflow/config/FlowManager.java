package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): loads the app's generated
 * holder and finds the database and the adapter of each model class.
 */
public final class FlowManager {

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Registers the generated databases and opens each one's helper; the files are opened on first
     * use.
     */
    public static void init(FlowConfig config) {
        holder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
            database.init(config.context);
        }
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
