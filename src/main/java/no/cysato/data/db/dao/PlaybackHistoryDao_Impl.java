/*
 * Stores and reads per-episode playback history in the playback_history table through Room, with
 * suspend writes and Flow reads. There are three kinds of write: whole-row replacement through the
 * insertion adapter, a partial upsert for progress, and targeted updates and deletes. The updates
 * and deletes each use a SharedSQLiteStatement that is acquired per call and released in finally.
 * Every list read maps its cursor through __readList, and each Flow read re-runs when a table it
 * names changes. Dates cross the database boundary as text through the single Converters instance,
 * so date comparisons in queries are on that text.
 */
package no.cysato.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.cysato.core.model.episode.EpisodePlaybackHistory;
import no.cysato.core.model.playback.PlaybackProgress;
import no.cysato.data.common.db.Converters;
import no.cysato.data.model.db.PlaybackHistoryEntity;

import org.threeten.bp.LocalDateTime;

/**
 * Room access to the playback_history table, keyed by (id, type). The history of an episode is
 * matched to the episodes table on episode_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaybackHistoryDao_Impl implements PlaybackHistoryDao {
  private final RoomDatabase __db;

  // Writes a full PlaybackHistoryEntity with INSERT OR REPLACE, so an existing row with the same
  // (id, type) is overwritten in every column, finished and created_at included, unlike the upsert
  // behind saveProgress.
  private final EntityInsertionAdapter<PlaybackHistoryEntity> __insertionAdapterOfPlaybackHistoryEntity;

  // Each shared statement compiles its SQL once and is handed out by acquire; every caller
  // releases it in finally so the next call can reuse it instead of compiling another.
  private final SharedSQLiteStatement __preparedStmtOfSaveProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeFinishedState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryItemById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldHistoryItems;

  // Holds the same SQL as the statement above; this one backs the suspending
  // cleanupPlaybackHistory, the other backs the blocking deleteOldHistoryItems.
  private final SharedSQLiteStatement __preparedStmtOfCleanupPlaybackHistory;

  // Turns LocalDateTime into the text stored in created_at and updated_at and back, both for
  // binding arguments and for reading rows.
  private final Converters __converters = new Converters();

  public PlaybackHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackHistoryEntity = new EntityInsertionAdapter<PlaybackHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `playback_history` (`id`,`type`,`last_position`,`duration`,`created_at`,`updated_at`,`hidden`,`finished`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackHistoryEntity value) {
        // Bindings follow the eight placeholders of createQuery in order; a null id is bound as
        // SQL NULL instead of throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getLastPosition());
        stmt.bindLong(4, value.getDuration());
        final String _tmp = __converters.localDateTimeToString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Booleans are stored as 1 or 0, and __readList reads any nonzero value back as true.
        final int _tmp_2 = value.getHidden() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.getFinished() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
      }
    };
    this.__preparedStmtOfSaveProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A new row takes updated_at as its created_at. On conflict only position, duration,
        // updated_at and hidden are replaced; finished and created_at keep their stored values.
        final String _query = "\n"
                + "        INSERT INTO playback_history \n"
                + "        (id, type, last_position, duration, created_at, updated_at, hidden) \n"
                + "        VALUES (?, ?, ?, ?, ?, ?, ?) \n"
                + "        ON CONFLICT (id, type) DO UPDATE SET \n"
                + "        last_position = excluded.last_position, \n"
                + "        duration = excluded.duration, \n"
                + "        updated_at = excluded.updated_at, \n"
                + "        hidden = excluded.hidden\n"
                + "        ";
        return _query;
      }
    };
    // Changes only finished and updated_at and never creates a row, so a call for an (id, type)
    // with no history row changes nothing.
    this.__preparedStmtOfUpdateEpisodeFinishedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE playback_history SET finished = ?, updated_at = ? WHERE id = ? AND type = ?";
        return _query;
      }
    };
    // Matches on id alone, so one call removes the history rows of every type stored for that id.
    this.__preparedStmtOfDeleteHistoryItemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playback_history WHERE id = ?";
        return _query;
      }
    };
    // LIMIT -1 OFFSET 100 skips the 100 newest updated_at values and returns all the rest, and
    // every row holding one of those values is deleted. For example, with 130 rows whose
    // updated_at values all differ, the 30 oldest go and 100 remain; with 100 or fewer rows
    // nothing is deleted.
    this.__preparedStmtOfDeleteOldHistoryItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playback_history WHERE updated_at IN (SELECT updated_at FROM playback_history ORDER BY updated_at DESC LIMIT -1 OFFSET 100)";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupPlaybackHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playback_history WHERE updated_at IN (SELECT updated_at FROM playback_history ORDER BY updated_at DESC LIMIT -1 OFFSET 100)";
        return _query;
      }
    };
  }

  // Inserts or fully replaces one row as a suspend call inside its own transaction.
  @Override
  public Object addHistoryItem(final PlaybackHistoryEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction without a prior setTransactionSuccessful rolls back, so an exception from
        // insert skips that call and undoes the write.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaybackHistoryEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts every entity in one transaction, so if any row fails none of the collection is kept;
  // an empty collection writes nothing.
  @Override
  public Object saveHistoryItems(final Collection<PlaybackHistoryEntity> history,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaybackHistoryEntity.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body inside one Room transaction, so every write it makes through
  // this DAO commits together or not at all.
  @Override
  public Object saveProgress(final Collection<PlaybackProgress> progress,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> PlaybackHistoryDao.DefaultImpls.saveProgress(PlaybackHistoryDao_Impl.this, progress, _cont), $completion);
  }

  // Same pattern as the collection saveProgress: the interface's default body runs as a single
  // transaction.
  @Override
  public Object deleteLocalProgresses(final Collection<EpisodePlaybackHistory> progresses,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> PlaybackHistoryDao.DefaultImpls.deleteLocalProgresses(PlaybackHistoryDao_Impl.this, progresses, _cont), $completion);
  }

  // Upserts one progress row; placeholders are id, type, last_position, duration, created_at,
  // updated_at, hidden. Example: a stored row (ep1, 0) with finished = 1, saved again with
  // lastPosition 4000, ends with last_position 4000 while finished stays 1 and created_at is
  // unchanged.
  @Override
  public Object saveProgress(final String id, final int type, final long lastPosition,
      final long duration, final LocalDateTime updatedAt, final boolean hidden,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveProgress.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, lastPosition);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, duration);
        // Converted once and bound twice, into slots 5 and 6; a null updatedAt makes both NULL.
        final String _tmp = __converters.localDateTimeToString(updatedAt);
        _argIndex = 5;
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 6;
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 7;
        final int _tmp_1 = hidden ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        __db.beginTransaction();
        try {
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, whether the insert succeeded or threw, so the
          // statement is free for the next acquire.
          __preparedStmtOfSaveProgress.release(_stmt);
        }
      }
    }, $completion);
  }

  // Argument order differs from the SQL: the bindings follow the placeholders, finished,
  // updated_at, id, then type.
  @Override
  public Object updateEpisodeFinishedState(final String id, final boolean finished,
      final int type, final LocalDateTime updatedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeFinishedState.acquire();
        int _argIndex = 1;
        final int _tmp = finished ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = __converters.localDateTimeToString(updatedAt);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEpisodeFinishedState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking delete for callers outside coroutines; the assertion fails fast when it is called
  // from inside a suspending Room transaction.
  @Override
  public void deleteHistoryItemById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryItemById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistoryItemById.release(_stmt);
    }
  }

  // Blocking; runs the trim defined on its statement in a transaction of its own.
  @Override
  public void deleteOldHistoryItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHistoryItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldHistoryItems.release(_stmt);
    }
  }

  // Suspending trim with the same SQL and effect as deleteOldHistoryItems, for callers in
  // coroutines.
  @Override
  public Object cleanupPlaybackHistory(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupPlaybackHistory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCleanupPlaybackHistory.release(_stmt);
        }
      }
    }, $completion);
  }

  // Emits the list again whenever playback_history or episodes changes, newest updated_at first.
  // Rows are keyed by (id, type) and the WHERE fixes type, so each id has one history row; GROUP
  // BY folds the copies the join makes when several episodes rows share an episode_id.
  @Override
  public Flow<List<PlaybackHistoryEntity>> getPlaybackHistory(final int type) {
    // Only history rows whose episode is stored are returned; hidden rows are excluded.
    final String _sql = "\n"
            + "        SELECT playback_history.* \n"
            + "        FROM playback_history \n"
            + "        INNER JOIN episodes ON playback_history.id = episodes.episode_id \n"
            + "        WHERE playback_history.type = ? AND playback_history.hidden = 0 \n"
            + "        GROUP BY playback_history.id \n"
            + "        ORDER BY playback_history.updated_at DESC\n"
            + "        ";
    // The query is bound once here and reused on every re-run of the Flow; it returns to Room's
    // pool in finalize when the callable is collected, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // false runs the read outside a transaction; listing episodes makes a change to that table
    // re-emit too, since the join depends on it.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history","episodes"}, new Callable<List<PlaybackHistoryEntity>>() {
      @Override
      public List<PlaybackHistoryEntity> call() throws Exception {
        // The cursor is closed after each emission's read, while the bound query stays for the
        // next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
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

  // Like getPlaybackHistory(type) but keeps hidden rows, so a row saved with hidden = true still
  // appears here.
  @Override
  public Flow<List<PlaybackHistoryEntity>> getPlaybackHistoryWithHidden(final int type) {
    final String _sql = "\n"
            + "        SELECT playback_history.* \n"
            + "        FROM playback_history \n"
            + "        INNER JOIN episodes ON playback_history.id = episodes.episode_id \n"
            + "        WHERE playback_history.type = ? \n"
            + "        GROUP BY playback_history.id \n"
            + "        ORDER BY playback_history.updated_at DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history","episodes"}, new Callable<List<PlaybackHistoryEntity>>() {
      @Override
      public List<PlaybackHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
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

  // Watches one (id, type) row. Only playback_history is observed, so changes to episodes do not
  // re-emit. A null id binds NULL, and id = NULL matches no row, so the Flow emits null.
  @Override
  public Flow<PlaybackHistoryEntity> getPlaybackHistory(final String id, final int type) {
    final String _sql = "SELECT * FROM playback_history WHERE id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history"}, new Callable<PlaybackHistoryEntity>() {
      @Override
      public PlaybackHistoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PlaybackHistoryEntity> _rows = __readList(_cursor);
          // No row for this id and type emits null.
          return _rows.isEmpty() ? null : _rows.get(0);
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

  // Emits rows of one type whose updated_at is at or after timestamp, newest first. The comparison
  // is on the stored Converters text, not on dates. A null timestamp binds NULL, and updated_at >=
  // NULL is never true, so the list is empty.
  @Override
  public Flow<List<PlaybackHistoryEntity>> getPlaybackHistoryFrom(final int type,
      final LocalDateTime timestamp) {
    final String _sql = "SELECT * FROM playback_history WHERE type = ? AND updated_at >= ? ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    final String _tmp = __converters.localDateTimeToString(timestamp);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history"}, new Callable<List<PlaybackHistoryEntity>>() {
      @Override
      public List<PlaybackHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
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

  // Shared row mapper for the list reads: it finds each column index by name once, then builds one
  // entity per row. A column missing from the result throws. The joined queries select
  // playback_history.*, so the names match there too. An empty cursor gives an empty list.
  private List<PlaybackHistoryEntity> __readList(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "last_position");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
    final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
    // getCount only sizes the list up front; rows are added in moveToNext order, which keeps the
    // query's ORDER BY.
    final List<PlaybackHistoryEntity> _result = new ArrayList<PlaybackHistoryEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final PlaybackHistoryEntity _item;
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      final int _tmpType;
      _tmpType = _cursor.getInt(_cursorIndexOfType);
      final long _tmpLastPosition;
      _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
      final long _tmpDuration;
      _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
      final LocalDateTime _tmpCreatedAt;
      // A NULL date column reaches the converter as a null string.
      _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp);
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
      final LocalDateTime _tmpUpdatedAt;
      _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
      final boolean _tmpHidden;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
      _tmpHidden = _tmp_2 != 0;
      final boolean _tmpFinished;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfFinished);
      _tmpFinished = _tmp_3 != 0;
      _item = new PlaybackHistoryEntity(_tmpId,_tmpType,_tmpLastPosition,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt,_tmpHidden,_tmpFinished);
      _result.add(_item);
    }
    return _result;
  }
}
