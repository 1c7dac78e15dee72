package com.raizlabs.android.dbflow.converter;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): turns a model field into
 * the value stored in its column and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
