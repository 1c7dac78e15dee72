/*
 * Maps MovieInfo objects to and from the MovieInfo SQLite table for the ORM's ModelAdapter base.
 * Writes go through bindToInsertValues, which fills ContentValues, or bindToInsertStatement, which
 * fills a positional statement; both follow the column order of the insert query. Reads go through
 * loadFromCursor. The movieLinks SparseArray is stored as TEXT by one shared
 * SparseArrayTypeConverter in both directions. Column metadata and property lookup come from
 * MovieInfo_Table, and existence checks count rows whose id matches the model's primary key.
 */
package pl.alvolin.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import pl.alvolin.core.converters.SparseArrayTypeConverter;

public final class MovieInfo_Adapter extends ModelAdapter<MovieInfo> {

  /**
   * One converter instance serves every write and read of movieLinks, turning the SparseArray into
   * a String for the TEXT column and back.
   */
  private final SparseArrayTypeConverter typeConverterSparseArrayTypeConverter = new SparseArrayTypeConverter();

  public MovieInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MovieInfo> getModelClass() {
    return MovieInfo.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted to match the quoted identifiers used in the query strings below.
    return "`MovieInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MovieInfo_Table.getAllColumnProperties();
  }

  /**
   * Puts every column under its cursor key. A null reference field becomes an explicit NULL entry
   * rather than a missing key, so the values always carry all 11 columns.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, MovieInfo model) {
     if (model.id != null) {
      values.put(MovieInfo_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(MovieInfo_Table.id.getCursorKey());
    }

    if (model.title != null) {
      values.put(MovieInfo_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(MovieInfo_Table.title.getCursorKey());
    }

    // rate is a primitive float and cannot be null, so it is always written with no null branch.
    values.put(MovieInfo_Table.rate.getCursorKey(), model.rate);

    if (model.year != null) {
      values.put(MovieInfo_Table.year.getCursorKey(), model.year);
    } else {
      values.putNull(MovieInfo_Table.year.getCursorKey());
    }

    if (model.country != null) {
      values.put(MovieInfo_Table.country.getCursorKey(), model.country);
    } else {
      values.putNull(MovieInfo_Table.country.getCursorKey());
    }

    if (model.genre != null) {
      values.put(MovieInfo_Table.genre.getCursorKey(), model.genre);
    } else {
      values.putNull(MovieInfo_Table.genre.getCursorKey());
    }

    if (model.direction != null) {
      values.put(MovieInfo_Table.direction.getCursorKey(), model.direction);
    } else {
      values.putNull(MovieInfo_Table.direction.getCursorKey());
    }

    if (model.screenplay != null) {
      values.put(MovieInfo_Table.screenplay.getCursorKey(), model.screenplay);
    } else {
      values.putNull(MovieInfo_Table.screenplay.getCursorKey());
    }

    if (model.cinematography != null) {
      values.put(MovieInfo_Table.cinematography.getCursorKey(), model.cinematography);
    } else {
      values.putNull(MovieInfo_Table.cinematography.getCursorKey());
    }

    if (model.music != null) {
      values.put(MovieInfo_Table.music.getCursorKey(), model.music);
    } else {
      values.putNull(MovieInfo_Table.music.getCursorKey());
    }

    // Conversion runs only for a non-null array; if the converter itself returns null, the column
    // is still written as NULL.
    java.lang.String refmovieLinks = null;
    if (model.movieLinks != null) {
        refmovieLinks = typeConverterSparseArrayTypeConverter.getDBValue(model.movieLinks);
      }
    if (refmovieLinks != null) {
      values.put(MovieInfo_Table.movieLinks.getCursorKey(), refmovieLinks);
    } else {
      values.putNull(MovieInfo_Table.movieLinks.getCursorKey());
    }

  }

  /**
   * Insert and update share one mapping, including the primary key id.
   */
  @Override
  public final void bindToContentValues(ContentValues values, MovieInfo model) {
      bindToInsertValues(values, model);
  }

