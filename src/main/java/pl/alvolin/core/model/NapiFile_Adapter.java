/*
 * Maps NapiFile objects to and from rows of the NapiFile SQLite table for the DBFlow ModelAdapter
 * machinery. Writes go through either ContentValues or a prepared statement. The statement's
 * twelve parameters follow the column order of the insert query. Reads copy a Cursor row back into
 * a model and fetch the linked MovieInfo with a separate query. Rows are identified solely by
 * filePath, which is the table's primary key and the only column in the condition that exists
 * uses, while column lookups by name are delegated to NapiFile_Table.
 */
package pl.alvolin.core.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class NapiFile_Adapter extends ModelAdapter<NapiFile> {

  /**
   * Only the database definition is passed to the superclass; the holder argument is accepted but
   * not used here.
   */
  public NapiFile_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NapiFile> getModelClass() {
    return NapiFile.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back already wrapped in backticks, the same form used inside the query
    // strings below.
    return "`NapiFile`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return NapiFile_Table.getProperty(columnName);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return NapiFile_Table.getAllColumnProperties();
  }

  /**
   * Fills values keyed by each column's cursor key. Null strings become explicit NULL entries
   * rather than being skipped, so every one of the twelve columns always gets an entry.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, NapiFile model) {

    if (model.fileId != null) {
      values.put(NapiFile_Table.fileId.getCursorKey(), model.fileId);
    } else {
      values.putNull(NapiFile_Table.fileId.getCursorKey());
    }

    if (model.filePath != null) {
      values.put(NapiFile_Table.filePath.getCursorKey(), model.filePath);
    } else {
      values.putNull(NapiFile_Table.filePath.getCursorKey());
    }

    if (model.fileName != null) {
      values.put(NapiFile_Table.fileName.getCursorKey(), model.fileName);
    } else {
      values.putNull(NapiFile_Table.fileName.getCursorKey());
    }


    // The link to MovieInfo is stored only as its id. A missing movieInfo object and one whose id
    // is null both end up as a NULL movieInfo_id.
    if (model.movieInfo != null) {
      if (model.movieInfo.id != null) {
        values.put(NapiFile_Table.movieInfo_id.getCursorKey(), model.movieInfo.id);
      } else {
        values.putNull(NapiFile_Table.movieInfo_id.getCursorKey());
      }


    } else {
      values.putNull("`movieInfo_id`");
    }

    // Booleans are stored as integers 1 or 0, matching the INTEGER columns in the creation query;
    // season and episode are stored as plain ints.
    values.put(NapiFile_Table.subtitles.getCursorKey(), model.subtitles ? 1 : 0);
    values.put(NapiFile_Table.viewed.getCursorKey(), model.viewed ? 1 : 0);
    values.put(NapiFile_Table.sample.getCursorKey(), model.sample ? 1 : 0);
    values.put(NapiFile_Table.cam.getCursorKey(), model.cam ? 1 : 0);
    values.put(NapiFile_Table.tvSeries.getCursorKey(), model.tvSeries ? 1 : 0);
    values.put(NapiFile_Table.season.getCursorKey(), model.season);
    values.put(NapiFile_Table.episode.getCursorKey(), model.episode);
    values.put(NapiFile_Table.movieInfoDownloaded.getCursorKey(), model.movieInfoDownloaded ? 1 : 0);
  }

  /**
   * Uses the same content as for insert, including the filePath key column.
   */
  @Override
  public final void bindToContentValues(ContentValues values, NapiFile model) {
    bindToInsertValues(values, model);
  }

  /**
   * The value for parameter n of the insert query is bound at index n + start, so with start 0
   * fileId goes to index 1 and movieInfoDownloaded to index 12. Reordering these calls without
   * changing the query's column list would put values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NapiFile model, int start) {
    if (model.fileId != null) {
      statement.bindString(1 + start, model.fileId);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.filePath != null) {
      statement.bindString(2 + start, model.filePath);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.fileName != null) {
      statement.bindString(3 + start, model.fileName);
    } else {
      statement.bindNull(3 + start);
    }

    if (model.movieInfo != null) {
      if (model.movieInfo.id != null) {
        statement.bindString(4 + start, model.movieInfo.id);
      } else {
        statement.bindNull(4 + start);
      }
    } else {
      statement.bindNull(4 + start);
    }

    statement.bindLong(5 + start, model.subtitles ? 1L : 0L);
    statement.bindLong(6 + start, model.viewed ? 1L : 0L);
    statement.bindLong(7 + start, model.sample ? 1L : 0L);
    statement.bindLong(8 + start, model.cam ? 1L : 0L);
    statement.bindLong(9 + start, model.tvSeries ? 1L : 0L);
    // bindLong widens the int season and episode values, so any int value is kept unchanged.
    statement.bindLong(10 + start, model.season);
    statement.bindLong(11 + start, model.episode);
    statement.bindLong(12 + start, model.movieInfoDownloaded ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NapiFile model) {
    // An offset of zero makes the first parameter index 1, the lowest index SQLite statements
    // accept.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NapiFile`(`fileId`,`filePath`,`fileName`,`movieInfo_id`,`subtitles`,`viewed`,`sample`,`cam`,`tvSeries`,`season`,`episode`,`movieInfoDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery, so prepared statements and plain inserts share the
    // same twelve placeholders that bindToInsertStatement fills.
    return "INSERT INTO `NapiFile`(`fileId`,`filePath`,`fileName`,`movieInfo_id`,`subtitles`,`viewed`,`sample`,`cam`,`tvSeries`,`season`,`episode`,`movieInfoDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because filePath is the primary key, two files with the same path cannot both be stored. The
    // MovieInfo table name is looked up at runtime, and ON DELETE RESTRICT declares that a
    // MovieInfo row still referenced by a file may not be deleted.
    return "CREATE TABLE IF NOT EXISTS `NapiFile`(`fileId` TEXT,`filePath` TEXT,`fileName` TEXT,`movieInfo_id` TEXT,`subtitles` INTEGER,`viewed` INTEGER,`sample` INTEGER,`cam` INTEGER,`tvSeries` INTEGER,`season` INTEGER,`episode` INTEGER,`movieInfoDownloaded` INTEGER, PRIMARY KEY(`filePath`), FOREIGN KEY(`movieInfo_id`) REFERENCES " + FlowManager.getTableName(MovieInfo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT);";
  }

  /**
   * Columns are looked up by unquoted name. A column absent from the cursor (index -1) or holding
   * NULL resets its field to null, false or 0, so a cursor with only some columns still leaves
   * every other field assigned.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, NapiFile model) {
    int index_fileId = cursor.getColumnIndex("fileId");
    if (index_fileId != -1 && !cursor.isNull(index_fileId)) {
      model.fileId = cursor.getString(index_fileId);
    } else {
      model.fileId = null;
    }

    int index_filePath = cursor.getColumnIndex("filePath");
    if (index_filePath != -1 && !cursor.isNull(index_filePath)) {
      model.filePath = cursor.getString(index_filePath);
    } else {
      model.filePath = null;
    }

    int index_fileName = cursor.getColumnIndex("fileName");
    if (index_fileName != -1 && !cursor.isNull(index_fileName)) {
      model.fileName = cursor.getString(index_fileName);
    } else {
      model.fileName = null;
    }

    // Unlike the other fields, movieInfo is left untouched when the id column is missing or NULL,
    // so a reused model keeps its previous MovieInfo. Otherwise one extra query per row loads the
    // MovieInfo whose id matches.
    int index_movieInfo_id = cursor.getColumnIndex("movieInfo_id");
    if (index_movieInfo_id != -1 && !cursor.isNull(index_movieInfo_id)) {
      model.movieInfo = new Select().from(MovieInfo.class)
          .where().and(MovieInfo_Table.id.eq(cursor.getString(index_movieInfo_id))).querySingle();
    }

    int index_subtitles = cursor.getColumnIndex("subtitles");
    if (index_subtitles != -1 && !cursor.isNull(index_subtitles)) {
      // Only the exact value 1 reads as true; a stored 2 or -1 gives false.
      model.subtitles = cursor.getInt(index_subtitles) == 1;
    } else {
      model.subtitles = false;
    }

    int index_viewed = cursor.getColumnIndex("viewed");
    if (index_viewed != -1 && !cursor.isNull(index_viewed)) {
      model.viewed = cursor.getInt(index_viewed) == 1;
    } else {
      model.viewed = false;
    }

    int index_sample = cursor.getColumnIndex("sample");
    if (index_sample != -1 && !cursor.isNull(index_sample)) {
      model.sample = cursor.getInt(index_sample) == 1;
    } else {
      model.sample = false;
    }

    int index_cam = cursor.getColumnIndex("cam");
    if (index_cam != -1 && !cursor.isNull(index_cam)) {
      model.cam = cursor.getInt(index_cam) == 1;
    } else {
      model.cam = false;
    }

    int index_tvSeries = cursor.getColumnIndex("tvSeries");
    if (index_tvSeries != -1 && !cursor.isNull(index_tvSeries)) {
      model.tvSeries = cursor.getInt(index_tvSeries) == 1;
    } else {
      model.tvSeries = false;
    }

    int index_season = cursor.getColumnIndex("season");
    if (index_season != -1 && !cursor.isNull(index_season)) {
      model.season = cursor.getInt(index_season);
    } else {
      model.season = 0;
    }

    int index_episode = cursor.getColumnIndex("episode");
    if (index_episode != -1 && !cursor.isNull(index_episode)) {
      model.episode = cursor.getInt(index_episode);
    } else {
      model.episode = 0;
    }

    int index_movieInfoDownloaded = cursor.getColumnIndex("movieInfoDownloaded");
    if (index_movieInfoDownloaded != -1 && !cursor.isNull(index_movieInfoDownloaded)) {
      model.movieInfoDownloaded = cursor.getInt(index_movieInfoDownloaded) == 1;
    } else {
      model.movieInfoDownloaded = false;
    }
  }

  /**
   * Runs a COUNT query restricted to the model's filePath on the given wrapper and reports true
   * for any count above zero.
   */
  @Override
  public final boolean exists(NapiFile model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(NapiFile.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Only filePath identifies a row, matching the table's primary key; no other field plays any
   * part in exists.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(NapiFile model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(NapiFile_Table.filePath.eq(model.filePath));
    return clause;
  }

  @Override
  public final NapiFile newInstance() {
    return new NapiFile();
  }
}
