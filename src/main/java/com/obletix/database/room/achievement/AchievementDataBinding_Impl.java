/*
 * Writes and reads rows of the SQLite table achievement through Room, matching rows by type on
 * update. Two adapters built once in the constructor bind an entry's six fields in column order,
 * and the insert and update methods run them inside a write transaction, resuming the caller's
 * Continuation. changes() returns a Flow that re-runs a sorted SELECT whenever the table changes.
 */
package com.obletix.database.room.achievement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.database.room.achievement.entity.AchievementRoomEntry;
import com.obletix.database.room.converter.OffsetDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings("unchecked")
public final class AchievementDataBinding_Impl implements AchievementDataBinding {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE means a row breaking a uniqueness constraint is skipped without raising an
   * error.
   */
  private final EntityInsertionAdapter<AchievementRoomEntry> __insertionAdapterOfAchievementRoomEntry;

  private final EntityDeletionOrUpdateAdapter<AchievementRoomEntry> __updateAdapterOfAchievementRoomEntry;

  public AchievementDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievementRoomEntry = new EntityInsertionAdapter<AchievementRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `achievement` (`type`,`completed`,`isRead`,`progress`,`pending`,`target`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementRoomEntry value) {
        // A null type binds SQL NULL, because bindString does not accept null.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        final String _tmp;
        // The completion time is stored as text, and a null string becomes SQL NULL.
        _tmp = OffsetDateTimeConverter.fromOffsetDateTime(value.getCompleted());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; changes() reads any
        // nonzero value as true.
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getProgress());
        stmt.bindLong(5, value.getPending());
        stmt.bindLong(6, value.getTarget());
      }
    };
      this.__updateAdapterOfAchievementRoomEntry = new EntityDeletionOrUpdateAdapter<AchievementRoomEntry>(__db) {
        @Override
        public String createQuery() {
          // Because the row is matched on type and type is set to the same value, an update cannot
          // move an entry to another type; a constraint failure aborts and throws.
          return "UPDATE OR ABORT `achievement` SET `type` = ?,`completed` = ?,`isRead` = ?,`progress` = ?,`pending` = ?,`target` = ? WHERE `type` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, AchievementRoomEntry value) {
          if (value.getType() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getType());
          }
          final String _tmp;
          _tmp = OffsetDateTimeConverter.fromOffsetDateTime(value.getCompleted());
          if (_tmp == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmp);
          }
          final int _tmp_1;
          _tmp_1 = value.isRead() ? 1 : 0;
          stmt.bindLong(3, _tmp_1);
          stmt.bindLong(4, value.getProgress());
          stmt.bindLong(5, value.getPending());
          stmt.bindLong(6, value.getTarget());
          // Placeholder 7 repeats the type for the WHERE clause, e.g. an entry of type "streak"
          // with progress 3 binds "streak" at 1 and 7 and 3 at 4.
          if (value.getType() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.getType());
          }
        }
      };
  }

  @Override
  public Object insert(final AchievementRoomEntry entity, final Continuation<? super Long> continuation) {
    // The true flag makes Room run the Callable as transactional work off the caller, which
    // suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id; when OR IGNORE skips the row, SQLite reports -1.
          long _result = __insertionAdapterOfAchievementRoomEntry.insertAndReturnId(entity);
          // Reached only if the insert returns, so an exception skips it and endTransaction rolls
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends AchievementRoomEntry> entities, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list: ids return in list order, -1 for each skipped
          // row, and an exception rolls back the batch.
          List<Long> _result = __insertionAdapterOfAchievementRoomEntry.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final AchievementRoomEntry entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the UPDATE; if no row has this type, nothing changes and no error
          // is raised.
          __updateAdapterOfAchievementRoomEntry.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<AchievementRoomEntry>> changes() {
    final String _sql = "SELECT * FROM achievement ORDER BY type ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this Callable whenever the achievement table is invalidated, so each insert or
    // update above makes the Flow emit a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"achievement"}, new Callable<List<AchievementRoomEntry>>() {
      @Override
      public List<AchievementRoomEntry> call() throws Exception {
        // Reading inside a transaction keeps the count and all rows from one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up once per run, and a missing column throws.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            // Presized from the row count; an empty table yields an empty list, not null.
            final List<AchievementRoomEntry> _result = new ArrayList<AchievementRoomEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final OffsetDateTime _tmpCompleted;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfCompleted);
              _tmpCompleted = OffsetDateTimeConverter.toOffsetDateTime(_tmp);
              final boolean _tmpIsRead;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp_1 != 0;
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final int _tmpPending;
              _tmpPending = _cursor.getInt(_cursorIndexOfPending);
              final int _tmpTarget;
              _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
              _result.add(new AchievementRoomEntry(_tmpType,_tmpCompleted,_tmpIsRead,_tmpProgress,_tmpPending,_tmpTarget));
            }
            // Committed only after every row is read; the cursor closes first, then the
            // transaction ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists no converter instances to supply; OffsetDateTimeConverter is only called statically
   * here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
