package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Part of the DBFlow replacement (DBFlow is served by no registry here): only the column-name
 * converter that the generated _Table classes declare.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {

        IProperty fromName(String columnName);
    }
}
