/*
 * Describes schema version 4 of the four tables accounts, responses, events and event_locks. It
 * creates, drops and checks them, and forwards lifecycle events to the owning database's
 * callbacks. To check a table, it builds the expected TableInfo and compares it with what
 * TableInfo.read finds in SQLite, returning a failure for the first table that differs. One events
 * column entry gets its key and name from decodeChars. decodeChars runs index arrays through the
 * shared static key state and reflectively resolved helpers, whose method names come from
 * buildKeyString.
 */
package com.prirero.android.domain.db;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import o.ClassResolver;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.List;
import o.DecodeState;

final class SchemaDelegate extends RoomOpenHelper.Delegate {
  /**
   * Byte source that buildKeyString reads when it grows a name past its first byte.
   */
  public static final byte[] emptyBytes = {};
  public static final int keySeed;
  /**
   * When true, decodeChars takes the byte-array branch. It is set only in the static block, so
   * with the values shown that branch is always used.
   */
  private static boolean flag;
  /**
   * Key alphabet. decodeChars first transforms each char reflectively into a new array, then
   * indexes that array to produce output chars.
   */
  private static char[] keyChars;
  /**
   * Consulted only when flag is false: true selects the char-array branch of decodeChars, false
   * the int-array branch.
   */
  private static boolean useFallback;
  /**
   * Passed to a reflective call whose int result is subtracted from every key char that
   * decodeChars looks up.
   */
  private static int hashSeed;
  /**
   * Database whose callbacks list and onOpened hook the lifecycle methods forward to.
   */
  private PrireRoDB_Impl owner;

  static {
    keySeed = 237;
    flag = true;
    keyChars = new char[]{};
    useFallback = true;
    hashSeed = 697405082;
  }