  /**
   * Binds the 11 columns at positions start+1 through start+11, in the same order as the column
   * list in getInsertStatementQuery. For example, with start 0, title goes to placeholder 2 and
   * movieLinks to 11. Reordering one side without the other would put values into the wrong
   * columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MovieInfo model, int start) {
     if (model.id != null) {
      statement.bindString(1 + start, model.id);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.title != null) {
      statement.bindString(2 + start, model.title);
    } else {
      statement.bindNull(2 + start);
    }

    // The float field is bound as a double; the column type is REAL.
    statement.bindDouble(3 + start, model.rate);

    if (model.year != null) {
      statement.bindString(4 + start, model.year);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.country != null) {
      statement.bindString(5 + start, model.country);
    } else {
      statement.bindNull(5 + start);
    }

    if (model.genre != null) {
      statement.bindString(6 + start, model.genre);
    } else {
      statement.bindNull(6 + start);
    }

    if (model.direction != null) {
      statement.bindString(7 + start, model.direction);
    } else {
      statement.bindNull(7 + start);
    }

    if (model.screenplay != null) {
      statement.bindString(8 + start, model.screenplay);
    } else {
      statement.bindNull(8 + start);
    }

    if (model.cinematography != null) {
      statement.bindString(9 + start, model.cinematography);
    } else {
      statement.bindNull(9 + start);
    }

    if (model.music != null) {
      statement.bindString(10 + start, model.music);
    } else {
      statement.bindNull(10 + start);
    }

    java.lang.String refmovieLinks = null;
    if (model.movieLinks != null) {
        refmovieLinks = typeConverterSparseArrayTypeConverter.getDBValue(model.movieLinks);
      }
    if (refmovieLinks != null) {
      statement.bindString(11 + start, refmovieLinks);
    } else {
      statement.bindNull(11 + start);
    }

  }

  /**
   * Offset 0, so binding starts at placeholder 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, MovieInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MovieInfo`(`id`,`title`,`rate`,`year`,`country`,`genre`,`direction`,`screenplay`,`cinematography`,`music`,`movieLinks`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, so a statement compiled from either takes the same bindings.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MovieInfo`(`id`,`title`,`rate`,`year`,`country`,`genre`,`direction`,`screenplay`,`cinematography`,`music`,`movieLinks`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, and IF NOT EXISTS lets this run against an existing table without
    // error. Only rate is REAL; movieLinks holds the converter's string form.
    return "CREATE TABLE IF NOT EXISTS `MovieInfo`(`id` TEXT,`title` TEXT,`rate` REAL,`year` TEXT,`country` TEXT,`genre` TEXT,`direction` TEXT,`screenplay` TEXT,`cinematography` TEXT,`music` TEXT,`movieLinks` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Each column is found by name, not position, so a cursor with fewer columns or another column
   * order still loads. A missing column (index -1) or an SQL NULL resets the field to null, or
   * rate to 0f, so nothing from a previous load is left in a reused model.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MovieInfo model) {
     int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_rate = cursor.getColumnIndex("rate");
    if (index_rate != -1 && !cursor.isNull(index_rate)) {
      // Read back with getFloat to match the float field.
      model.rate = cursor.getFloat(index_rate);
    } else {
      model.rate = 0f;
    }
    int index_year = cursor.getColumnIndex("year");
    if (index_year != -1 && !cursor.isNull(index_year)) {
      model.year = cursor.getString(index_year);
    } else {
      model.year = null;
    }
    int index_country = cursor.getColumnIndex("country");
    if (index_country != -1 && !cursor.isNull(index_country)) {
      model.country = cursor.getString(index_country);
    } else {
      model.country = null;
    }
    int index_genre = cursor.getColumnIndex("genre");
    if (index_genre != -1 && !cursor.isNull(index_genre)) {
      model.genre = cursor.getString(index_genre);
    } else {
      model.genre = null;
    }
    int index_direction = cursor.getColumnIndex("direction");
    if (index_direction != -1 && !cursor.isNull(index_direction)) {
      model.direction = cursor.getString(index_direction);
    } else {
      model.direction = null;
    }
    int index_screenplay = cursor.getColumnIndex("screenplay");
    if (index_screenplay != -1 && !cursor.isNull(index_screenplay)) {
      model.screenplay = cursor.getString(index_screenplay);
    } else {
      model.screenplay = null;
    }
    int index_cinematography = cursor.getColumnIndex("cinematography");
    if (index_cinematography != -1 && !cursor.isNull(index_cinematography)) {
      model.cinematography = cursor.getString(index_cinematography);
    } else {
      model.cinematography = null;
    }
    int index_music = cursor.getColumnIndex("music");
    if (index_music != -1 && !cursor.isNull(index_music)) {
      model.music = cursor.getString(index_music);
    } else {
      model.music = null;
    }
    int index_movieLinks = cursor.getColumnIndex("movieLinks");
    if (index_movieLinks != -1 && !cursor.isNull(index_movieLinks)) {
      // The stored string goes back through the same converter used when writing to rebuild the
      // SparseArray.
      model.movieLinks = typeConverterSparseArrayTypeConverter.getModelValue(cursor.getString(index_movieLinks));
    } else {
      model.movieLinks = null;
    }
  }

  /**
   * Runs a COUNT query with the primary-key clause and treats any count above zero as existing.
   */
  @Override
  public final boolean exists(MovieInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(MovieInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  /**
   * The key is id alone, so the clause holds a single equality; exists depends on it.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(MovieInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(MovieInfo_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final MovieInfo newInstance() {
    return new MovieInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return MovieInfo_Table.getProperty(name);
  }
}
