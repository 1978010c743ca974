/*
 * Implements the app's Room database at schema version 2 with three tables: PhoneFormat,
 * PhoneFormatBlock and TripSearch. createOpenHelper gives Room a delegate that creates, drops and
 * checks those tables and records the identity hash in room_master_table. The invalidation tracker
 * watches the same three tables, so their observers are notified of writes. clearAllTables empties
 * all three in one transaction, and the two DAO accessors each build their DAO lazily once on top
 * of this database.
 */
package com.velnolor.idvroom.data.local.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.velnolor.idvroom.data.local.room.dao.PhoneFormatDao;
import com.velnolor.idvroom.data.local.room.dao.PhoneFormatDao_Impl;
import com.velnolor.idvroom.data.local.room.dao.TripSearchDao;
import com.velnolor.idvroom.data.local.room.dao.TripSearchDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so that a DAO published inside the synchronized block is seen fully built by threads
   * reading it on the unsynchronized fast path.
   */
  private volatile PhoneFormatDao _phoneFormatDao;

  private volatile TripSearchDao _tripSearchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first hash string after the delegate must equal the one
    // inserted into room_master_table, because RoomOpenHelper checks the stored hash against it
    // when it opens an existing file; a table definition changed here without both values changing
    // breaks opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // isoCode is the text primary key, so a second format with the same code conflicts on
        // insert. PhoneFormatBlock refers to it only through a plain isoCode column, with no
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneFormat` (`isoCode` TEXT NOT NULL, `name` TEXT, `flag` TEXT, `nationalPrefix` TEXT, `nationalLength` INTEGER, `nationalSample` TEXT, `regex` TEXT, `internationalPrefix` TEXT, `internationalLength` INTEGER, `internationalSample` TEXT, PRIMARY KEY(`isoCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneFormatBlock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isoCode` TEXT, `length` INTEGER NOT NULL, `separator` TEXT)");
        // Every TripSearch column is NOT NULL, so a row needs both place names, all four
        // coordinates and the date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departureName` TEXT NOT NULL, `departureLatitude` REAL NOT NULL, `departureLongitude` REAL NOT NULL, `arrivalName` TEXT NOT NULL, `arrivalLatitude` REAL NOT NULL, `arrivalLongitude` REAL NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id keeps a single hash row, since INSERT OR REPLACE overwrites it whenever
        // the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5a1b799f829a28d4b67b3cc518c9c92d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the app's three tables; room_master_table stays, and createAllTables
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `PhoneFormat`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneFormatBlock`");
        _db.execSQL("DROP TABLE IF EXISTS `TripSearch`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder run here, after createAllTables has built
        // the schema.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before the onOpen callbacks
        // run, so a callback that queries through this database or its DAOs finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // after a migration. Any mismatch in a column's type, NOT NULL flag or primary-key
        // position throws, naming the table and printing both shapes.
        final HashMap<String, TableInfo.Column> _columnsPhoneFormat = new HashMap<String, TableInfo.Column>(10);
        // The Column arguments are the name, the SQL type, the NOT NULL flag and the position in
        // the primary key, where 0 means not part of it; isoCode is required and is the first key
        // column.
        _columnsPhoneFormat.put("isoCode", new TableInfo.Column("isoCode", "TEXT", true, 1));
        _columnsPhoneFormat.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPhoneFormat.put("flag", new TableInfo.Column("flag", "TEXT", false, 0));
        _columnsPhoneFormat.put("nationalPrefix", new TableInfo.Column("nationalPrefix", "TEXT", false, 0));
        _columnsPhoneFormat.put("nationalLength", new TableInfo.Column("nationalLength", "INTEGER", false, 0));
        _columnsPhoneFormat.put("nationalSample", new TableInfo.Column("nationalSample", "TEXT", false, 0));
        _columnsPhoneFormat.put("regex", new TableInfo.Column("regex", "TEXT", false, 0));
        _columnsPhoneFormat.put("internationalPrefix", new TableInfo.Column("internationalPrefix", "TEXT", false, 0));
        _columnsPhoneFormat.put("internationalLength", new TableInfo.Column("internationalLength", "INTEGER", false, 0));
        _columnsPhoneFormat.put("internationalSample", new TableInfo.Column("internationalSample", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneFormat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneFormat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneFormat = new TableInfo("PhoneFormat", _columnsPhoneFormat, _foreignKeysPhoneFormat, _indicesPhoneFormat);
        // read inspects the live file, so this check runs against the migrated database, not
        // against the CREATE statements above.
        final TableInfo _existingPhoneFormat = TableInfo.read(_db, "PhoneFormat");
        if (! _infoPhoneFormat.equals(_existingPhoneFormat)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneFormat(com.velnolor.idvroom.data.local.room.entities.PhoneFormatEntity).\n"
                  + " Expected:\n" + _infoPhoneFormat + "\n"
                  + " Found:\n" + _existingPhoneFormat);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneFormatBlock = new HashMap<String, TableInfo.Column>(4);
        _columnsPhoneFormatBlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoneFormatBlock.put("isoCode", new TableInfo.Column("isoCode", "TEXT", false, 0));
        // length must be NOT NULL in the migrated table as well, or the comparison below throws.
        _columnsPhoneFormatBlock.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsPhoneFormatBlock.put("separator", new TableInfo.Column("separator", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneFormatBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneFormatBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneFormatBlock = new TableInfo("PhoneFormatBlock", _columnsPhoneFormatBlock, _foreignKeysPhoneFormatBlock, _indicesPhoneFormatBlock);
        final TableInfo _existingPhoneFormatBlock = TableInfo.read(_db, "PhoneFormatBlock");
        if (! _infoPhoneFormatBlock.equals(_existingPhoneFormatBlock)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneFormatBlock(com.velnolor.idvroom.data.local.room.entities.PhoneFormatBlockEntity).\n"
                  + " Expected:\n" + _infoPhoneFormatBlock + "\n"
                  + " Found:\n" + _existingPhoneFormatBlock);
        }
        final HashMap<String, TableInfo.Column> _columnsTripSearch = new HashMap<String, TableInfo.Column>(8);
        _columnsTripSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTripSearch.put("departureName", new TableInfo.Column("departureName", "TEXT", true, 0));
        _columnsTripSearch.put("departureLatitude", new TableInfo.Column("departureLatitude", "REAL", true, 0));
        _columnsTripSearch.put("departureLongitude", new TableInfo.Column("departureLongitude", "REAL", true, 0));
        _columnsTripSearch.put("arrivalName", new TableInfo.Column("arrivalName", "TEXT", true, 0));
        _columnsTripSearch.put("arrivalLatitude", new TableInfo.Column("arrivalLatitude", "REAL", true, 0));
        _columnsTripSearch.put("arrivalLongitude", new TableInfo.Column("arrivalLongitude", "REAL", true, 0));
        // date is expected as INTEGER NOT NULL; a migration that leaves it as TEXT fails here.
        _columnsTripSearch.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripSearch = new TableInfo("TripSearch", _columnsTripSearch, _foreignKeysTripSearch, _indicesTripSearch);
        final TableInfo _existingTripSearch = TableInfo.read(_db, "TripSearch");
        if (! _infoTripSearch.equals(_existingTripSearch)) {
          throw new IllegalStateException("Migration didn't properly handle TripSearch(com.velnolor.idvroom.data.local.room.entities.TripSearchEntity).\n"
                  + " Expected:\n" + _infoTripSearch + "\n"
                  + " Found:\n" + _existingTripSearch);
        }
      }
    }, "5a1b799f829a28d4b67b3cc518c9c92d", "16ef55e6ed34f26838a74879dee64ed7");
    // The helper opens the configured database file by name and routes its open, create and
    // upgrade events through the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these three tables notify observers; a new table has to be listed here too.
    return new InvalidationTracker(this, "PhoneFormat","PhoneFormatBlock","TripSearch");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PhoneFormat`");
      _db.execSQL("DELETE FROM `PhoneFormatBlock`");
      _db.execSQL("DELETE FROM `TripSearch`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After endTransaction, the WAL checkpoint copies the logged changes into the main file.
      // VACUUM runs only outside an enclosing transaction, because SQLite rejects VACUUM inside
      // one, and it shrinks the file after the mass delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PhoneFormatDao phoneFormatDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second check
    // under the lock stops two threads from each building a PhoneFormatDao_Impl.
    if (_phoneFormatDao != null) {
      return _phoneFormatDao;
    } else {
      synchronized(this) {
        if(_phoneFormatDao == null) {
          _phoneFormatDao = new PhoneFormatDao_Impl(this);
        }
        return _phoneFormatDao;
      }
    }
  }

  @Override
  public TripSearchDao tripSearchDao() {
    // Uses the same lazy pattern as phoneFormatDao and locks on this instance, so each DAO is
    // created at most once per database.
    if (_tripSearchDao != null) {
      return _tripSearchDao;
    } else {
      synchronized(this) {
        if(_tripSearchDao == null) {
          _tripSearchDao = new TripSearchDao_Impl(this);
        }
        return _tripSearchDao;
      }
    }
  }
}
