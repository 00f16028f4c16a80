/*
 * Stores PhDdayEntity objects as rows of the SQLite table dday through Room and reads them back.
 * It offers one insert-or-replace, one delete by id, and several read queries that return LiveData
 * or RxJava Observables. Writes run synchronously on the caller's thread inside a transaction.
 * Each read binds its arguments once, then gives a Callable to Room's invalidation tracker or to
 * RxRoom, so the same query reruns whenever the dday table changes. Reads map rows by looking up
 * twenty columns by name and passing them to the entity's twenty-argument constructor, so the
 * INSERT column list, the bind indices and that constructor order must stay aligned. The database
 * handle, the insertion adapter and the delete statement are created once in the constructor and
 * shared by every call.
 */
package com.rennovan.dday.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rennovan.dday.database.entity.PhDdayEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PhDdayDao against one RoomDatabase. Write helpers live as long as the instance. Read
 * statements are taken from Room's pool per call and given back only when their query callback is
 * finalized.
 */
public final class PhDdayDao_Impl implements PhDdayDao {
  /**
   * Database handle used for every transaction, cursor query and invalidation subscription in this
   * class; the reads observe table changes through its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper: it builds the INSERT statement from createQuery and calls bind once
   * for each entity written through insert.
   */
  private final EntityInsertionAdapter<PhDdayEntity> __insertionAdapterOfPhDdayEntity;

