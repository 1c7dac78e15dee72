/*
 * Holds the database name and schema version as shared constants.
 */
package pl.alvolin.core;

public class AlvoLinDatabase {

    public static final String NAME = "AlvoLin3";

    public static final int VERSION = 1;
}
