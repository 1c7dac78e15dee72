/*
 * Holds one typed Property per NapiFile column, named as the columns are, so queries can be built
 * against the table without raw strings. getAllColumnProperties lists them in the same order as
 * the adapter's insert query. getProperty turns a column name back into its Property for the
 * adapter and for PROPERTY_CONVERTER.
 */
package pl.alvolin.core.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class NapiFile_Table {

  /**
   * Resolves names through getProperty, so an unknown name throws IllegalArgumentException here as
   * well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> fileId = new Property(NapiFile.class, "fileId");

  public static final Property<String> filePath = new Property(NapiFile.class, "filePath");

  public static final Property<String> fileName = new Property(NapiFile.class, "fileName");

  public static final Property<String> movieInfo_id = new Property(NapiFile.class, "movieInfo_id");

  /**
   * The boolean columns are declared as generic properties, though their stored form is an INTEGER
   * of 1 or 0.
   */
  public static final Property<Boolean> subtitles = new Property(NapiFile.class, "subtitles");

  public static final Property<Boolean> viewed = new Property(NapiFile.class, "viewed");

  public static final Property<Boolean> sample = new Property(NapiFile.class, "sample");

  public static final Property<Boolean> cam = new Property(NapiFile.class, "cam");

  public static final Property<Boolean> tvSeries = new Property(NapiFile.class, "tvSeries");

  /**
   * season and episode use IntProperty, the int-specific property type, unlike the boolean flags.
   */
  public static final IntProperty season = new IntProperty(NapiFile.class, "season");

  public static final IntProperty episode = new IntProperty(NapiFile.class, "episode");

  public static final Property<Boolean> movieInfoDownloaded = new Property(NapiFile.class, "movieInfoDownloaded");

  /**
   * A new array is built on each call, so a caller may change its copy without affecting later
   * calls.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{fileId, filePath, fileName, movieInfo_id, subtitles, viewed, sample, cam, tvSeries, season, episode, movieInfoDownloaded};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both "season" and "`season`" match the backtick-quoted cases below. The
    // switch compares case-sensitively, so "Season" falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`fileId`":
        return fileId;
      case "`filePath`":
        return filePath;
      case "`fileName`":
        return fileName;
      case "`movieInfo_id`":
        return movieInfo_id;
      case "`subtitles`":
        return subtitles;
      case "`viewed`":
        return viewed;
      case "`sample`":
        return sample;
      case "`cam`":
        return cam;
      case "`tvSeries`":
        return tvSeries;
      case "`season`":
        return season;
      case "`episode`":
        return episode;
      case "`movieInfoDownloaded`":
        return movieInfoDownloaded;
      default:
        // Any name outside these twelve columns ends here with an exception instead of a null
        // return.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
