/*
 * Saves phone-format records and their per-country digit blocks, and reads them back through the
 * given RoomDatabase. Two insertion adapters turn entities into bound INSERT statements, and a
 * shared DELETE statement clears the block table. getAll first reads every format row, then fills
 * each row's block list with a second query keyed by isoCode. Every write and the read run inside
 * a transaction that is ended in a finally block, so an exception before setTransactionSuccessful
 * rolls the work back.
 */
package com.velnolor.idvroom.data.local.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.velnolor.idvroom.data.local.room.entities.PhoneFormatBlockEntity;
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatEntity;
import com.velnolor.idvroom.data.local.room.entities.PhoneFormatWithBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class PhoneFormatDao_Impl implements PhoneFormatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhoneFormatEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPhoneFormatBlockEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhoneFormatBlockEntities;

  public PhoneFormatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR REPLACE, so a format row that conflicts with an existing row on a unique or
    // primary key replaces that row instead of failing.
    this.__insertionAdapterOfPhoneFormatEntity = new EntityInsertionAdapter<PhoneFormatEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PhoneFormat`(`isoCode`,`name`,`flag`,`nationalPrefix`,`nationalLength`,`nationalSample`,`regex`,`internationalPrefix`,`internationalLength`,`internationalSample`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten placeholders in column order. The nested national and international parts
      // are flattened into columns 4–7 and 8–10. A null nested object binds NULL to all of its
      // columns, and getAll reads that back as a null nested object.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneFormatEntity value) {
        if (value.getIsoCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIsoCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFlag());
        }
        final PhoneFormatEntity.NationalFormat _tmpNational = value.getNational();
        if (_tmpNational != null) {
          if (_tmpNational.getPrefix() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpNational.getPrefix());
          }
          if (_tmpNational.getLength() == null) {
            stmt.bindNull(5);
          } else {
            // The length is an Integer that has already been checked for null, so it unboxes
            // safely and widens to the long that bindLong takes.
            stmt.bindLong(5, _tmpNational.getLength());
          }
          if (_tmpNational.getSample() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpNational.getSample());
          }
          if (_tmpNational.getRegex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpNational.getRegex());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final PhoneFormatEntity.InternationalFormat _tmpInternational = value.getInternational();
        if (_tmpInternational != null) {
          if (_tmpInternational.getPrefix() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpInternational.getPrefix());
          }
          if (_tmpInternational.getLength() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpInternational.getLength());
          }
          if (_tmpInternational.getSample() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpInternational.getSample());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    // Uses INSERT OR ABORT, so a conflicting block row throws. Placeholder 1 goes through
    // nullif(?, 0): an id of 0 is stored as NULL, and any other id, for example 5, is stored as
    // given.
    this.__insertionAdapterOfPhoneFormatBlockEntity = new EntityInsertionAdapter<PhoneFormatBlockEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PhoneFormatBlock`(`id`,`isoCode`,`length`,`separator`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneFormatBlockEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getIsoCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIsoCode());
        }
        stmt.bindLong(3, value.getLength());
        if (value.getSeparator() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeparator());
        }
      }
    };
    // Holds one reusable statement for deleting every block row. Callers must pair acquire with
    // release.
    this.__preparedStmtOfDeleteAllPhoneFormatBlockEntities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneFormatBlock";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row in the list. An empty list inserts nothing and
   * commits.
   */
  @Override
  public void insertPhoneFormatEntities(final List<PhoneFormatEntity> mention) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneFormatEntity.insert(mention);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Because the block adapter aborts on conflict, a single conflicting row in the list fails the
   * call and undoes the whole batch.
   */
  @Override
  public void insertPhoneFormatBlockEntities(final List<PhoneFormatBlockEntity> mention) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneFormatBlockEntity.insert(mention);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before the transaction and releases it after endTransaction in
   * the finally block, so the statement is returned even when the delete throws.
   */
  @Override
  public void deleteAllPhoneFormatBlockEntities() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhoneFormatBlockEntities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPhoneFormatBlockEntities.release(_stmt);
    }
  }

  /**
   * Runs the format query and the block query in one transaction, so the attached blocks come from
   * the same database state as the formats.
   */
  @Override
  public List<PhoneFormatWithBlock> getAll() {
    final String _sql = "SELECT * FROM PhoneFormat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Maps each isoCode to the list that will receive its blocks. Format rows that share an
        // isoCode share one list object.
        final ArrayMap<String, ArrayList<PhoneFormatBlockEntity>> _collectionPhoneFormatBlockEntities = new ArrayMap<String, ArrayList<PhoneFormatBlockEntity>>();
        final int _cursorIndexOfIsoCode = _cursor.getColumnIndexOrThrow("isoCode");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
        final int _cursorIndexOfPrefix = _cursor.getColumnIndexOrThrow("nationalPrefix");
        final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("nationalLength");
        final int _cursorIndexOfSample = _cursor.getColumnIndexOrThrow("nationalSample");
        final int _cursorIndexOfRegex = _cursor.getColumnIndexOrThrow("regex");
        final int _cursorIndexOfPrefix_1 = _cursor.getColumnIndexOrThrow("internationalPrefix");
        final int _cursorIndexOfLength_1 = _cursor.getColumnIndexOrThrow("internationalLength");
        final int _cursorIndexOfSample_1 = _cursor.getColumnIndexOrThrow("internationalSample");
        final List<PhoneFormatWithBlock> _result = new ArrayList<PhoneFormatWithBlock>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PhoneFormatWithBlock _item;
          final PhoneFormatEntity _tmpPhoneFormatEntity;
          // A row whose ten columns are all NULL yields a null entity. The row still produces a
          // result item, so the result size always equals the row count.
          if (_cursor.isNull(_cursorIndexOfIsoCode) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfPrefix) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfSample) && _cursor.isNull(_cursorIndexOfRegex) && _cursor.isNull(_cursorIndexOfPrefix_1) && _cursor.isNull(_cursorIndexOfLength_1) && _cursor.isNull(_cursorIndexOfSample_1)) {
            _tmpPhoneFormatEntity = null;
          } else {
            final String _tmpIsoCode;
            _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFlag;
            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            final PhoneFormatEntity.NationalFormat _tmpNational;
            // The national part is null only when all four of its columns are NULL. For example,
            // if only nationalLength holds 9, the result is a NationalFormat with length 9 and
            // null prefix, sample and regex.
            if ((_cursor.isNull(_cursorIndexOfPrefix) && _cursor.isNull(_cursorIndexOfLength) && _cursor.isNull(_cursorIndexOfSample) && _cursor.isNull(_cursorIndexOfRegex))) {
              _tmpNational = null;
            } else {
              final String _tmpPrefix;
              _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
              final Integer _tmpLength;
              // Checks for NULL before getInt, so a stored NULL stays null and is not read as a
              // number.
              if (_cursor.isNull(_cursorIndexOfLength)) {
                _tmpLength = null;
              } else {
                _tmpLength = _cursor.getInt(_cursorIndexOfLength);
              }
              final String _tmpSample;
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
              final String _tmpRegex;
              _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
              _tmpNational = new PhoneFormatEntity.NationalFormat(_tmpPrefix,_tmpLength,_tmpSample,_tmpRegex);
            }
            final PhoneFormatEntity.InternationalFormat _tmpInternational;
            // The international part follows the same rule over its own three columns.
            if ((_cursor.isNull(_cursorIndexOfPrefix_1) && _cursor.isNull(_cursorIndexOfLength_1) && _cursor.isNull(_cursorIndexOfSample_1))) {
              _tmpInternational = null;
            } else {
              final String _tmpPrefix_1;
              _tmpPrefix_1 = _cursor.getString(_cursorIndexOfPrefix_1);
              final Integer _tmpLength_1;
              if (_cursor.isNull(_cursorIndexOfLength_1)) {
                _tmpLength_1 = null;
              } else {
                _tmpLength_1 = _cursor.getInt(_cursorIndexOfLength_1);
              }
              final String _tmpSample_1;
              _tmpSample_1 = _cursor.getString(_cursorIndexOfSample_1);
              _tmpInternational = new PhoneFormatEntity.InternationalFormat(_tmpPrefix_1,_tmpLength_1,_tmpSample_1);
            }
            _tmpPhoneFormatEntity = new PhoneFormatEntity(_tmpIsoCode,_tmpName,_tmpFlag,_tmpNational,_tmpInternational);
          }
          _item = new PhoneFormatWithBlock();
          ArrayList<PhoneFormatBlockEntity> _tmpPhoneFormatBlockEntitiesCollection;
          // A row with a NULL isoCode never has setPhoneFormatBlockEntities called, so its item
          // keeps whatever block list PhoneFormatWithBlock starts with.
          if (!_cursor.isNull(_cursorIndexOfIsoCode)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfIsoCode);
            // Reuses the list already stored for this key, so a repeated isoCode does not create a
            // second list.
            _tmpPhoneFormatBlockEntitiesCollection = _collectionPhoneFormatBlockEntities.get(_tmpKey);
            if (_tmpPhoneFormatBlockEntitiesCollection == null) {
              _tmpPhoneFormatBlockEntitiesCollection = new ArrayList<PhoneFormatBlockEntity>();
              _collectionPhoneFormatBlockEntities.put(_tmpKey, _tmpPhoneFormatBlockEntitiesCollection);
            }
            _item.setPhoneFormatBlockEntities(_tmpPhoneFormatBlockEntitiesCollection);
          }
          _item.setPhoneFormatEntity(_tmpPhoneFormatEntity);
          _result.add(_item);
        }
        // Fills the shared lists in place after the loop. This must run before the commit and
        // return, or every item's block list would still be empty.
        fetchRelationshipPhoneFormatBlockAscomVelnolorIdvroomDataLocalRoomEntitiesPhoneFormatBlockEntity(_collectionPhoneFormatBlockEntities);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and releases the pooled query whether the mapping succeeds or throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Queries the blocks whose isoCode is one of the map's keys and appends each block to the list
   * stored under its key. The lists are the same objects the callers hold, so appending here
   * updates their results.
   */
  private void fetchRelationshipPhoneFormatBlockAscomVelnolorIdvroomDataLocalRoomEntitiesPhoneFormatBlockEntity(ArrayMap<String, ArrayList<PhoneFormatBlockEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, so the method returns without touching the database.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key uses one bind parameter, so large maps are split into chunks of at most
    // MAX_BIND_PARAMETER_CNT keys and handled by recursive calls. For example, with a limit of 999
    // and 2100 keys, the calls take 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<PhoneFormatBlockEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PhoneFormatBlockEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Copies entries by index into the chunk. The values are the caller's list objects, so
        // blocks found for the chunk land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchRelationshipPhoneFormatBlockAscomVelnolorIdvroomDataLocalRoomEntitiesPhoneFormatBlockEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PhoneFormatBlockEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, if any keys are left over after the last full one.
      if(_tmpIndex > 0) {
        fetchRelationshipPhoneFormatBlockAscomVelnolorIdvroomDataLocalRoomEntitiesPhoneFormatBlockEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN clause with one placeholder per key. For example, three keys produce "IN
    // (?,?,?)".
    _stringBuilder.append("SELECT `id`,`isoCode`,`length`,`separator` FROM `PhoneFormatBlock` WHERE `isoCode` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order, starting at index 1, to match the placeholders. A null key
    // binds NULL, which an IN comparison never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // If the result has no isoCode column, nothing can be matched to a key, so the method
      // returns and leaves the lists unchanged.
      final int _itemKeyIndex = _cursor.getColumnIndex("isoCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsoCode = _cursor.getColumnIndexOrThrow("isoCode");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfSeparator = _cursor.getColumnIndexOrThrow("separator");
      while(_cursor.moveToNext()) {
        // Skips block rows with a NULL isoCode, and rows whose key has no list in the map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<PhoneFormatBlockEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PhoneFormatBlockEntity _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIsoCode;
            _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            final int _tmpLength;
            _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            final String _tmpSeparator;
            _tmpSeparator = _cursor.getString(_cursorIndexOfSeparator);
            _item_1 = new PhoneFormatBlockEntity(_tmpId,_tmpIsoCode,_tmpLength,_tmpSeparator);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
