/*
 * Supplies Room's database machinery for a single `dday` table. createOpenHelper wraps a delegate
 * at schema version 10 in a RoomOpenHelper: the delegate creates or drops the table, forwards
 * lifecycle events to the registered callbacks, and checks on open that the stored table matches
 * the expected columns. The invalidation tracker watches `dday`, so observers learn of writes to
 * it. clearAllTables empties the table inside a transaction and then compacts the file. ddayDao
 * hands out one shared DAO instance that is created on first use.
 */
package com.rennovan.dday.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rennovan.dday.database.dao.PhDdayDao;
import com.rennovan.dday.database.dao.PhDdayDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PhDatabase_Impl extends PhDatabase {
  /**
   * Volatile so that the unlocked read in ddayDao sees a fully built DAO once another thread has
   * published it.
   */
  private volatile PhDdayDao _phDdayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version that RoomOpenHelper compares with
    // the database's version to decide between create, migrate and open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The nullable columns are bg_image_path and image_path only, and id is the only key;
        // onValidateSchema must describe exactly these columns or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dday` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `title_color` INTEGER NOT NULL, `date` INTEGER NOT NULL, `date_color` INTEGER NOT NULL, `date_calculation_type` INTEGER NOT NULL, `count_color` INTEGER NOT NULL, `bg_color` INTEGER NOT NULL, `bg_image_path` TEXT, `image_path` TEXT, `widget_title_color` INTEGER NOT NULL, `widget_count_color` INTEGER NOT NULL, `widget_bg_color` INTEGER NOT NULL, `show_notification` INTEGER NOT NULL, `alarm_1` INTEGER NOT NULL, `alarm_2` INTEGER NOT NULL, `alarm_3` INTEGER NOT NULL, `alarm_4` INTEGER NOT NULL, `alarm_5` INTEGER NOT NULL, `alarm_6` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash argument to RoomOpenHelper, which compares the
        // two on open to detect a schema that no longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d075cf0133dcac434958231aab3a2ea')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks are told of the destructive migration after the table is gone, so they see the
        // emptied database.
        _db.execSQL("DROP TABLE IF EXISTS `dday`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and invalidation tracker are set up before user callbacks run, so
        // queries made in those callbacks have a tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text sync triggers are removed before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table: 20 columns, with id at primary key position 1 and every other
        // column at 0, and no foreign keys or indices. This is compared with what TableInfo reads
        // from the live database.
        final HashMap<String, TableInfo.Column> _columnsDday = new HashMap<String, TableInfo.Column>(20);
        _columnsDday.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("title_color", new TableInfo.Column("title_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("date_color", new TableInfo.Column("date_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("date_calculation_type", new TableInfo.Column("date_calculation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("count_color", new TableInfo.Column("count_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("bg_color", new TableInfo.Column("bg_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("bg_image_path", new TableInfo.Column("bg_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("widget_title_color", new TableInfo.Column("widget_title_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("widget_count_color", new TableInfo.Column("widget_count_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("widget_bg_color", new TableInfo.Column("widget_bg_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("show_notification", new TableInfo.Column("show_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_1", new TableInfo.Column("alarm_1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_2", new TableInfo.Column("alarm_2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_3", new TableInfo.Column("alarm_3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_4", new TableInfo.Column("alarm_4", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_5", new TableInfo.Column("alarm_5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDday.put("alarm_6", new TableInfo.Column("alarm_6", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDday = new TableInfo("dday", _columnsDday, _foreignKeysDday, _indicesDday);
        final TableInfo _existingDday = TableInfo.read(_db, "dday");
        // On any difference, opening fails with a message that prints both the expected and the
        // found layout, which is the starting point when a schema change lacks a migration.
        if (! _infoDday.equals(_existingDday)) {
          return new RoomOpenHelper.ValidationResult(false, "dday(com.rennovan.dday.database.entity.PhDdayEntity).\n"
                  + " Expected:\n" + _infoDday + "\n"
                  + " Found:\n" + _existingDday);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d075cf0133dcac434958231aab3a2ea", "3aada9980b7a6b224a58d91a50bcdb2f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so only writes to `dday` itself invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dday");
  }

  @Override
  public void clearAllTables() {
    // Runs only off the main thread, because it does blocking writes and a vacuum.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All rows are deleted in one transaction, so a failure leaves the table unchanged.
      _db.execSQL("DELETE FROM `dday`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before the vacuum shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so if the caller is inside an outer one the
      // compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PhDdayDao ddayDao() {
    // This is double-checked locking: the fast path avoids the lock once the DAO exists, and the
    // second check under the lock keeps two threads from each creating one.
    if (_phDdayDao != null) {
      return _phDdayDao;
    } else {
      synchronized(this) {
        if(_phDdayDao == null) {
          _phDdayDao = new PhDdayDao_Impl(this);
        }
        return _phDdayDao;
      }
    }
  }
}
