/*
 * Describes the AlvoLinDatabase class to DBFlow's DatabaseDefinition: its tables, row adapters and
 * fixed settings. The constructor registers each model with the shared holder and fills the
 * inherited lookup collections. The overridden getters report fixed flags and take the name and
 * version from AlvoLinDatabase constants.
 */
package com.raizlabs.android.dbflow.config;

import pl.alvolin.core.AlvoLinDatabase;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.MovieInfo_Adapter;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.core.model.NapiFile_Adapter;

/**
 * Registers the MovieInfo and NapiFile tables under the database "AlvoLin3", version 1.
 */
public final class AlvoLinDatabaseAlvoLin3_Database extends DatabaseDefinition {

  /**
   * Each model goes into the holder and into three inherited collections: the model list, the
   * table-name-to-class map and the adapter map. A model added without its adapter would have no
   * entry in modelAdapters.
   */
  public AlvoLinDatabaseAlvoLin3_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(MovieInfo.class, this);
    holder.putDatabaseForTable(NapiFile.class, this);
    models.add(MovieInfo.class);
    modelTableNames.put("MovieInfo", MovieInfo.class);
    modelAdapters.put(MovieInfo.class, new MovieInfo_Adapter(holder, this));
    models.add(NapiFile.class);
    modelTableNames.put("NapiFile", NapiFile.class);
    modelAdapters.put(NapiFile.class, new NapiFile_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return AlvoLinDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Reports foreign-key support as enabled for this database.
    return true;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    return AlvoLinDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return AlvoLinDatabase.NAME;
  }
}
