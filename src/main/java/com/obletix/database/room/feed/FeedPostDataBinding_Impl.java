/*
 * Reads and writes the feed_post_card table through Room. Suspending insert, update, delete and
 * prune calls each run their statement inside a transaction of their own. changes() returns an
 * RxJava Flowable that runs its query again whenever the post or feed_post_card table changes.
 * Each card row holds a post id, and changes() gathers those ids, loads the matching post rows
 * through the private relationship fetcher, and pairs each card with its list of posts. The
 * constructor builds the insert adapter, the update adapter and the shared delete statement once,
 * and every later call reuses them.
 */
package com.obletix.database.room.feed;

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

import com.obletix.database.room.feed.entry.FeedPostCardResult;
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry;
import com.obletix.database.room.post.entry.PostRoomEntry;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedPostDataBinding_Impl implements FeedPostDataBinding {
  // The database that all statements run against and whose transactions each operation opens; the
  // adapters and the shared statement are bound to it as well.
  private final RoomDatabase db;

  // Uses INSERT OR IGNORE, so a row whose id already exists is skipped rather than overwritten or
  // raising a conflict.
  private final EntityInsertionAdapter<FeedPostCardRoomEntry> __insertionAdapterOfFeedPostCardRoomEntry;

  // Matches rows on their current id, so an update changes created and post but never the key
  // itself.
  private final EntityDeletionOrUpdateAdapter<FeedPostCardRoomEntry> __updateAdapterOfFeedPostCardRoomEntry;

  // Pooled DELETE statement that delete(id) acquires, binds and releases on every call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FeedPostDataBinding_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFeedPostCardRoomEntry = new EntityInsertionAdapter<FeedPostCardRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `feed_post_card` (`id`,`created`,`post`) VALUES (?,?,?)";
      }

      // Binds parameters 1 to 3 in column order; a null id or created becomes SQL NULL, while post
      // is a primitive long and is always bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedPostCardRoomEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated());
        }
        stmt.bindLong(3, value.getPost());
      }
    };
    this.__updateAdapterOfFeedPostCardRoomEntry = new EntityDeletionOrUpdateAdapter<FeedPostCardRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feed_post_card` SET `id` = ?,`created` = ?,`post` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedPostCardRoomEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreated());
        }
        stmt.bindLong(3, value.getPost());
        // The fourth parameter fills the WHERE clause, so the same id is both written back and
        // used to find the row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_post_card WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FeedPostCardRoomEntry value, Continuation<? super Long> continuation) {
    // Runs off the calling coroutine's thread and returns the new row id.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit; if
        // the adapter throws, the finally block ends the transaction without it and the insert is
        // rolled back.
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          long _result = __insertionAdapterOfFeedPostCardRoomEntry.insertAndReturnId(value);
          FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
          return _result;
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends FeedPostCardRoomEntry> values,
      Continuation<? super List<Long>> continuation) {
    // Inserts the whole list in one transaction and returns one id per entry, in input order; one
    // failure rolls back every entry.
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfFeedPostCardRoomEntry.insertAndReturnIdsList(values);
          FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
          return _result;
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final FeedPostCardRoomEntry value, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          // The count of changed rows is discarded, so an entry whose id matches no row silently
          // changes nothing.
          __updateAdapterOfFeedPostCardRoomEntry.handle(value);
          FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final List<FeedPostCardRoomEntry> values,
      Continuation<? super Unit> continuation) {
    // Runs the interface's default upsert body inside withTransaction, so every step it takes
    // commits or rolls back together.
    return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> _continuation) {
        return FeedPostDataBinding.DefaultImpls.upsert(FeedPostDataBinding_Impl.this, values, _continuation);
      }
    }, continuation);
  }

  @Override
  public Object delete(final String id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction opens, and it is released in the finally
        // block only after endTransaction, so it returns to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because "id = NULL" is never true in SQL, no row is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flowable<List<FeedPostCardResult>> changes() {
    final String _sql = "SELECT * FROM feed_post_card";
    // The query object is acquired once for the Flowable's lifetime and released only when the
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lists both tables, so a change to posts re-emits the cards too; each emission reruns call()
    // in full.
    return RxRoom.createFlowable(db, true, new String[]{"post","feed_post_card"}, new Callable<List<FeedPostCardResult>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FeedPostCardResult> call() throws Exception {
        // The card read and the post lookup share one transaction, so they see the same state of
        // the database.
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(FeedPostDataBinding_Impl.this.db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "post");
            // The first pass over the cursor only collects distinct post ids. For example, cards
            // pointing at posts 7, 7 and 9 give keys {7, 9}, each with an empty list.
            final LongSparseArray<ArrayList<PostRoomEntry>> _collectionPost = new LongSparseArray<ArrayList<PostRoomEntry>>();
            while(_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfPost);
              if (_collectionPost.get(_key) == null) {
                _collectionPost.put(_key, new ArrayList<PostRoomEntry>());
              }
            }
            // Rewinds before the first row so that the second loop starts over from the beginning.
            _cursor.moveToPosition(-1);
            __fetchRelationshippostAscomObletixDatabaseRoomPostEntryPostRoomEntry(_collectionPost);
            final List<FeedPostCardResult> _result = new ArrayList<FeedPostCardResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final FeedPostCardRoomEntry _item;
              // The card is null only when all three columns are null; any other row builds a
              // card.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfPost))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpCreated;
                _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                final long _tmpPost;
                _tmpPost = _cursor.getLong(_cursorIndexOfPost);
                _item = new FeedPostCardRoomEntry(_tmpId,_tmpCreated,_tmpPost);
              } else {
                _item = null;
              }
              ArrayList<PostRoomEntry> _tmpPostCollection = null;
              // Cards sharing a post id get the same list instance from the map; two cards on post
              // 7 both see one shared list.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPost);
              _tmpPostCollection = _collectionPost.get(_tmpKey);
              // Falls back to a new empty list so that a result never carries a null post list.
              if (_tmpPostCollection == null) {
                _tmpPostCollection = new ArrayList<PostRoomEntry>();
              }
              final FeedPostCardResult _item_1 = new FeedPostCardResult(_item,_tmpPostCollection);
              _result.add(_item_1);
            }
            FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object prune(final List<String> ids, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Builds one placeholder per id. For example, ids ["a","b"] give "DELETE FROM
        // feed_post_card WHERE id NOT IN (?,?)", keeping those two rows and deleting every other
        // row.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM feed_post_card WHERE id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the number of placeholders changes with the list
        // size, so a shared statement can't be reused.
        final SupportSQLiteStatement _stmt = FeedPostDataBinding_Impl.this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding happens before the transaction opens; the delete itself commits or rolls back as
        // one unit.
        FeedPostDataBinding_Impl.this.db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          FeedPostDataBinding_Impl.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          FeedPostDataBinding_Impl.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills each list in the map with the post rows whose id equals that list's key; the caller owns
  // the transaction and the map.
  private void __fetchRelationshippostAscomObletixDatabaseRoomPostEntryPostRoomEntry(
      LongSparseArray<ArrayList<PostRoomEntry>> _map) {
    // With no keys there is nothing to look up, and no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys into batches no larger than the bind-parameter limit, and each batch
    // recurses into the single-query path below. With a limit L and 2L+5 keys, the batches are L,
    // L and 5. The batch maps hold the same list objects, so the posts they load land in the
    // caller's map.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PostRoomEntry>> _tmpInnerMap = new LongSparseArray<ArrayList<PostRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippostAscomObletixDatabaseRoomPostEntryPostRoomEntry(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PostRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends off the final partial batch, which is smaller than the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshippostAscomObletixDatabaseRoomPostEntryPostRoomEntry(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`data` FROM `post` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This query passes no transaction flag because the caller's transaction, opened in changes(),
    // already covers it.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the id column is missing, the method returns without adding anything, leaving every
      // list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "data");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose id isn't a requested key are skipped; each matching row is added as a new
        // entry to its key's list.
        ArrayList<PostRoomEntry> _tmpPostRelation = _map.get(_tmpKey);
        if (_tmpPostRelation != null) {
          final long _tmpId;
          // A missing id column defaults the id to 0, and a missing data column defaults data to
          // null.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpData;
          if (_cursorIndexOfData == -1) {
            _tmpData = null;
          } else {
            _tmpData = _cursor.getString(_cursorIndexOfData);
          }
          final PostRoomEntry _item_1 = new PostRoomEntry(_tmpId,_tmpData);
          _tmpPostRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed by this binding, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
