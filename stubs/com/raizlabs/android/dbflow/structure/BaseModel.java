package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): a model that saves and
 * deletes its own row through its class's adapter.
 */
public class BaseModel {

    /**
     * Inserts the row, or updates the row with the same primary key.
     */
    @SuppressWarnings("unchecked")
    public void save() {
        getModelAdapter().save(this);
    }

    @SuppressWarnings("unchecked")
    public void delete() {
        getModelAdapter().delete(this);
    }

    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }

    private ModelAdapter getModelAdapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
