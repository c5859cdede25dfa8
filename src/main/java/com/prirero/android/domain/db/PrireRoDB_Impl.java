package com.prirero.android.domain.db;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.DatabaseSetup;
import common.InvalidationTracker;
import common.RoomOpenHelper;
import common.PrireRoDao;
import common.PrireRoDao_Impl;
import common.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class PrireRoDB_Impl extends PrireRoDB {
  private volatile PrireRoDao _prireRoDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseSetup.DatabaseConfiguration configuration) {
    final RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new SchemaDelegate(this), "", "");
    final Context context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
    builder.mName = configuration.name;
    builder.mCallback = openHelperCallback;
    final SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
    return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDao_Impl(this);
        }
        return _prireRoDao;
      }
    }
  }
}
