/*
 * Supplies the concrete database behind PrireRoDB. It builds the SQLite open helper around a
 * SchemaDelegate, which handles creating, opening, migrating and checking the tables and calls
 * back into this instance for its callbacks list and onOpened. It also registers the four tables
 * with the invalidation tracker, wipes all rows on request, and lazily creates one shared
 * PrireRoDao.
 */
package com.prirero.android.domain.db;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.PrireRoDao;

@SuppressWarnings("unchecked")
public final class PrireRoDB_Impl extends PrireRoDB {
  private volatile PrireRoDao _prireRoDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives every open, create and upgrade event from SQLite and passes each one
    // to the SchemaDelegate built here, which keeps a reference back to this database.
    final RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new SchemaDelegate(this), "", "");
    final Context context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
    builder.name(configuration.name);
    builder.callback(openHelperCallback);
    final SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
    return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are told about writes to these four tables only; the empty maps mean there are no
    // shadow tables and no views to track.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the delete order does not matter even though
      // event_locks rows reference events.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `responses`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_locks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run only after the transaction has ended. VACUUM cannot run inside a transaction, so
      // it is skipped when an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
    // Double-checked locking on the volatile field creates at most one DAO, and only takes the
    // lock on first use.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDao(this);
        }
        return _prireRoDao;
      }
    }
  }
}
