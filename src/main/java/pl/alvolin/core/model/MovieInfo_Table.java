/*
 * Declares one typed property per MovieInfo column for building queries. The adapter uses it to
 * list all columns and to resolve a property from a column name. getProperty does that lookup
 * after quoting the name, and PROPERTY_CONVERTER offers the same lookup to a content provider.
 */
package pl.alvolin.core.model;

import android.util.SparseArray;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MovieInfo_Table {
  /**
   * Delegates to getProperty, so an unknown column name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return MovieInfo_Table.getProperty(columnName);
    }
  };

  public static final Property<String> id = new Property<>(MovieInfo.class, "id");

  public static final Property<String> title = new Property<>(MovieInfo.class, "title");

  /**
   * The only column with a numeric property type; float here matches the REAL column.
   */
  public static final FloatProperty rate = new FloatProperty(MovieInfo.class, "rate");

  public static final Property<String> year = new Property<>(MovieInfo.class, "year");

  public static final Property<String> country = new Property<>(MovieInfo.class, "country");

  public static final Property<String> genre = new Property<>(MovieInfo.class, "genre");

  public static final Property<String> direction = new Property<>(MovieInfo.class, "direction");

  public static final Property<String> screenplay = new Property<>(MovieInfo.class, "screenplay");

  public static final Property<String> cinematography = new Property<>(MovieInfo.class, "cinematography");

  public static final Property<String> music = new Property<>(MovieInfo.class, "music");

  /**
   * Typed as a SparseArray, although the column itself stores the converter's text form.
   */
  public static final Property<SparseArray<String>> movieLinks = new Property<>(MovieInfo.class, "movieLinks");

  public static final IProperty[] getAllColumnProperties() {
    // Listed in the same order as the column list of the adapter's insert query.
    return new IProperty[]{id,title,rate,year,country,genre,direction,screenplay,cinematography,music,movieLinks};
  }

  public final static BaseProperty getProperty(String columnName) {
    // Quoting first lets both a bare and a backtick-quoted name reach the same case. For example,
    // "rate" becomes "`rate`" and returns rate.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`rate`": {
        return rate;
      }
      case "`year`": {
        return year;
      }
      case "`country`": {
        return country;
      }
      case "`genre`": {
        return genre;
      }
      case "`direction`": {
        return direction;
      }
      case "`screenplay`": {
        return screenplay;
      }
      case "`cinematography`": {
        return cinematography;
      }
      case "`music`": {
        return music;
      }
      case "`movieLinks`": {
        return movieLinks;
      }
      // Matching is exact, case included, so any other name ends here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