  SchemaDelegate(PrireRoDB_Impl _owner) {
    // Version 4 is the schema version for this layout; RoomOpenHelper compares it with the stored
    // version to decide whether to create, migrate or just open the database.
    super(4);
    this.owner = _owner;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The fixed row id 42 holds the schema identity hash, which RoomOpenHelper reads back on later
    // opens to confirm the stored schema matches this code.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    // Tables are dropped before the callbacks are notified, so onDestructiveMigration sees an
    // empty schema; the indexes go with their tables.
    _db.execSQL("DROP TABLE IF EXISTS `accounts`");
    _db.execSQL("DROP TABLE IF EXISTS `responses`");
    _db.execSQL("DROP TABLE IF EXISTS `events`");
    _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
    final List<? extends RoomDatabase.Callback> _callbacks = owner.callbacks();
    // A null callbacks list is skipped. The index loop reads the size once, so the list is treated
    // as fixed while the loop runs.
    if (_callbacks != null) {
      for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
        _callbacks.get(_i).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    final List<? extends RoomDatabase.Callback> _callbacks = owner.callbacks();
    if (_callbacks != null) {
      for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
        _callbacks.get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    // SQLite starts each connection with foreign keys off, so this has to run on every open or the
    // cascade on event_locks is ignored.
    _db.execSQL("PRAGMA foreign_keys = ON");
    // The owner finishes its own open handling before the user callbacks run, so those callbacks
    // see a fully opened database.
    owner.onOpened(_db);
    final List<? extends RoomDatabase.Callback> _callbacks = owner.callbacks();
    if (_callbacks != null) {
      for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
        _callbacks.get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    // Runs before any migration step so that triggers tied to old table layouts do not fire or
    // fail while tables are changed.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Each Column gives name, declared type, NOT NULL flag, 1-based primary-key position (0 means
    // not in the key), and default value (null here).
    final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
    _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
    final TableInfo list = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
    // TableInfo.read queries the live table, and the three calls read it separately. Their
    // columns, foreign keys and indices are then combined into one TableInfo, so a difference in
    // any of the three makes equals below false.
    final Map<String, TableInfo.Column> _existingAccounts = TableInfo.read(_db, "accounts").columns;
    final Set<TableInfo.ForeignKey> _foreignKeysAccounts2 = TableInfo.read(_db, "accounts").foreignKeys;
    final Set<TableInfo.Index> _indicesAccounts2 = TableInfo.read(_db, "accounts").indices;
    final TableInfo _infoAccounts = new TableInfo("accounts", _existingAccounts, _foreignKeysAccounts2, _indicesAccounts2);
    // Returns on the first table that differs, so later tables are not checked. The message names
    // the table and entity and prints both descriptions.
    if (! list.equals(_infoAccounts)) {
      return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
              + " Expected:\n" + list + "\n"
              + " Found:\n" + _infoAccounts);
    }
    final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
    // Positions 1 and 2 encode the composite key PRIMARY KEY(`endPoint`, `appEIDPID`); if the
    // order is swapped, validation fails.
    _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
    // The second argument false marks the index as non-unique, matching the plain CREATE INDEX in
    // createAllTables.
    _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
    final TableInfo list2 = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
    final Map<String, TableInfo.Column> _existingResponses = TableInfo.read(_db, "responses").columns;
    final Set<TableInfo.ForeignKey> _foreignKeysResponses2 = TableInfo.read(_db, "responses").foreignKeys;
    final Set<TableInfo.Index> _indicesResponses2 = TableInfo.read(_db, "responses").indices;
    final TableInfo _infoResponses = new TableInfo("responses", _existingResponses, _foreignKeysResponses2, _indicesResponses2);
    if (! list2.equals(_infoResponses)) {
      return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
              + " Expected:\n" + list2 + "\n"
              + " Found:\n" + _infoResponses);
    }
    final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(28);
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Position 1 makes appEIDPID the only primary-key column of events, matching the CREATE
    // statement.
    _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    byte[] columnKeyIndices = {};
    int columnKeyOffset = 127 - (ViewConfiguration.getTouchSlop() >> 8);
    Object[] columnKeyOut = new Object[1];
    // decodeChars writes its result into columnKeyOut[0]. The cast and intern depend on it always
    // storing a String there or throwing.
    decodeChars(null, columnKeyIndices, null, columnKeyOffset, columnKeyOut);
    // intern returns the canonical String instance, so the map key compares the same as any equal
    // literal.
    String columnKey = ((String) columnKeyOut[0]).intern();
    byte[] columnNameIndices = {};
    int columnNameOffset = ExpandableListView.getPackedPositionChild(0L) + 128;
    Object[] columnNameOut = new Object[1];
    decodeChars(null, columnNameIndices, null, columnNameOffset, columnNameOut);
    String columnName = ((String) columnNameOut[0]).intern();
    // The key and column name come from two separate decode calls with different offsets.
    _columnsEvents.put(columnKey, new TableInfo.Column(columnName, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
    final TableInfo list3 = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
    final Map<String, TableInfo.Column> _existingEvents = TableInfo.read(_db, "events").columns;
    final Set<TableInfo.ForeignKey> _foreignKeysEvents2 = TableInfo.read(_db, "events").foreignKeys;
    final Set<TableInfo.Index> _indicesEvents2 = TableInfo.read(_db, "events").indices;
    final TableInfo _infoEvents = new TableInfo("events", _existingEvents, _foreignKeysEvents2, _indicesEvents2);
    if (! list3.equals(_infoEvents)) {
      return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
              + " Expected:\n" + list3 + "\n"
              + " Found:\n" + _infoEvents);
    }
    final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
    _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
    // Arguments are referenced table, on-delete action, on-update action, local columns, then
    // referenced columns. They must match the FOREIGN KEY clause exactly for equals to succeed.
    _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
    final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
    _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
    final TableInfo list4 = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
    final Map<String, TableInfo.Column> _existingEventLocks = TableInfo.read(_db, "event_locks").columns;
    final Set<TableInfo.ForeignKey> _foreignKeysEventLocks2 = TableInfo.read(_db, "event_locks").foreignKeys;
    final Set<TableInfo.Index> _indicesEventLocks2 = TableInfo.read(_db, "event_locks").indices;
    final TableInfo _infoEventLocks = new TableInfo("event_locks", _existingEventLocks, _foreignKeysEventLocks2, _indicesEventLocks2);
    if (! list4.equals(_infoEventLocks)) {
      return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
              + " Expected:\n" + list4 + "\n"
              + " Found:\n" + _infoEventLocks);
    }
    // Reached only when all four tables matched; a null message means success.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  // Rebuilds a protected string from one of the index arrays through reflectively loaded transforms and stores it in out[0].
  private static void decodeChars(char[] chars, byte[] bytes, int[] ints, int offset, Object[] out) {
    try {
      DecodeState decodeState = new DecodeState();
      // When keyChars is non-null, each char is replaced by the char a reflective one-int method
      // returns, building a new array. The static keyChars array itself is left unchanged.
      char[] key = keyChars;
      if (key != null) {
        int length = key.length;
        char[] transformed = new char[length];
        for (int i = 0; i < length; i++) {
          char c = key[i];
          char charValue;
          try {
            Object[] params = {(int) c};
            int classId = 870 - Color.alpha(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Class<?> cls = (Class<?>) ClassResolver.resolve(classId,
                    3 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 9808));
            byte b = (byte) 0;
            byte b1 = (byte) (b + 1);
            // Method.invoke wraps errors in InvocationTargetException. The catch below unwraps the
            // cause so the original error propagates, and rethrows other failures as they are.
            charValue = (Character) cls.getMethod(buildKeyString(b, b1, (byte) (b1 - 1)), int.class).invoke(null, params);
          } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
              throw cause;
            }
            throw th;
          }
          transformed[i] = charValue;
        }
        key = transformed;
      }
      // The int returned here is subtracted from every key char looked up in the branch below, so
      // it shifts all output chars equally.
      int seed = hashSeed;
      byte b;
      int intValue;
      try {
        Object[] params = {seed};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Class<?> cls = (Class<?>) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                : elapsedRealtime == 0L ? 0 : 1) + 906, 3 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) KeyEvent.keyCodeFromString(""));
        b = (byte) 0;
        byte b1 = (byte) b;
        intValue = (Integer) cls.getMethod(buildKeyString(b, b1, (byte) b1), int.class).invoke(null, params);
      } catch (Throwable th) {
        Throwable cause = th.getCause();
        if (cause != null) {
          throw cause;
        }
        throw th;
      }
      // Branch choice: flag true takes the byte-array path, which adds offset; flag false with
      // useFallback takes the char path; otherwise the int path. Each branch reads only its own
      // array, so the other two may be null.
      if (!flag) {
        if (useFallback) {
          decodeState.length = chars.length;
          char[] result = new char[decodeState.length];
          decodeState.index = 0;
          while (decodeState.index < decodeState.length) {
            // The source is read from its last element to its first, so output order is reversed.
            // The key index is the source value minus offset.
            result[decodeState.index] = (char) (key[chars[decodeState.length - 1 - decodeState.index] - offset] - intValue);
            try {
              Object[] params = new Object[2];
              params[1] = decodeState;
              params[0] = decodeState;
              Class<?> cls = (Class<?>) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 916,
                      (ViewConfiguration.getJumpTapTimeout() >> 16) + 18,
                      (char) Color.argb(0, 0, 0, 0));
              byte b1 = (byte) (b + 3);
              // The helper receives the same DecodeState twice and must advance decodeState.index,
              // since this loop never increments it and would not end otherwise.
              cls.getMethod(buildKeyString(b, b1, (byte) (b1 - 3)), Object.class, Object.class).invoke(null, params);
            } catch (Throwable th) {
              Throwable cause = th.getCause();
              if (cause != null) {
                throw cause;
              }
              throw th;
            }
          }
          out[0] = new String(result);
          return;
        }
        decodeState.length = ints.length;
        char[] result = new char[decodeState.length];
        decodeState.index = 0;
        while (decodeState.index < decodeState.length) {
          // Unlike the other two branches, this one advances the index directly instead of through
          // a reflective call.
          result[decodeState.index] = (char) (key[ints[decodeState.length - 1 - decodeState.index] - offset] - intValue);
          decodeState.index++;
        }
        out[0] = new String(result);
        return;
      }
      decodeState.length = bytes.length;
      char[] result = new char[decodeState.length];
      decodeState.index = 0;
      while (decodeState.index < decodeState.length) {
        // Byte values are signed, so offset is added to reach a key index; for example, byte -5
        // with offset 100 reads key[95].
        result[decodeState.index] = (char) (key[bytes[decodeState.length - 1 - decodeState.index] + offset] - intValue);
        try {
          Object[] params = new Object[2];
          params[1] = decodeState;
          params[0] = decodeState;
          Class<?> cls = (Class<?>) ClassResolver.resolve(916 - KeyEvent.keyCodeFromString(""),
                  KeyEvent.normalizeMetaState(0) + 18, (char) KeyEvent.keyCodeFromString(""));
          byte b1 = (byte) (b + 3);
          // As in the char branch, this reflective call is what moves decodeState.index forward
          // and ends the loop.
          cls.getMethod(buildKeyString(b, b1, (byte) (b1 - 3)), Object.class, Object.class).invoke(null, params);
        } catch (Throwable th) {
          Throwable cause = th.getCause();
          if (cause != null) {
            throw cause;
          }
          throw th;
        }
      }
      out[0] = new String(result);
    } catch (Throwable thrown) {
      // Any checked or unchecked throwable from the decode is rethrown unchanged and unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Builds the name of a reflectively invoked method from the byte table.
  private static String buildKeyString(short offset, short base, int lengthSeed) {
    // Reading starts at source index offset*3+4. Length is 1 - 2*lengthSeed, so lengthSeed 0, as
    // in every call here, gives one byte and returns before source is read.
    int index = offset * 3 + 4;
    int length = 1 - lengthSeed * 2;
    byte[] source = emptyBytes;
    // The first output byte is base plus 107. Each later byte is the previous one plus the next
    // source entry, a running sum.
    int value = base + 107;
    byte[] result = new byte[length];
    int position = -1;
    int last = length - 1;
    if (source == null) {
      value += last;
      index++;
      position = -1;
    }
    while (true) {
      position++;
      result[position] = (byte) value;
      if (position == last) {
        // The deprecated String(byte[], int hibyte) constructor builds each char as (hibyte << 8)
        // | (byte & 0xff). With hibyte 0, each byte maps to a char from 0 to 255.
        return new String(result, 0);
      }
      value = source[index] + value;
      index++;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable escapes as-is, even when
    // checked, and the caller's throw of the result is never reached.
    throw (T) thrown;
  }
}
