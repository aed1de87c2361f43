/*
 * Stores, lists and clears the rows of the unsynced_firestore_item table, each operation running
 * as a suspending call through CoroutinesRoom.execute. Writes go through one insertion adapter
 * whose bind fills the six placeholders of an INSERT OR REPLACE. Reads map each cursor row back
 * into an entity in the same column order. Both directions share one Converters instance, so Date
 * fields go to epoch-millisecond longs and back, with null kept as SQL NULL. The delete is a
 * shared statement that has to be acquired and released around each use.
 */
package no.cysato.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.cysato.data.common.db.Converters;
import no.cysato.data.model.db.UnSyncedFirestoreItemEntity;

/**
 * Room access to the unsynced_firestore_item table. Dates are stored as epoch milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnSyncedFirestoreItemsDao_Impl implements UnSyncedFirestoreItemsDao {
  // The database that every call runs against; the adapter and the shared statement are bound to
  // it in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnSyncedFirestoreItemEntity> __insertionAdapterOfUnSyncedFirestoreItemEntity;

  // One compiled DELETE reused across calls; each acquire must be paired with a release so the
  // statement goes back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfCleanupTable;

  // Shared by bind and by the query mapping, so stored longs and Dates convert the same way in
  // both directions.
  private final Converters __converters = new Converters();

  public UnSyncedFirestoreItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnSyncedFirestoreItemEntity = new EntityInsertionAdapter<UnSyncedFirestoreItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
        // aborting the whole list.
        return "INSERT OR REPLACE INTO `unsynced_firestore_item` (`id`,`localTimestamp`,`serverTimestamp`,`finished`,`position`,`source`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnSyncedFirestoreItemEntity value) {
        // Placeholders are 1-based and follow the column list of createQuery, so the binding order
        // here must match it.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // When the converter gives null, the column gets NULL, so a missing timestamp reads back
        // as null.
        final Long _tmp = __converters.dateToLong(value.getLocalTimestamp());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(value.getServerTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // SQLite has no boolean type, so finished is stored as 1 or 0.
        final int _tmp_2 = value.getFinished() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // position is bound directly as a number, with no null branch.
        stmt.bindLong(5, value.getPosition());
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
      }
    };
    this.__preparedStmtOfCleanupTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM unsynced_firestore_item";
        return _query;
      }
    };
  }

  @Override
  public Object saveUnSyncedFirestoreItems(final List<UnSyncedFirestoreItemEntity> items,
      final Continuation<? super Unit> $completion) {
    // The block opens its own transaction, so every item of the list is written or none is.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUnSyncedFirestoreItemEntity.insert(items);
          // Without this mark, endTransaction rolls back, so an exception from any single insert
          // discards the whole list.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object cleanupTable(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupTable.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; an already empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanupTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnSyncedFirestoreItems(
      final Continuation<? super List<UnSyncedFirestoreItemEntity>> $completion) {
    // Rows come back oldest localTimestamp first; in SQLite, NULL sorts before any value in
    // ascending order, so rows without a time lead.
    final String _sql = "SELECT * FROM unsynced_firestore_item ORDER BY localTimestamp";
    // The query has no bound arguments and is released in finally only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<UnSyncedFirestoreItemEntity>>() {
      @Override
      public List<UnSyncedFirestoreItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, and a missing column
          // throws rather than reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "localTimestamp");
          final int _cursorIndexOfServerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTimestamp");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final List<UnSyncedFirestoreItemEntity> _result = new ArrayList<UnSyncedFirestoreItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnSyncedFirestoreItemEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Long _tmp;
            // A primitive getLong cannot carry NULL, so isNull is checked first and an absent
            // timestamp stays null instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfLocalTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLocalTimestamp);
            }
            final Date _tmpLocalTimestamp;
            _tmpLocalTimestamp = __converters.longToDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfServerTimestamp);
            }
            final Date _tmpServerTimestamp;
            _tmpServerTimestamp = __converters.longToDate(_tmp_1);
            final boolean _tmpFinished;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFinished);
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
            _tmpFinished = _tmp_2 != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item = new UnSyncedFirestoreItemEntity(_tmpId,_tmpLocalTimestamp,_tmpServerTimestamp,_tmpFinished,_tmpPosition,_tmpSource);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally means both happen even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
