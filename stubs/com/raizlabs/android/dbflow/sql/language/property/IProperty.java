package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): something a query can
 * select.
 */
public interface IProperty {

    String getQuery();
}
