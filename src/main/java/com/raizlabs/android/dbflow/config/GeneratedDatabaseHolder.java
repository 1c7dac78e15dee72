package com.raizlabs.android.dbflow.config;

/**
 * Creates every database definition of the app, which maps its tables into this holder.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new AlvoLinDatabaseAlvoLin3_Database(this);
  }
}
