/*
 * Keeps trip searches in the TripSearch table and reads them back, converting the Date field to
 * and from a Long timestamp through one shared Converters instance. Insert, update and bulk delete
 * each run in their own transaction and roll back if they throw. observeLast returns a Flowable
 * that reruns its query whenever Room reports a change to TripSearch. getByNames runs one lookup
 * synchronously. Both readers map a row to an entity column by column in the same way.
 */
package com.velnolor.idvroom.data.local.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.velnolor.idvroom.data.local.room.Converters;
import com.velnolor.idvroom.data.local.room.entities.TripSearchEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class TripSearchDao_Impl implements TripSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTripSearchEntity;

  /**
   * One Converters instance serves both adapters and both readers, so every date is written and
   * read back through the same pair of methods.
   */
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTripSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTripSearch;

  public TripSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR ABORT, so a conflicting row throws and insertTripSearch rolls back. nullif(?,
    // 0) stores an id of 0 as NULL, and any other id is stored as given.
    this.__insertionAdapterOfTripSearchEntity = new EntityInsertionAdapter<TripSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TripSearch`(`id`,`departureName`,`departureLatitude`,`departureLongitude`,`arrivalName`,`arrivalLatitude`,`arrivalLongitude`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSearchEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDepartureName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartureName());
        }
        // The coordinates are primitive doubles, so they are bound directly with no null branch.
        stmt.bindDouble(3, value.getDepartureLatitude());
        stmt.bindDouble(4, value.getDepartureLongitude());
        if (value.getArrivalName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArrivalName());
        }
        stmt.bindDouble(6, value.getArrivalLatitude());
        stmt.bindDouble(7, value.getArrivalLongitude());
        final Long _tmp;
        // Converts the Date to a Long before binding. When the converter returns null, the date
        // column gets NULL.
        _tmp = __converters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    // The update writes all eight columns and matches the row by id. If no row has that id, the
    // UPDATE changes nothing and does not throw.
    this.__updateAdapterOfTripSearchEntity = new EntityDeletionOrUpdateAdapter<TripSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TripSearch` SET `id` = ?,`departureName` = ?,`departureLatitude` = ?,`departureLongitude` = ?,`arrivalName` = ?,`arrivalLatitude` = ?,`arrivalLongitude` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSearchEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getDepartureName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartureName());
        }
        stmt.bindDouble(3, value.getDepartureLatitude());
        stmt.bindDouble(4, value.getDepartureLongitude());
        if (value.getArrivalName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArrivalName());
        }
        stmt.bindDouble(6, value.getArrivalLatitude());
        stmt.bindDouble(7, value.getArrivalLongitude());
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // Placeholder 9 feeds the WHERE clause. Since it and placeholder 1 both take getId, the
        // row's id is rewritten with the same value.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllTripSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TripSearch";
        return _query;
      }
    };
  }

  /**
   * Inserts inside a transaction, so an aborted insert leaves the table unchanged.
   */
  @Override
  public void insertTripSearch(final TripSearchEntity search) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripSearchEntity.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter in a transaction, and a conflict rolls it back.
   */
  @Override
  public void updateTripSearch(final TripSearchEntity search) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTripSearchEntity.handle(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTripSearch() {
    // Acquires the shared delete statement before the transaction and releases it in the finally
    // block after endTransaction, so it is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTripSearch.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTripSearch.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TripSearchEntity>> observeLast() {
    final String _sql = "SELECT * FROM TripSearch ORDER BY date DESC LIMIT 3";
    // The query is acquired once and reused by every rerun of call. It is released only from the
    // callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table changes make the Flowable run call again and
    // emit a new list.
    return RxRoom.createFlowable(__db, new String[]{"TripSearch"}, new Callable<List<TripSearchEntity>>() {
      @Override
      public List<TripSearchEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDepartureName = _cursor.getColumnIndexOrThrow("departureName");
          final int _cursorIndexOfDepartureLatitude = _cursor.getColumnIndexOrThrow("departureLatitude");
          final int _cursorIndexOfDepartureLongitude = _cursor.getColumnIndexOrThrow("departureLongitude");
          final int _cursorIndexOfArrivalName = _cursor.getColumnIndexOrThrow("arrivalName");
          final int _cursorIndexOfArrivalLatitude = _cursor.getColumnIndexOrThrow("arrivalLatitude");
          final int _cursorIndexOfArrivalLongitude = _cursor.getColumnIndexOrThrow("arrivalLongitude");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          // Sizes the list from the row count, which is at most three because of the LIMIT.
          final List<TripSearchEntity> _result = new ArrayList<TripSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TripSearchEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDepartureName;
            _tmpDepartureName = _cursor.getString(_cursorIndexOfDepartureName);
            final double _tmpDepartureLatitude;
            _tmpDepartureLatitude = _cursor.getDouble(_cursorIndexOfDepartureLatitude);
            final double _tmpDepartureLongitude;
            _tmpDepartureLongitude = _cursor.getDouble(_cursorIndexOfDepartureLongitude);
            final String _tmpArrivalName;
            _tmpArrivalName = _cursor.getString(_cursorIndexOfArrivalName);
            final double _tmpArrivalLatitude;
            _tmpArrivalLatitude = _cursor.getDouble(_cursorIndexOfArrivalLatitude);
            final double _tmpArrivalLongitude;
            _tmpArrivalLongitude = _cursor.getDouble(_cursorIndexOfArrivalLongitude);
            final Date _tmpDate;
            final Long _tmp;
            // Checks for NULL before getLong, so a missing date reaches the converter as null
            // rather than a number.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.fromTimestamp(_tmp);
            _item = new TripSearchEntity(_tmpId,_tmpDepartureName,_tmpDepartureLatitude,_tmpDepartureLongitude,_tmpArrivalName,_tmpArrivalLatitude,_tmpArrivalLongitude,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TripSearchEntity getByNames(String departureName, String arrivalName) {
    // Uses equality comparisons, so a null name binds NULL and "= NULL" matches no row; the method
    // then returns null. LIMIT 1 with no ORDER BY picks one of several matching rows with no fixed
    // order.
    final String _sql = "SELECT * FROM TripSearch where departureName = ? AND arrivalName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (departureName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departureName);
    }
    _argIndex = 2;
    if (arrivalName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arrivalName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDepartureName = _cursor.getColumnIndexOrThrow("departureName");
      final int _cursorIndexOfDepartureLatitude = _cursor.getColumnIndexOrThrow("departureLatitude");
      final int _cursorIndexOfDepartureLongitude = _cursor.getColumnIndexOrThrow("departureLongitude");
      final int _cursorIndexOfArrivalName = _cursor.getColumnIndexOrThrow("arrivalName");
      final int _cursorIndexOfArrivalLatitude = _cursor.getColumnIndexOrThrow("arrivalLatitude");
      final int _cursorIndexOfArrivalLongitude = _cursor.getColumnIndexOrThrow("arrivalLongitude");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final TripSearchEntity _result;
      // Builds an entity only if there is a first row, and returns null when nothing matched.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDepartureName;
        _tmpDepartureName = _cursor.getString(_cursorIndexOfDepartureName);
        final double _tmpDepartureLatitude;
        _tmpDepartureLatitude = _cursor.getDouble(_cursorIndexOfDepartureLatitude);
        final double _tmpDepartureLongitude;
        _tmpDepartureLongitude = _cursor.getDouble(_cursorIndexOfDepartureLongitude);
        final String _tmpArrivalName;
        _tmpArrivalName = _cursor.getString(_cursorIndexOfArrivalName);
        final double _tmpArrivalLatitude;
        _tmpArrivalLatitude = _cursor.getDouble(_cursorIndexOfArrivalLatitude);
        final double _tmpArrivalLongitude;
        _tmpArrivalLongitude = _cursor.getDouble(_cursorIndexOfArrivalLongitude);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __converters.fromTimestamp(_tmp);
        _result = new TripSearchEntity(_tmpId,_tmpDepartureName,_tmpDepartureLatitude,_tmpDepartureLongitude,_tmpArrivalName,_tmpArrivalLatitude,_tmpArrivalLongitude,_tmpDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query in finally, so both happen even if mapping
      // the row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
