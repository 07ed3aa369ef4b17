/*
 * Implements the submission data-access interface on a Room database: each method turns a call
 * into SQL against the submission, submission_answer, submission_media and submission_chart tables
 * and maps cursor rows back into entry objects. The constructor builds the insert, update and
 * delete statement holders once, and the write methods borrow them inside a transaction that rolls
 * back unless it is marked successful. Reads are offered as suspending calls, a coroutine Flow and
 * RxJava Flowable, Maybe and Single types. The SubmissionResult readers first read submission
 * rows, then fill each row's answer and media lists through two batched relation queries inside
 * the same transaction.
 */
package com.obletix.database.room.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.database.room.answer.entry.AnswerRoomEntry;
import com.obletix.database.room.submission.entry.SubmissionChartRoomEntry;
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry;
import com.obletix.database.room.submission.entry.SubmissionResult;
import com.obletix.database.room.submission.entry.SubmissionRoomEntry;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * All adapters and shared statements built in the constructor are tied to the single RoomDatabase
 * it receives, and every method runs its SQL against that same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubmissionDataBinding_Impl implements SubmissionDataBinding {
  // Database that runs every query, statement and transaction here; the write methods bracket
  // their statement with beginTransaction and endTransaction on it.
  private final RoomDatabase __db;

  // Writes a SubmissionRoomEntry through a seven-column INSERT OR IGNORE, so inserting an id that
  // already exists leaves the stored row untouched; both insert overloads use it.
  private final EntityInsertionAdapter<SubmissionRoomEntry> __insertAdapterOfSubmissionRoomEntry;

  // Writes submission_media rows with INSERT OR REPLACE: a row that clashes on a uniqueness
  // constraint is deleted and the new one stored, so setSubmissionMedia overwrites rather than
  // fails.
  private final EntityInsertionAdapter<SubmissionMediaRoomEntry> __insertionAdapterOfSubmissionMediaRoomEntry;

  // Writes submission_chart rows with INSERT OR REPLACE, giving setSubmissionChart the same
  // overwrite behaviour as the media adapter.
  private final EntityInsertionAdapter<SubmissionChartRoomEntry> __insertionAdapterOfSubmissionChartRoomEntry;

  // Rewrites every column of one submission row, matched by id; used only by update.
  private final EntityDeletionOrUpdateAdapter<SubmissionRoomEntry> __updateAdapterOfSubmissionRoomEntry;

  // DELETE of one submission row by id, compiled once and borrowed by delete through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmission;

  // DELETE of the submission_media rows for one (submission, question) pair, borrowed by
  // deleteSubmissionMedia.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionMedia;

  // Only builds statement holders; no SQL is prepared here, because Room calls each createQuery
  // lazily the first time that statement is acquired.
  public SubmissionDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSubmissionRoomEntry = new EntityInsertionAdapter<SubmissionRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionRoomEntry value) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 status, 3 message, 4
        // sync_state, 5 sync_timestamp, 6 sync_retry_count, 7 sync_progress; changing the order on
        // one side only would write values into the wrong columns.
        statement.bindLong(1, value.getId());
        // Android's bindString rejects null, so each nullable String goes through bindNull instead
        // and is stored as SQL NULL.
        if (value.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStatus());
        }
        if (value.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMessage());
        }
        if (value.getSync_state() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSync_state());
        }
        // Primitive fields are bound directly; the float progress is widened to double for
        // bindDouble and stored as a REAL.
        statement.bindLong(5, value.getSync_timestamp());
        statement.bindLong(6, value.getSync_retry_count());
        statement.bindDouble(7, value.getSync_progress());
      }

      @Override
      public String createQuery() {
        // OR IGNORE: on a key conflict the row is skipped without an error, and insertAndReturnId
        // then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `submission` (`id`,`status`,`message`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // Created but never kept; no method of this binding uses them.
    new EntityInsertionAdapter<SubmissionRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionRoomEntry value) {
        statement.bindLong(1, value.getId());
        if (value.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStatus());
        }
        if (value.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMessage());
        }
        if (value.getSync_state() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSync_state());
        }
        statement.bindLong(5, value.getSync_timestamp());
        statement.bindLong(6, value.getSync_retry_count());
        statement.bindDouble(7, value.getSync_progress());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `submission` (`id`,`status`,`message`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    new EntityInsertionAdapter<AnswerRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, AnswerRoomEntry value) {
        statement.bindLong(1, value.getSubmission());
        statement.bindLong(2, value.getQuestion());
        if (value.getCreated_at() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreated_at());
        }
        if (value.getFormat() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFormat());
        }
        if (value.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getValue());
        }
        if (value.getValues() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getValues());
        }
        if (value.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImage());
        }
        if (value.getImage_url() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getImage_url());
        }
        if (value.getVideo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getVideo());
        }
        if (value.getVideo_url() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getVideo_url());
        }
        if (value.getSync_state() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSync_state());
        }
        statement.bindLong(12, value.getSync_timestamp());
        statement.bindLong(13, value.getSync_retry_count());
        statement.bindDouble(14, value.getSync_progress());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `submission_answer` (`submission`,`question`,`created_at`,`format`,`value`,`values`,`image`,`image_url`,`video`,`video_url`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfSubmissionMediaRoomEntry = new EntityInsertionAdapter<SubmissionMediaRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionMediaRoomEntry value) {
        // Twelve positions matching the column list in createQuery below; type and state are ints
        // widened to long for bindLong, and the nullable Strings use bindNull as in the submission
        // adapter.
        statement.bindLong(1, value.getSubmission());
        statement.bindLong(2, value.getQuestion());
        if (value.getCreated_at() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreated_at());
        }
        if (value.getUri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUri());
        }
        if (value.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPath());
        }
        // type is a primitive, so it is always bound and never stored as NULL from this path.
        statement.bindLong(6, value.getType());
        if (value.getQuality() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getQuality());
        }
        statement.bindLong(8, value.getState());
        if (value.getSync_state() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSync_state());
        }
        statement.bindLong(10, value.getSync_timestamp());
        statement.bindLong(11, value.getSync_retry_count());
        statement.bindDouble(12, value.getSync_progress());
      }

      @Override
      public String createQuery() {
        // REPLACE removes any conflicting row before inserting, so the row id returned to
        // setSubmissionMedia belongs to the newly written row.
        return "INSERT OR REPLACE INTO `submission_media` (`submission`,`question`,`created_at`,`uri`,`path`,`type`,`quality`,`state`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfSubmissionChartRoomEntry = new EntityInsertionAdapter<SubmissionChartRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionChartRoomEntry value) {
        // Five positions: submission, question, url (bound as NULL when absent), width and height
        // in the order of the column list below.
        statement.bindLong(1, value.getSubmission());
        statement.bindLong(2, value.getQuestion());
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        statement.bindLong(4, value.getWidth());
        statement.bindLong(5, value.getHeight());
      }

      @Override
      public String createQuery() {
        // REPLACE semantics again: a second chart saved for a clashing key replaces the first
        // instead of raising an error.
        return "INSERT OR REPLACE INTO `submission_chart` (`submission`,`question`,`url`,`width`,`height`) VALUES (?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfSubmissionRoomEntry = new EntityDeletionOrUpdateAdapter<SubmissionRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionRoomEntry value) {
        // getId() is bound twice: position 1 sets id to itself and position 8 feeds the WHERE
        // clause, so the row is located and its key stays the same; an entry whose id has no row
        // updates nothing and raises no error.
        statement.bindLong(1, value.getId());
        if (value.getStatus() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStatus());
        }
        if (value.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMessage());
        }
        if (value.getSync_state() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSync_state());
        }
        statement.bindLong(5, value.getSync_timestamp());
        statement.bindLong(6, value.getSync_retry_count());
        statement.bindDouble(7, value.getSync_progress());
        statement.bindLong(8, value.getId());
      }

      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation throws and undoes this statement, and because update
        // then never reaches setTransactionSuccessful its whole transaction rolls back.
        return "UPDATE OR ABORT `submission` SET `id` = ?,`status` = ?,`message` = ?,`sync_state` = ?,`sync_timestamp` = ?,`sync_retry_count` = ?,`sync_progress` = ? WHERE `id` = ?";
      }
    };
    new EntityDeletionOrUpdateAdapter<SubmissionChartRoomEntry>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, SubmissionChartRoomEntry value) {
        statement.bindLong(1, value.getSubmission());
        statement.bindLong(2, value.getQuestion());
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        statement.bindLong(4, value.getWidth());
        statement.bindLong(5, value.getHeight());
        statement.bindLong(6, value.getSubmission());
        statement.bindLong(7, value.getQuestion());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `submission_chart` SET `submission` = ?,`question` = ?,`url` = ?,`width` = ?,`height` = ? WHERE `submission` = ? AND `question` = ?";
      }
    };
    // One positional parameter, the submission id; the compiled statement is shared, so each
    // caller binds it after acquire and must release it afterwards.
    this.__preparedStmtOfDeleteSubmission = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission WHERE id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission_answer WHERE submission = ? AND question = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission_answer WHERE submission = ?";
        return _query;
      }
    };
    // Two positional parameters, submission then question, bound in that order by
    // deleteSubmissionMedia.
    this.__preparedStmtOfDeleteSubmissionMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission_media WHERE submission = ? AND question = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission_media WHERE submission = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission_chart WHERE submission = ? AND question = ?";
        return _query;
      }
    };
  }

  // Suspending insert as seen from Java: the returned Object is either the Long result or the
  // coroutine suspension marker. CoroutinesRoom.execute is told the Callable needs a transaction.
  // The result is the new row id, or -1 when OR IGNORE skipped an id that is already stored.
  @Override
  public Object insert(final SubmissionRoomEntry value,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, the finally block ends the transaction without the success
        // flag, which rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertAdapterOfSubmissionRoomEntry.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All entries go through one transaction, so a failure on any entry rolls back the whole batch.
  // Ids come back in input order, with -1 for each entry the OR IGNORE clause skipped; e.g.
  // inserting ids 4 and 5 when 4 exists yields [-1, rowid of 5]. An empty list yields an empty id
  // list.
  @Override
  public Object insert(final List<? extends SubmissionRoomEntry> values,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertAdapterOfSubmissionRoomEntry.insertAndReturnIdsList(values);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking, not suspending: runs on the calling thread and returns the row id of the media row
  // just written. Room's assertNotSuspendingTransaction throws if the call is made from inside a
  // transaction opened by a suspending withTransaction.
  @Override
  public long setSubmissionMedia(final SubmissionMediaRoomEntry value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the OR REPLACE insert; an existing row that clashes with this one is removed first,
      // so afterwards only the new media row remains.
      long _result = __insertionAdapterOfSubmissionMediaRoomEntry.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking twin of setSubmissionMedia for charts, with the same transaction check, transaction
  // wrapping and row-id result.
  @Override
  public long setSubmissionChart(final SubmissionChartRoomEntry value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubmissionChartRoomEntry.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update in its own transaction. handle returns the number of rows changed, but that
  // count is dropped and Unit is returned, so a caller can't tell from the result whether the id
  // existed.
  @Override
  public Object update(final SubmissionRoomEntry value,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSubmissionRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's own default upsert body, DefaultImpls.upsert with this binding as the
  // receiver, inside RoomDatabaseKt.withTransaction. Every call that body makes through this
  // object therefore joins one transaction and commits or rolls back together.
  @Override
  public Object upsert(final SubmissionRoomEntry value,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SubmissionDataBinding.DefaultImpls.upsert(SubmissionDataBinding_Impl.this, value, __cont);
      }
    }, continuation);
  }

  // Suspending delete by id; an id with no row deletes nothing and still completes normally with
  // Unit.
  @Override
  public Object delete(final long id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed and bound before the transaction opens; binding only sets the
        // parameter and does not touch the database.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmission.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and inside finally, so the shared statement goes back to
          // its holder even when the delete throws, and the next acquire can reuse the compiled
          // statement.
          __preparedStmtOfDeleteSubmission.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking delete of the media row or rows for one (submission, question) pair. It returns the
  // count of rows removed, 0 when nothing matched, and, like setSubmissionMedia, throws if called
  // inside a suspending transaction.
  @Override
  public int deleteSubmissionMedia(final long submission, final long question) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionMedia.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, submission);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, question);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released last, after the transaction has ended, so the statement is never handed to
      // another caller while this delete still uses it.
      __preparedStmtOfDeleteSubmissionMedia.release(_stmt);
    }
  }

  // Cold Flow that re-runs the query whenever Room sees a write to submission, submission_answer
  // or submission_media, emitting a fresh SubmissionResult, or null when the id has no row. Writes
  // to submission_chart do not trigger a re-run, since that table is not in the observed list. The
  // id is bound once, when the Flow is created.
  @Override
  public Flow<SubmissionResult> changes(final long submission) {
    final String _sql = "SELECT * FROM submission WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"submission_answer",
        "submission_media", "submission"}, new Callable<SubmissionResult>() {
      @Override
      public SubmissionResult call() throws Exception {
        // The parent query and both relation queries share this transaction, so each emission
        // reflects one consistent state of the three tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
            final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
            final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
            // First pass over the rows: one empty list per distinct submission id, keyed by id,
            // tells the relation loaders which ids to query and gives them a list to append into.
            // Here the query matches on id, so e.g. id 7 gives the single key 7.
            final LongSparseArray<ArrayList<AnswerRoomEntry>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerRoomEntry>>();
            final LongSparseArray<ArrayList<SubmissionMediaRoomEntry>> _collectionMedia = new LongSparseArray<ArrayList<SubmissionMediaRoomEntry>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AnswerRoomEntry> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<AnswerRoomEntry>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection = _collectionMedia.get(_tmpKey_1);
              if (_tmpMediaCollection == null) {
                _tmpMediaCollection = new ArrayList<SubmissionMediaRoomEntry>();
                _collectionMedia.put(_tmpKey_1, _tmpMediaCollection);
              }
            }
            // Resets the cursor after the key pass; the result below is read again from
            // moveToFirst.
            _cursor.moveToPosition(-1);
            // The loaders fill the lists in place: afterwards _collectionAnswers.get(7) holds
            // every submission_answer row whose submission column is 7, and _collectionMedia does
            // the same for media.
            __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(_collectionAnswers);
            __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(_collectionMedia);
            final SubmissionResult _result;
            // A missing row gives a null result, not a SubmissionResult with a null entry.
            if(_cursor.moveToFirst()) {
              final SubmissionRoomEntry _tmpSubmission;
              // The entry is null only when every one of the seven columns is NULL; if any column
              // holds a value, the full entry is built from the row.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTimestamp) && _cursor.isNull(_cursorIndexOfSyncRetryCount) && _cursor.isNull(_cursorIndexOfSyncProgress))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final String _tmpSync_state;
                _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
                final long _tmpSync_timestamp;
                _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                final int _tmpSync_retry_count;
                _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
                final float _tmpSync_progress;
                _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
                _tmpSubmission = new SubmissionRoomEntry(_tmpId,_tmpStatus,_tmpMessage,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
              }  else  {
                _tmpSubmission = null;
              }
              final ArrayList<AnswerRoomEntry> _tmpAnswersCollection_1;
              // The lists are looked up again by the row's id; a key absent from the map falls
              // back to a new empty list, so the result never carries a null list.
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<AnswerRoomEntry> _tmp = _collectionAnswers.get(_tmpKey_2);
              if (_tmp != null) {
                _tmpAnswersCollection_1 = _tmp;
              } else {
                _tmpAnswersCollection_1 = new ArrayList<AnswerRoomEntry>();
              }
              final ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection_1;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<SubmissionMediaRoomEntry> _tmp_1 = _collectionMedia.get(_tmpKey_3);
              if (_tmp_1 != null) {
                _tmpMediaCollection_1 = _tmp_1;
              } else {
                _tmpMediaCollection_1 = new ArrayList<SubmissionMediaRoomEntry>();
              }
              // Example: submission 7 with two answer rows and one media row yields
              // SubmissionResult(entry 7, [a1, a2], [m1]); with no child rows both lists are
              // empty.
              _result = new SubmissionResult(_tmpSubmission,_tmpAnswersCollection_1,_tmpMediaCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query must outlive a single run, because the Flow calls this Callable again on
      // each table change; it goes back to Room's query pool only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending form of changes(long): same query, same relation loading, same null result
  // for a missing id, but it runs once through CoroutinesRoom.execute.
  @Override
  public Object get(final long submission,
      Continuation<? super SubmissionResult> continuation) {
    final String _sql = "SELECT * FROM submission WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    return CoroutinesRoom.execute(__db, true, new Callable<SubmissionResult>() {
      @Override
      public SubmissionResult call() throws Exception {
        // One transaction covers the parent query and both relation queries, as in the Flow form,
        // so the lists match the submission row read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
            final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
            final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
            final LongSparseArray<ArrayList<AnswerRoomEntry>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerRoomEntry>>();
            final LongSparseArray<ArrayList<SubmissionMediaRoomEntry>> _collectionMedia = new LongSparseArray<ArrayList<SubmissionMediaRoomEntry>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AnswerRoomEntry> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<AnswerRoomEntry>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection = _collectionMedia.get(_tmpKey_1);
              if (_tmpMediaCollection == null) {
                _tmpMediaCollection = new ArrayList<SubmissionMediaRoomEntry>();
                _collectionMedia.put(_tmpKey_1, _tmpMediaCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(_collectionAnswers);
            __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(_collectionMedia);
            final SubmissionResult _result;
            // Only the first row is mapped; the all-NULL check and the empty-list fallbacks below
            // follow the same rules as in changes(long).
            if(_cursor.moveToFirst()) {
              final SubmissionRoomEntry _tmpSubmission;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTimestamp) && _cursor.isNull(_cursorIndexOfSyncRetryCount) && _cursor.isNull(_cursorIndexOfSyncProgress))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final String _tmpSync_state;
                _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
                final long _tmpSync_timestamp;
                _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                final int _tmpSync_retry_count;
                _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
                final float _tmpSync_progress;
                _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
                _tmpSubmission = new SubmissionRoomEntry(_tmpId,_tmpStatus,_tmpMessage,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
              }  else  {
                _tmpSubmission = null;
              }
              final ArrayList<AnswerRoomEntry> _tmpAnswersCollection_1;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<AnswerRoomEntry> _tmp = _collectionAnswers.get(_tmpKey_2);
              if (_tmp != null) {
                _tmpAnswersCollection_1 = _tmp;
              } else {
                _tmpAnswersCollection_1 = new ArrayList<AnswerRoomEntry>();
              }
              final ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection_1;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<SubmissionMediaRoomEntry> _tmp_1 = _collectionMedia.get(_tmpKey_3);
              if (_tmp_1 != null) {
                _tmpMediaCollection_1 = _tmp_1;
              } else {
                _tmpMediaCollection_1 = new ArrayList<SubmissionMediaRoomEntry>();
              }
              _result = new SubmissionResult(_tmpSubmission,_tmpAnswersCollection_1,_tmpMediaCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Unlike the Flow form this query runs only once, so the statement goes back to the
            // pool in the same finally block that closes the cursor.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // RxJava stream of the whole submission table as SubmissionResult items. RxRoom.createFlowable
  // runs the Callable on subscription and again after each write to submission_answer,
  // submission_media or submission. An empty table emits an empty list, not null.
  @Override
  public Flowable<List<SubmissionResult>> changes() {
    final String _sql = "SELECT * FROM submission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[] {"submission_answer","submission_media","submission"}, new Callable<List<SubmissionResult>>() {
      @Override
      public List<SubmissionResult> call() throws Exception {
        // The transaction keeps the table scan and the two batched child queries on one consistent
        // snapshot for each emission.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
            final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
            final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
            final LongSparseArray<ArrayList<AnswerRoomEntry>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerRoomEntry>>();
            final LongSparseArray<ArrayList<SubmissionMediaRoomEntry>> _collectionMedia = new LongSparseArray<ArrayList<SubmissionMediaRoomEntry>>();
            // Key pass over all rows: with ids 3, 5 and 9 both maps get keys 3, 5 and 9, each with
            // an empty list, so the loaders fetch the children of all three in one IN query, or in
            // chunks when the number of ids exceeds the bind limit.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AnswerRoomEntry> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<AnswerRoomEntry>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection = _collectionMedia.get(_tmpKey_1);
              if (_tmpMediaCollection == null) {
                _tmpMediaCollection = new ArrayList<SubmissionMediaRoomEntry>();
                _collectionMedia.put(_tmpKey_1, _tmpMediaCollection);
              }
            }
            // The rewind is required here: the second loop uses moveToNext, which would otherwise
            // start with the cursor already past the last row and build an empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(_collectionAnswers);
            __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(_collectionMedia);
            // Sized from getCount, so the list never has to grow while the rows are added.
            final List<SubmissionResult> _result = new ArrayList<SubmissionResult>(_cursor.getCount());
            // Items keep the cursor's row order; the query has no ORDER BY, so that order is
            // whatever SQLite returns.
            while(_cursor.moveToNext()) {
              final SubmissionResult _item;
              final SubmissionRoomEntry _tmpSubmission;
              // Same rule as the single-row readers: an item's entry is null only when all seven
              // columns of its row are NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfSyncState) && _cursor.isNull(_cursorIndexOfSyncTimestamp) && _cursor.isNull(_cursorIndexOfSyncRetryCount) && _cursor.isNull(_cursorIndexOfSyncProgress))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final String _tmpSync_state;
                _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
                final long _tmpSync_timestamp;
                _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
                final int _tmpSync_retry_count;
                _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
                final float _tmpSync_progress;
                _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
                _tmpSubmission = new SubmissionRoomEntry(_tmpId,_tmpStatus,_tmpMessage,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
              }  else  {
                _tmpSubmission = null;
              }
              final ArrayList<AnswerRoomEntry> _tmpAnswersCollection_1;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<AnswerRoomEntry> _tmp = _collectionAnswers.get(_tmpKey_2);
              if (_tmp != null) {
                _tmpAnswersCollection_1 = _tmp;
              } else {
                _tmpAnswersCollection_1 = new ArrayList<AnswerRoomEntry>();
              }
              final ArrayList<SubmissionMediaRoomEntry> _tmpMediaCollection_1;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<SubmissionMediaRoomEntry> _tmp_1 = _collectionMedia.get(_tmpKey_3);
              if (_tmp_1 != null) {
                _tmpMediaCollection_1 = _tmp_1;
              } else {
                _tmpMediaCollection_1 = new ArrayList<SubmissionMediaRoomEntry>();
              }
              // Each item takes its answer and media lists from the maps by id, with an empty list
              // for any id that has no entry.
              _item = new SubmissionResult(_tmpSubmission,_tmpAnswersCollection_1,_tmpMediaCollection_1);
              _result.add(_item);
            }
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

  // Single submission row without its answers or media. Maybe.fromCallable treats a null return as
  // empty, so a missing id completes without emitting a value. No transaction is opened because
  // only one query runs.
  @Override
  public Maybe<SubmissionRoomEntry> getSubmission(final long id) {
    final String _sql = "SELECT * FROM submission WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<SubmissionRoomEntry>() {
      @Override
      public SubmissionRoomEntry call() throws Exception {
        // The Callable runs again on each subscription, while the statement was bound once above
        // and is reused; that is why it is released in finalize rather than after the first run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
          final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
          final SubmissionRoomEntry _result;
          // Only the first matching row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpSync_state;
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
            final long _tmpSync_timestamp;
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            final int _tmpSync_retry_count;
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
            final float _tmpSync_progress;
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
            _result = new SubmissionRoomEntry(_tmpId,_tmpStatus,_tmpMessage,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
          } else {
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

  // Every submission row as plain entries, without answers or media, read once per subscription;
  // an empty table emits an empty list. No transaction is needed for this single query.
  @Override
  public Single<List<SubmissionRoomEntry>> getSubmissionList() {
    final String _sql = "SELECT * FROM submission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SubmissionRoomEntry>>() {
      @Override
      public List<SubmissionRoomEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
          final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
          // Sized from the cursor's row count; each row becomes one entry in cursor order.
          final List<SubmissionRoomEntry> _result = new ArrayList<SubmissionRoomEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionRoomEntry _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpSync_state;
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
            final long _tmpSync_timestamp;
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            final int _tmpSync_retry_count;
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
            final float _tmpSync_progress;
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
            _item = new SubmissionRoomEntry(_tmpId,_tmpStatus,_tmpMessage,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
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

  // One media row for a (submission, question) pair, as a Maybe that completes empty when no row
  // matches. It runs without a transaction, and the statement is bound once, then released in
  // finalize.
  @Override
  public Maybe<SubmissionMediaRoomEntry> getSubmissionMedia(final long submission,
      final long question) {
    // Two parameters bound in order: position 1 is submission and position 2 is question.
    final String _sql = "SELECT * FROM submission_media WHERE submission = ? AND question = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    _argIndex = 2;
    _statement.bindLong(_argIndex, question);
    return Maybe.fromCallable(new Callable<SubmissionMediaRoomEntry>() {
      @Override
      public SubmissionMediaRoomEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
          final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
          final SubmissionMediaRoomEntry _result;
          // Only the first row is mapped; because the adapter writes with OR REPLACE, a clashing
          // save leaves just the newest row for that key.
          if(_cursor.moveToFirst()) {
            final long _tmpSubmission;
            _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
            final long _tmpQuestion;
            _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpSync_state;
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
            final long _tmpSync_timestamp;
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            final int _tmpSync_retry_count;
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
            final float _tmpSync_progress;
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
            _result = new SubmissionMediaRoomEntry(_tmpSubmission,_tmpQuestion,_tmpCreated_at,_tmpUri,_tmpPath,_tmpType,_tmpQuality,_tmpState,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
          } else {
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

  // All media rows of one submission as a list, emitted once per subscription; a submission with
  // no media emits an empty list.
  @Override
  public Single<List<SubmissionMediaRoomEntry>> getSubmissionMediaList(final long submission) {
    final String _sql = "SELECT * FROM submission_media WHERE submission = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    return RxRoom.createSingle(new Callable<List<SubmissionMediaRoomEntry>>() {
      @Override
      public List<SubmissionMediaRoomEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_retry_count");
          final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_progress");
          // Each row becomes one SubmissionMediaRoomEntry in cursor order; NULL String columns
          // stay null on the entry.
          final List<SubmissionMediaRoomEntry> _result = new ArrayList<SubmissionMediaRoomEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionMediaRoomEntry _item;
            final long _tmpSubmission;
            _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
            final long _tmpQuestion;
            _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
            final String _tmpCreated_at;
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpSync_state;
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
            final long _tmpSync_timestamp;
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            final int _tmpSync_retry_count;
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
            final float _tmpSync_progress;
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
            _item = new SubmissionMediaRoomEntry(_tmpSubmission,_tmpQuestion,_tmpCreated_at,_tmpUri,_tmpPath,_tmpType,_tmpQuality,_tmpState,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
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

  // One chart row for a (submission, question) pair as a Maybe: it emits the entry when a row
  // exists and completes empty otherwise.
  @Override
  public Maybe<SubmissionChartRoomEntry> getSubmissionChart(final long submission,
      final long question) {
    final String _sql = "SELECT * FROM submission_chart WHERE submission = ? AND question = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    _argIndex = 2;
    _statement.bindLong(_argIndex, question);
    return Maybe.fromCallable(new Callable<SubmissionChartRoomEntry>() {
      @Override
      public SubmissionChartRoomEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final SubmissionChartRoomEntry _result;
          // Only the first matching row is read into the entry; url may be null, while width and
          // height are read as ints.
          if(_cursor.moveToFirst()) {
            final long _tmpSubmission;
            _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
            final long _tmpQuestion;
            _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _result = new SubmissionChartRoomEntry(_tmpSubmission,_tmpQuestion,_tmpUrl,_tmpWidth,_tmpHeight);
          } else {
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

  // Appends every submission_answer row whose submission column is a key of _map to that key's
  // list. The map is both the input, naming which ids to load, and the output holding the lists.
  // An empty map returns at once without a query.
  private void __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(
      final LongSparseArray<ArrayList<AnswerRoomEntry>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // One bind parameter per key, so maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are
    // split. Keys are copied into an inner map, and each time it fills the method recurses on it
    // and starts a new one. With a limit of 999 and 2,100 keys the calls cover 999, 999 and then
    // 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AnswerRoomEntry>> _tmpInnerMap = new LongSparseArray<ArrayList<AnswerRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map stores the same ArrayList objects as _map, so rows appended during the
        // recursive calls land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AnswerRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last, partly filled chunk; when the key count is an exact multiple of the
      // limit, _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipsubmissionAnswerAscomObletixDatabaseRoomAnswerAnswerRoomEntry(_tmpInnerMap);
      }
      return;
    }
    // Builds a query of the form SELECT … WHERE submission IN (?,?,…) with one placeholder per
    // key; e.g. keys 3, 5 and 9 give IN (?,?,?) bound to 3, 5 and 9 in the map's key order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `submission`,`question`,`created_at`,`format`,`value`,`values`,`image`,`image_url`,`video`,`video_url`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress` FROM `submission_answer` WHERE `submission` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 0;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is opened here; each caller runs this inside its own transaction, so the
    // children match the parent rows read there.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex, unlike the OrThrow form, returns -1 for an absent column; without the key
      // column no row can be matched, so the method adds nothing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "submission");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndex(_cursor, "submission");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndex(_cursor, "format");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndex(_cursor, "values");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "image_url");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndex(_cursor, "video");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndex(_cursor, "video_url");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndex(_cursor, "sync_timestamp");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndex(_cursor, "sync_retry_count");
      final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndex(_cursor, "sync_progress");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key is not in this map is skipped; the IN list normally prevents that, but
        // the lookup keeps stray rows out of every list.
        final ArrayList<AnswerRoomEntry> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AnswerRoomEntry _item_1;
          final long _tmpSubmission;
          // Each absent column falls back to 0 for numbers or null for Strings instead of
          // throwing, so one missing column still lets the entry be built.
          if (_cursorIndexOfSubmission == -1) {
            _tmpSubmission = 0;
          } else {
            _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
          }
          final long _tmpQuestion;
          if (_cursorIndexOfQuestion == -1) {
            _tmpQuestion = 0;
          } else {
            _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
          }
          final String _tmpCreated_at;
          if (_cursorIndexOfCreatedAt == -1) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpFormat;
          if (_cursorIndexOfFormat == -1) {
            _tmpFormat = null;
          } else {
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
          }
          final String _tmpValue;
          if (_cursorIndexOfValue == -1) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpValues;
          if (_cursorIndexOfValues == -1) {
            _tmpValues = null;
          } else {
            _tmpValues = _cursor.getString(_cursorIndexOfValues);
          }
          final String _tmpImage;
          if (_cursorIndexOfImage == -1) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpImage_url;
          if (_cursorIndexOfImageUrl == -1) {
            _tmpImage_url = null;
          } else {
            _tmpImage_url = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpVideo;
          if (_cursorIndexOfVideo == -1) {
            _tmpVideo = null;
          } else {
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
          }
          final String _tmpVideo_url;
          if (_cursorIndexOfVideoUrl == -1) {
            _tmpVideo_url = null;
          } else {
            _tmpVideo_url = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          final String _tmpSync_state;
          if (_cursorIndexOfSyncState == -1) {
            _tmpSync_state = null;
          } else {
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
          }
          final long _tmpSync_timestamp;
          if (_cursorIndexOfSyncTimestamp == -1) {
            _tmpSync_timestamp = 0;
          } else {
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
          }
          final int _tmpSync_retry_count;
          if (_cursorIndexOfSyncRetryCount == -1) {
            _tmpSync_retry_count = 0;
          } else {
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
          }
          final float _tmpSync_progress;
          if (_cursorIndexOfSyncProgress == -1) {
            _tmpSync_progress = 0;
          } else {
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
          }
          _item_1 = new AnswerRoomEntry(_tmpSubmission,_tmpQuestion,_tmpCreated_at,_tmpFormat,_tmpValue,_tmpValues,_tmpImage,_tmpImage_url,_tmpVideo,_tmpVideo_url,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
          // Appends to the list held in the caller's map, which is how the entries reach the
          // SubmissionResult built after the loaders return.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same algorithm as the answer loader, but over submission_media: it returns early on an empty
  // map, splits by the bind-parameter limit, runs one IN query per chunk and appends each matching
  // row to its key's list.
  private void __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(
      final LongSparseArray<ArrayList<SubmissionMediaRoomEntry>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking as in the answer loader; the inner maps share the caller's lists, so recursive
    // calls fill the lists the caller will read.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SubmissionMediaRoomEntry>> _tmpInnerMap = new LongSparseArray<ArrayList<SubmissionMediaRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SubmissionMediaRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Leftover keys after the last full chunk are fetched here; with exactly one full chunk's
      // worth of keys this branch is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipsubmissionMediaAscomObletixDatabaseRoomSubmissionSubmissionMediaRoomEntry(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key is appended below, and every key is bound as a long in the map's key
    // order.
    _stringBuilder.append("SELECT `submission`,`question`,`created_at`,`uri`,`path`,`type`,`quality`,`state`,`sync_state`,`sync_timestamp`,`sync_retry_count`,`sync_progress` FROM `submission_media` WHERE `submission` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 0;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // An absent submission column means no row can be matched to a key, so the map is left as it
      // was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "submission");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndex(_cursor, "submission");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndex(_cursor, "uri");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndex(_cursor, "quality");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
      final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndex(_cursor, "sync_timestamp");
      final int _cursorIndexOfSyncRetryCount = CursorUtil.getColumnIndex(_cursor, "sync_retry_count");
      final int _cursorIndexOfSyncProgress = CursorUtil.getColumnIndex(_cursor, "sync_progress");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose submission value is a key of this map are turned into entries.
        final ArrayList<SubmissionMediaRoomEntry> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SubmissionMediaRoomEntry _item_1;
          final long _tmpSubmission;
          if (_cursorIndexOfSubmission == -1) {
            _tmpSubmission = 0;
          } else {
            _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
          }
          final long _tmpQuestion;
          if (_cursorIndexOfQuestion == -1) {
            _tmpQuestion = 0;
          } else {
            _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
          }
          final String _tmpCreated_at;
          if (_cursorIndexOfCreatedAt == -1) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          final String _tmpUri;
          if (_cursorIndexOfUri == -1) {
            _tmpUri = null;
          } else {
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
          }
          final String _tmpPath;
          if (_cursorIndexOfPath == -1) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final int _tmpType;
          // Missing int columns such as type and state default to 0, and missing Strings to null,
          // in the same way as the answer loader.
          if (_cursorIndexOfType == -1) {
            _tmpType = 0;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpQuality;
          if (_cursorIndexOfQuality == -1) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
          }
          final int _tmpState;
          if (_cursorIndexOfState == -1) {
            _tmpState = 0;
          } else {
            _tmpState = _cursor.getInt(_cursorIndexOfState);
          }
          final String _tmpSync_state;
          if (_cursorIndexOfSyncState == -1) {
            _tmpSync_state = null;
          } else {
            _tmpSync_state = _cursor.getString(_cursorIndexOfSyncState);
          }
          final long _tmpSync_timestamp;
          if (_cursorIndexOfSyncTimestamp == -1) {
            _tmpSync_timestamp = 0;
          } else {
            _tmpSync_timestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
          }
          final int _tmpSync_retry_count;
          if (_cursorIndexOfSyncRetryCount == -1) {
            _tmpSync_retry_count = 0;
          } else {
            _tmpSync_retry_count = _cursor.getInt(_cursorIndexOfSyncRetryCount);
          }
          final float _tmpSync_progress;
          if (_cursorIndexOfSyncProgress == -1) {
            _tmpSync_progress = 0;
          } else {
            _tmpSync_progress = _cursor.getFloat(_cursorIndexOfSyncProgress);
          }
          _item_1 = new SubmissionMediaRoomEntry(_tmpSubmission,_tmpQuestion,_tmpCreated_at,_tmpUri,_tmpPath,_tmpType,_tmpQuality,_tmpState,_tmpSync_state,_tmpSync_timestamp,_tmpSync_retry_count,_tmpSync_progress);
          // The built entry goes into the caller's list, so an empty list means the submission has
          // no media rows.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports no converter classes, since every column here is bound and read as a primitive or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