  /**
   * Shared DELETE statement. Each acquire must be paired with a release so the compiled statement
   * can be handed out again to the next deleteById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds both write helpers once, tied to the same database, so every insert and delete reuses
   * them instead of rebuilding the SQL text.
   */
  public PhDdayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhDdayEntity = new EntityInsertionAdapter<PhDdayEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id, or any other unique column, already exists is removed
        // and rewritten, so insert also serves as a full update of all twenty columns. nullif(?,
        // 0) turns an id of 0 into NULL, leaving the database to choose the key. Example: id 0 is
        // written as NULL and receives a new key, while id 7 replaces an existing row 7 with the
        // new values.
        return "INSERT OR REPLACE INTO `dday` (`id`,`title`,`title_color`,`date`,`date_color`,`date_calculation_type`,`count_color`,`bg_color`,`bg_image_path`,`image_path`,`widget_title_color`,`widget_count_color`,`widget_bg_color`,`show_notification`,`alarm_1`,`alarm_2`,`alarm_3`,`alarm_4`,`alarm_5`,`alarm_6`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhDdayEntity value) {
        // Placeholder positions are 1-based and follow the column list above. Position 1 feeds
        // nullif, so binding 0 here is what marks the entity as new.
        stmt.bindLong(1, value.getId());
        // Only the three text columns (title and the two image paths) are checked for null and
        // bound with bindNull. Every other column is bound as an integer through bindLong.
        if (value.getStrTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrTitle());
        }
        stmt.bindLong(3, value.getTitleColor());
        // The date is stored as a plain long. getDdays compares this stored number directly with
        // its bounds, so callers must pass bounds in the same unit that getDateMillis returns.
        stmt.bindLong(4, value.getDateMillis());
        stmt.bindLong(5, value.getDateColor());
        stmt.bindLong(6, value.getDateCalculationType());
        stmt.bindLong(7, value.getCountColor());
        stmt.bindLong(8, value.getBgColor());
        if (value.getStrBgImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStrBgImagePath());
        }
        if (value.getStrImagePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStrImagePath());
        }
        stmt.bindLong(11, value.getWidgetTitleColor());
        stmt.bindLong(12, value.getWidgetCountColor());
        stmt.bindLong(13, value.getWidgetBgColor());
        // show_notification is written as an ordinary integer; nothing here limits it to 0 or 1.
        stmt.bindLong(14, value.getShowNotification());
        // The six alarm values fill positions 15 to 20 in order. Adding a column means growing the
        // INSERT list, these binds and every read mapping together.
        stmt.bindLong(15, value.getAlarm1());
        stmt.bindLong(16, value.getAlarm2());
        stmt.bindLong(17, value.getAlarm3());
        stmt.bindLong(18, value.getAlarm4());
        stmt.bindLong(19, value.getAlarm5());
        stmt.bindLong(20, value.getAlarm6());
      }
    };
    // Holds one placeholder for the id and is reused across calls to deleteById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dday WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PhDdayEntity a_ddayEntity) {
    // Room's guard that throws if this blocking call is made from inside a suspending,
    // coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. Room rejects database work on the main thread unless the
    // database was built to allow it.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the insert statement, binds this entity, executes it and
      // returns the rowid that SQLite reports for the written row. A constraint failure other than
      // the replaced conflict throws out of here.
      long _result = __insertionAdapterOfPhDdayEntity.insertAndReturnId(a_ddayEntity);
      // Marking success before endTransaction is what commits the write. If the insert throws,
      // this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, including exceptions, so the thread is never left holding an open
      // transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int a_id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the release in the finally below returns it for the
    // next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The int id widens to long for binding and applies only to this one execution.
    _stmt.bindLong(_argIndex, a_id);
    __db.beginTransaction();
    try {
      // Removes the rows whose id equals a_id. An id with no row changes nothing and raises no
      // error, and the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on success and failure alike, so a thrown delete does not
      // keep the statement held.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PhDdayEntity>> getDdays(final long a_fromTime, final long a_toTime) {
    // Half-open range. Example: from = 1000 and to = 2000 return rows dated 1000 through 1999, and
    // a row at exactly 2000 is left for the next range. Adjacent ranges therefore never return the
    // same row twice. If to is not greater than from, the result is empty.
    final String _sql = "SELECT * FROM dday WHERE date >= ? and date < ?";
    // Takes a pooled query with room for two arguments. The bounds are bound once here, so the
    // returned LiveData keeps using these bounds every time it reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a_fromTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, a_toTime);
    // The LiveData watches only the dday table. Each change made through Room marks it invalid,
    // and while it has active observers it reruns call() off the main thread and posts the fresh
    // list. The false argument means the query is not wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dday"}, false, new Callable<List<PhDdayEntity>>() {
      @Override
      public List<PhDdayEntity> call() throws Exception {
        // Opens a cursor over the bound statement. The false flag means rows are read directly
        // from the cursor rather than copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run because SELECT * gives no fixed order.
          // getColumnIndexOrThrow throws if any of these twenty columns is missing from the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          // Presized with the row count. An empty table or an empty range gives an empty list,
          // never null.
          final List<PhDdayEntity> _result = new ArrayList<PhDdayEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row once. No ORDER BY
          // is given, so callers cannot rely on any particular order.
          while (_cursor.moveToNext()) {
            final PhDdayEntity _item;
            final int _tmpId;
            // id is read as an int, the same type that deleteById and getDdayById take.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            // getString yields null for a NULL title, and that null passes straight into the
            // entity.
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            // Arguments must follow the PhDdayEntity constructor order exactly. Many of them share
            // the int or long type, so a swapped pair would still compile but would mix up fields.
            _item = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping throws. The pooled statement stays
          // open for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only when the callback is garbage collected, because every
        // rerun of call() needs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PhDdayEntity>> getAllDdays() {
    // No WHERE clause, so every row in the table is returned.
    final String _sql = "SELECT * FROM dday";
    // Zero arguments, so the pooled query has nothing to bind before use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits a new complete list after any write to dday, including writes made through insert and
    // deleteById above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dday"}, false, new Callable<List<PhDdayEntity>>() {
      @Override
      public List<PhDdayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          final List<PhDdayEntity> _result = new ArrayList<PhDdayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhDdayEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            // Both image paths are optional text; a column stored through bindNull comes back here
            // as null.
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            _item = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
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
  public Observable<List<PhDdayEntity>> getObservableAllDdays() {
    // Same unfiltered query as getAllDdays, offered as an RxJava Observable for callers that work
    // with Rx rather than LiveData.
    final String _sql = "SELECT * FROM dday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs call() on subscription and again after each invalidation of dday, emitting the
    // new list each time. Unlike LiveData there is no lifecycle here, so the subscriber must
    // dispose the subscription to stop it.
    return RxRoom.createObservable(__db, new String[]{"dday"}, new Callable<List<PhDdayEntity>>() {
      @Override
      public List<PhDdayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          final List<PhDdayEntity> _result = new ArrayList<PhDdayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PhDdayEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            // show_notification comes back as the same integer that bind wrote, with no
            // conversion.
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            _item = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when RxRoom drops the callback, because the pooled query has to outlive
        // each individual run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PhDdayEntity> getDdayById(final int a_id) {
    // Fetches rows whose id matches; only the first of them is mapped into the result.
    final String _sql = "SELECT * FROM dday WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so this LiveData always follows the same row, even after that row is
    // deleted.
    _statement.bindLong(_argIndex, a_id);
    // Reruns after any change to dday, not only changes to this row, so observers can receive an
    // unchanged entity again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dday"}, false, new Callable<PhDdayEntity>() {
      @Override
      public PhDdayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          final PhDdayEntity _result;
          // moveToFirst is false when no row has this id, for example after deleteById has removed
          // it.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            _result = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
          } else {
            // A missing row gives null, so observers must handle a null entity, including right
            // after a delete.
            _result = null;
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
  public Observable<PhDdayEntity> getObservableDdayById(final int a_id) {
    // Same lookup as getDdayById, exposed as an Observable.
    final String _sql = "SELECT * FROM dday WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, a_id);
    // The callable returns null when the id is absent. RxJava 2 streams cannot carry null values,
    // so how that case reaches subscribers is decided inside RxRoom.
    return RxRoom.createObservable(__db, new String[]{"dday"}, new Callable<PhDdayEntity>() {
      @Override
      public PhDdayEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          final PhDdayEntity _result;
          // Only the first row is read, even if the cursor holds more than one.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            _result = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
          } else {
            // Null here marks an id with no row; the mapping above is skipped entirely.
            _result = null;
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
  public LiveData<List<PhDdayEntity>> getDdayByTitle(final String a_searchText) {
    // Substring match built by SQLite concatenation. Example: "bir" matches "Birthday", because
    // SQLite LIKE ignores case for ASCII letters by default. An empty string matches every
    // non-null title. A % or _ typed in the search text is not escaped and acts as a wildcard.
    // Rows whose title is NULL never match.
    final String _sql = "SELECT * FROM dday WHERE title LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search text is bound as NULL. '%' || NULL is NULL, and LIKE NULL is never true, so
    // the result is an empty list.
    if (a_searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, a_searchText);
    }
    // Reruns the search after each change to dday with the same text. Searching for different text
    // needs a new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dday"}, false, new Callable<List<PhDdayEntity>>() {
      @Override
      public List<PhDdayEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStrTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "title_color");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "date_color");
          final int _cursorIndexOfDateCalculationType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_calculation_type");
          final int _cursorIndexOfCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "count_color");
          final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
          final int _cursorIndexOfStrBgImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_image_path");
          final int _cursorIndexOfStrImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfWidgetTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_title_color");
          final int _cursorIndexOfWidgetCountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_count_color");
          final int _cursorIndexOfWidgetBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_bg_color");
          final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "show_notification");
          final int _cursorIndexOfAlarm1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_1");
          final int _cursorIndexOfAlarm2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_2");
          final int _cursorIndexOfAlarm3 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_3");
          final int _cursorIndexOfAlarm4 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_4");
          final int _cursorIndexOfAlarm5 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_5");
          final int _cursorIndexOfAlarm6 = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_6");
          final List<PhDdayEntity> _result = new ArrayList<PhDdayEntity>(_cursor.getCount());
          // Matching rows come back in whatever order SQLite produces them.
          while (_cursor.moveToNext()) {
            final PhDdayEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStrTitle;
            _tmpStrTitle = _cursor.getString(_cursorIndexOfStrTitle);
            final int _tmpTitleColor;
            _tmpTitleColor = _cursor.getInt(_cursorIndexOfTitleColor);
            final long _tmpDateMillis;
            _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            final int _tmpDateColor;
            _tmpDateColor = _cursor.getInt(_cursorIndexOfDateColor);
            final int _tmpDateCalculationType;
            _tmpDateCalculationType = _cursor.getInt(_cursorIndexOfDateCalculationType);
            final int _tmpCountColor;
            _tmpCountColor = _cursor.getInt(_cursorIndexOfCountColor);
            final int _tmpBgColor;
            _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
            final String _tmpStrBgImagePath;
            _tmpStrBgImagePath = _cursor.getString(_cursorIndexOfStrBgImagePath);
            final String _tmpStrImagePath;
            _tmpStrImagePath = _cursor.getString(_cursorIndexOfStrImagePath);
            final int _tmpWidgetTitleColor;
            _tmpWidgetTitleColor = _cursor.getInt(_cursorIndexOfWidgetTitleColor);
            final int _tmpWidgetCountColor;
            _tmpWidgetCountColor = _cursor.getInt(_cursorIndexOfWidgetCountColor);
            final int _tmpWidgetBgColor;
            _tmpWidgetBgColor = _cursor.getInt(_cursorIndexOfWidgetBgColor);
            final int _tmpShowNotification;
            _tmpShowNotification = _cursor.getInt(_cursorIndexOfShowNotification);
            final long _tmpAlarm1;
            _tmpAlarm1 = _cursor.getLong(_cursorIndexOfAlarm1);
            final long _tmpAlarm2;
            _tmpAlarm2 = _cursor.getLong(_cursorIndexOfAlarm2);
            final long _tmpAlarm3;
            _tmpAlarm3 = _cursor.getLong(_cursorIndexOfAlarm3);
            final long _tmpAlarm4;
            _tmpAlarm4 = _cursor.getLong(_cursorIndexOfAlarm4);
            final long _tmpAlarm5;
            _tmpAlarm5 = _cursor.getLong(_cursorIndexOfAlarm5);
            final long _tmpAlarm6;
            _tmpAlarm6 = _cursor.getLong(_cursorIndexOfAlarm6);
            _item = new PhDdayEntity(_tmpId,_tmpStrTitle,_tmpTitleColor,_tmpDateMillis,_tmpDateColor,_tmpDateCalculationType,_tmpCountColor,_tmpBgColor,_tmpStrBgImagePath,_tmpStrImagePath,_tmpWidgetTitleColor,_tmpWidgetCountColor,_tmpWidgetBgColor,_tmpShowNotification,_tmpAlarm1,_tmpAlarm2,_tmpAlarm3,_tmpAlarm4,_tmpAlarm5,_tmpAlarm6);
            _result.add(_item);
          }
          // Holds only the matching rows; the list is empty when nothing matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back once this search's LiveData callback is collected.
        _statement.release();
      }
    });
  }
}
