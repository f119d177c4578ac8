/*
 * Room opens the database file through the helper that createOpenHelper builds. That helper's
 * delegate makes, drops, checks and opens the four tables, and the invalidation tracker watches
 * the same four table names so observers learn of writes to them. Each DAO getter builds its
 * implementation once, on first call, and hands it this database, through which the DAO runs its
 * statements and transactions. clearAllTables empties all four tables in a single transaction and
 * refuses to run on the main thread. A change to a table's columns must be made alike in
 * createAllTables and onValidateSchema, because a mismatch between them fails the schema check.
 */
package com.landevia.zalrira.android.activity.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.landevia.zalrira.android.activity.database.dao.BookMarksDao;
import com.landevia.zalrira.android.activity.database.dao.BookMarksDao_Impl;
import com.landevia.zalrira.android.activity.database.dao.NewsListDocsDao;
import com.landevia.zalrira.android.activity.database.dao.NewsListDocsDao_Impl;
import com.landevia.zalrira.android.activity.database.dao.QuizItemDao;
import com.landevia.zalrira.android.activity.database.dao.QuizItemDao_Impl;
import com.landevia.zalrira.android.activity.database.dao.QuizListItemDao;
import com.landevia.zalrira.android.activity.database.dao.QuizListItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind AppDatabase, in the form Room's compiler writes it (no annotation processor
 * runs in this build). Room.databaseBuilder finds this class by its name. The four tables hold the
 * rows of NewsListDoc, QuizListingItemDoc, QuizItemDoc and NewsListItemDoc; version 3 matches
 * AppDatabase, and databases of versions 1 and 2 go through its migrations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO, built on the first call of getNewsListDocDao. It is volatile so that a thread
  // reading it without the lock still sees a fully built instance; the next three fields follow
  // the same rule for their getters.
  private volatile NewsListDocsDao _newsListDocsDao;

  private volatile QuizListItemDao _quizListItemDao;

  private volatile QuizItemDao _quizItemDao;

  private volatile BookMarksDao _bookMarksDao;

  // Builds the SupportSQLiteOpenHelper that Room opens the file with. config carries the context,
  // file name, callbacks, migrations and helper factory set on Room.databaseBuilder.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(3) is the schema version this helper opens the file at, and an older file first
    // goes through the migrations held in config. The two strings after the delegate are the
    // identity hashes compared with the one stored in room_master_table whenever the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only on a new file, or after dropAllTables when a destructive migration happens. IF
      // NOT EXISTS keeps a table that is already present from causing an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These 21 columns are exactly what onValidateSchema expects for NewsListingTable. _id is
        // the primary key and the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsListingTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `SHARE_URL` TEXT, `sub_key` TEXT, `AUTHOR` TEXT, PRIMARY KEY(`_id`))");
        // Besides _id, is_downloaded and mock_url are the NOT NULL columns. The DEFAULT '' on
        // mock_url has to stay, since onValidateSchema expects "''" as its default value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizListingTable` (`_id` TEXT NOT NULL, `category` TEXT, `description` TEXT, `imageUrl` TEXT, `price` TEXT, `quesCount` TEXT, `quiztype` TEXT, `spacial_price` TEXT, `subcategory` TEXT, `title` TEXT, `is_downloaded` INTEGER NOT NULL, `mock_url` TEXT NOT NULL DEFAULT '', `row_count` TEXT, PRIMARY KEY(`_id`))");
        // reward_earned is INTEGER NOT NULL, so every row written here needs a value for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizTable` (`_id` TEXT NOT NULL, `ans1` TEXT, `ans2` TEXT, `ans3` TEXT, `ans4` TEXT, `explanation` TEXT, `language_id` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `question_text` TEXT, `quiz_id` TEXT, `title` TEXT, `reward_earned` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // BookMarkTable has the same 21-column count as NewsListingTable and shares most of its
        // columns, but it has doc_type and quiz_correct_answer where NewsListingTable has sub_key
        // and AUTHOR.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookMarkTable` (`_id` TEXT NOT NULL, `LANGUAGE_ID` TEXT, `TITLE` TEXT, `SUMMARY` TEXT, `BODY` TEXT, `PUBLISH_DATE` TEXT, `WHAT` TEXT, `WHEN_VALUE` TEXT, `WHO` TEXT, `WHERE_VALUE` TEXT, `WHY` TEXT, `IMP_CA` TEXT, `PATH` TEXT, `THUMBNAIL_PATH` TEXT, `INDEXED_TYPE` TEXT, `YOUTUBE_VIDEO_ID` TEXT, `QUIZ_ID` TEXT, `URL_TITLE` TEXT, `doc_type` TEXT, `quiz_correct_answer` TEXT, `SHARE_URL` TEXT, PRIMARY KEY(`_id`))");
        // Room's own bookkeeping table, holding the identity hash that is checked on each open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash string passed to RoomOpenHelper below; if
        // the two differ, Room refuses to open the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1574a2aa6228a8afb5bf045feb19c92')");
      }

      // Called when a version change has no migration and destructive fallback is allowed.
      // createAllTables then rebuilds the tables, so every stored article, quiz and bookmark is
      // lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NewsListingTable`");
        db.execSQL("DROP TABLE IF EXISTS `QuizListingTable`");
        db.execSQL("DROP TABLE IF EXISTS `QuizTable`");
        db.execSQL("DROP TABLE IF EXISTS `BookMarkTable`");
        // The callback list is read into a local once. It can be null when no callback was added
        // through the builder, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each registered callback hears of the lost data only after all four tables are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and passes the new database to each registered
      // callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is kept on this instance and change tracking is started on it before
        // any callback's onOpen runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the migration steps. dropFtsSyncTriggers removes Room's FTS content-sync
      // triggers; none of the four tables is an FTS table, so normally there are none to remove.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Each table must match what createAllTables makes (and what the migrations leave behind).
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The map capacity, 21 here, is the column count. Each Column gives name, SQL type, NOT
        // NULL flag, primary-key position (1 for _id, 0 for the rest), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsNewsListingTable = new HashMap<String, TableInfo.Column>(21);
        _columnsNewsListingTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("LANGUAGE_ID", new TableInfo.Column("LANGUAGE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("SUMMARY", new TableInfo.Column("SUMMARY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("BODY", new TableInfo.Column("BODY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("PUBLISH_DATE", new TableInfo.Column("PUBLISH_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("WHAT", new TableInfo.Column("WHAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("WHEN_VALUE", new TableInfo.Column("WHEN_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("WHO", new TableInfo.Column("WHO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("WHERE_VALUE", new TableInfo.Column("WHERE_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("WHY", new TableInfo.Column("WHY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("IMP_CA", new TableInfo.Column("IMP_CA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("THUMBNAIL_PATH", new TableInfo.Column("THUMBNAIL_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("INDEXED_TYPE", new TableInfo.Column("INDEXED_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("YOUTUBE_VIDEO_ID", new TableInfo.Column("YOUTUBE_VIDEO_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("QUIZ_ID", new TableInfo.Column("QUIZ_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("URL_TITLE", new TableInfo.Column("URL_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("SHARE_URL", new TableInfo.Column("SHARE_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("sub_key", new TableInfo.Column("sub_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsListingTable.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices. An index added to
        // the CREATE statement but not here would fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsListingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsListingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsListingTable = new TableInfo("NewsListingTable", _columnsNewsListingTable, _foreignKeysNewsListingTable, _indicesNewsListingTable);
        final TableInfo _existingNewsListingTable = TableInfo.read(db, "NewsListingTable");
        // Checking stops at the first table that differs. The helper then throws an
        // IllegalStateException holding this message, and its Expected and Found parts show which
        // column or constraint disagrees.
        if (!_infoNewsListingTable.equals(_existingNewsListingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsListingTable.\n"
                  + " Expected:\n" + _infoNewsListingTable + "\n"
                  + " Found:\n" + _existingNewsListingTable);
        }
        // QuizListingTable is checked against 13 columns. For mock_url it expects NOT NULL with
        // the default "''", so this must match the DEFAULT '' in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsQuizListingTable = new HashMap<String, TableInfo.Column>(13);
        _columnsQuizListingTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("quesCount", new TableInfo.Column("quesCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("quiztype", new TableInfo.Column("quiztype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("spacial_price", new TableInfo.Column("spacial_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("subcategory", new TableInfo.Column("subcategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_downloaded holds a boolean as 0 or 1, which is why it is an INTEGER NOT NULL rather
        // than a nullable TEXT column.
        _columnsQuizListingTable.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("mock_url", new TableInfo.Column("mock_url", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizListingTable.put("row_count", new TableInfo.Column("row_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizListingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizListingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizListingTable = new TableInfo("QuizListingTable", _columnsQuizListingTable, _foreignKeysQuizListingTable, _indicesQuizListingTable);
        final TableInfo _existingQuizListingTable = TableInfo.read(db, "QuizListingTable");
        if (!_infoQuizListingTable.equals(_existingQuizListingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizListingTable.\n"
                  + " Expected:\n" + _infoQuizListingTable + "\n"
                  + " Found:\n" + _existingQuizListingTable);
        }
        // QuizTable is checked against 15 columns; reward_earned is its only NOT NULL column
        // besides _id.
        final HashMap<String, TableInfo.Column> _columnsQuizTable = new HashMap<String, TableInfo.Column>(15);
        _columnsQuizTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("ans1", new TableInfo.Column("ans1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("ans2", new TableInfo.Column("ans2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("ans3", new TableInfo.Column("ans3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("ans4", new TableInfo.Column("ans4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("language_id", new TableInfo.Column("language_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("option1", new TableInfo.Column("option1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("option2", new TableInfo.Column("option2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("option3", new TableInfo.Column("option3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("option4", new TableInfo.Column("option4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("question_text", new TableInfo.Column("question_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizTable.put("reward_earned", new TableInfo.Column("reward_earned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizTable = new TableInfo("QuizTable", _columnsQuizTable, _foreignKeysQuizTable, _indicesQuizTable);
        final TableInfo _existingQuizTable = TableInfo.read(db, "QuizTable");
        if (!_infoQuizTable.equals(_existingQuizTable)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizTable.\n"
                  + " Expected:\n" + _infoQuizTable + "\n"
                  + " Found:\n" + _existingQuizTable);
        }
        // BookMarkTable is checked the same way against its own 21 columns.
        final HashMap<String, TableInfo.Column> _columnsBookMarkTable = new HashMap<String, TableInfo.Column>(21);
        _columnsBookMarkTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("LANGUAGE_ID", new TableInfo.Column("LANGUAGE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("SUMMARY", new TableInfo.Column("SUMMARY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("BODY", new TableInfo.Column("BODY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("PUBLISH_DATE", new TableInfo.Column("PUBLISH_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("WHAT", new TableInfo.Column("WHAT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("WHEN_VALUE", new TableInfo.Column("WHEN_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("WHO", new TableInfo.Column("WHO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("WHERE_VALUE", new TableInfo.Column("WHERE_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("WHY", new TableInfo.Column("WHY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("IMP_CA", new TableInfo.Column("IMP_CA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("PATH", new TableInfo.Column("PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("THUMBNAIL_PATH", new TableInfo.Column("THUMBNAIL_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("INDEXED_TYPE", new TableInfo.Column("INDEXED_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("YOUTUBE_VIDEO_ID", new TableInfo.Column("YOUTUBE_VIDEO_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("QUIZ_ID", new TableInfo.Column("QUIZ_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("URL_TITLE", new TableInfo.Column("URL_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("doc_type", new TableInfo.Column("doc_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("quiz_correct_answer", new TableInfo.Column("quiz_correct_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMarkTable.put("SHARE_URL", new TableInfo.Column("SHARE_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookMarkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookMarkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookMarkTable = new TableInfo("BookMarkTable", _columnsBookMarkTable, _foreignKeysBookMarkTable, _indicesBookMarkTable);
        final TableInfo _existingBookMarkTable = TableInfo.read(db, "BookMarkTable");
        if (!_infoBookMarkTable.equals(_existingBookMarkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BookMarkTable.\n"
                  + " Expected:\n" + _infoBookMarkTable + "\n"
                  + " Found:\n" + _existingBookMarkTable);
        }
        // All four tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1574a2aa6228a8afb5bf045feb19c92", "4fac8b558d0d17b203a75bc046f5a5f2");
    // The helper is named by config.name, so the file named on the builder is the one opened. The
    // callback built above receives its create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, which uses the framework SQLite helper unless another
    // factory was set.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the four tables whose writes are tracked. A table left out here would not notify
  // observing queries when it changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NewsListingTable","QuizListingTable","QuizTable","BookMarkTable");
  }

  // Removes every row from all four tables but keeps the tables themselves.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction, so either all four tables are emptied or, if any delete fails, none
      // is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewsListingTable`");
      _db.execSQL("DELETE FROM `QuizListingTable`");
      _db.execSQL("DELETE FROM `QuizTable`");
      _db.execSQL("DELETE FROM `BookMarkTable`");
      // Marking the transaction successful before endTransaction is what commits the deletes;
      // without it, the finally block rolls them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Copies the write-ahead log into the main database file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction of the
      // caller is still open. Otherwise VACUUM rebuilds the file and gives back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation needs, and Room
  // matches these against the converters given to the builder. QuizListItemDao_Impl, for one,
  // returns an empty list.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NewsListDocsDao.class, NewsListDocsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizListItemDao.class, QuizListItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizItemDao.class, QuizItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookMarksDao.class, BookMarksDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migrations are declared, so no specs are required and this set stays empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, so version changes rely only on the migrations or destructive fallback set on the
    // builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read returns the cached DAO once it exists. Only early
  // callers take the lock, where the second null check stops two threads from each building one.
  // The three getters below work the same way.
  @Override
  public NewsListDocsDao getNewsListDocDao() {
    if (_newsListDocsDao != null) {
      return _newsListDocsDao;
    } else {
      synchronized(this) {
        if(_newsListDocsDao == null) {
          _newsListDocsDao = new NewsListDocsDao_Impl(this);
        }
        return _newsListDocsDao;
      }
    }
  }

  @Override
  public QuizListItemDao getQuizListItemDao() {
    if (_quizListItemDao != null) {
      return _quizListItemDao;
    } else {
      synchronized(this) {
        if(_quizListItemDao == null) {
          _quizListItemDao = new QuizListItemDao_Impl(this);
        }
        return _quizListItemDao;
      }
    }
  }

  @Override
  public QuizItemDao getQuizItemDocDao() {
    if (_quizItemDao != null) {
      return _quizItemDao;
    } else {
      synchronized(this) {
        if(_quizItemDao == null) {
          _quizItemDao = new QuizItemDao_Impl(this);
        }
        return _quizItemDao;
      }
    }
  }

  @Override
  public BookMarksDao getBookMarksDao() {
    if (_bookMarksDao != null) {
      return _bookMarksDao;
    } else {
      synchronized(this) {
        if(_bookMarksDao == null) {
          _bookMarksDao = new BookMarksDao_Impl(this);
        }
        return _bookMarksDao;
      }
    }
  }
}
