/*
 * Stores download-queue entries in the downloads table of a Room database, converting each row to
 * and from a DownloadItemEntity, and joins downloads with episodes and playback_history to list
 * downloaded episodes. Writes and one-shot reads take the caller's Continuation and pass a
 * Callable to CoroutinesRoom.execute, so they run as suspend calls. The list, item and count
 * readers instead return Flows from CoroutinesRoom.createFlow, which re-run their query whenever
 * an observed table changes. All methods share one Converters instance for dates, statuses,
 * failure reasons, access levels and durations. They also share the insert, update and statement
 * objects that the constructor builds once.
 */
package no.cysato.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.cysato.core.model.download.DownloadFailureReason;
import no.cysato.core.model.download.DownloadStatus;
import no.cysato.core.model.episode.AccessLevel;
import no.cysato.data.common.db.Converters;
import no.cysato.data.model.db.DownloadItemEntity;
import no.cysato.data.model.db.EpisodeEntity;
import no.cysato.data.model.db.EpisodeInfoEntity;
import no.cysato.data.model.db.PlaybackHistoryEntity;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

/**
 * Suppressing these two warning kinds only affects compilation and changes nothing any method does
 * at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadsDao_Impl implements DownloadsDao {
  // The caller supplies this database. Every adapter, shared statement, transaction and query in
  // the class runs against it, and the createFlow calls use it to learn when watched tables are
  // invalidated.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every addToQueue call. Its INSERT OR IGNORE query
  // binds all eleven downloads columns from one DownloadItemEntity.
  private final EntityInsertionAdapter<DownloadItemEntity> __insertionAdapterOfDownloadItemEntity;

  // Used by updateDownload to rewrite every column of the row found by the entity's own id and
  // type.
  private final EntityDeletionOrUpdateAdapter<DownloadItemEntity> __updateAdapterOfDownloadItemEntity;

  // Reusable DELETE statement for deleteItem. acquire hands out the compiled statement and release
  // returns it, so each use must call release in a finally block or the next caller cannot reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  // Update of status and updated_at only, used by the updateStatus overload that takes no path and
  // no failure data.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Update of status, result_file_path and updated_at, used by the updateStatus overload that
  // receives a result file path.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus_1;

  // Update of status, failure_reason, download_attempt and updated_at, used by the updateStatus
  // overload that records a failed attempt.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus_2;

  // One converter instance serves every bind and every read, so a value written through a
  // to-string method is read back by its matching from-string method. For example, a status bound
  // with downloadStatusToString is turned back into a DownloadStatus by stringToDownloadStatus in
  // each reader below.
  private final Converters __converters = new Converters();

  // Only builds the adapters and shared statements; no SQL runs here. Each query string is
  // compiled later, the first time its adapter or statement is used.
  public DownloadsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDownloadItemEntity = new EntityInsertionAdapter<DownloadItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip, without raising an error, a row that would break a
        // uniqueness or NOT NULL rule. If a row with the same key is already stored, the stored
        // row keeps its status, paths and attempt count. Placeholders 1 to 11 follow the column
        // order listed in this text.
        return "INSERT OR IGNORE INTO `downloads` (`id`,`type`,`url`,`target_file_path`,`target_file_name`,`result_file_path`,`added_at`,`updated_at`,`status`,`failure_reason`,`download_attempt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields to placeholders 1 to 11 in the same order as the column list of
      // the insert query. Changing one without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItemEntity value) {
        // Each text field binds SQL NULL when its getter returns null, because bindString does not
        // accept a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // type is a primitive int, so it is bound as a number and can never be NULL in an inserted
        // row.
        stmt.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTargetFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetFilePath());
        }
        if (value.getTargetFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetFileName());
        }
        if (value.getResultFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResultFilePath());
        }
        // added_at is stored as whatever string localDateTimeToString returns. When the converter
        // returns null, the column gets SQL NULL.
        final String _tmp = __converters.localDateTimeToString(value.getAddedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // The status is stored as the converter's string form rather than as a number. The readers
        // and the status updates rely on that same form, for example in getNextItemInQueue's IN
        // list.
        final String _tmp_2 = __converters.downloadStatusToString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The failure reason follows the same rule as status: its converter string is stored, or
        // NULL when the converter gives null.
        final String _tmp_3 = __converters.downloadFailureReasonToString(value.getFailureReason());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // download_attempt is a primitive int and is stored unchanged, so a new entity's attempt
        // count is whatever the caller set.
        stmt.bindLong(11, value.getDownloadAttempt());
      }
    };
    this.__updateAdapterOfDownloadItemEntity = new EntityDeletionOrUpdateAdapter<DownloadItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop this statement and undo its changes, with the
        // error passed to the caller. If no row has the entity's id and type, nothing is written
        // and no error occurs.
        return "UPDATE OR ABORT `downloads` SET `id` = ?,`type` = ?,`url` = ?,`target_file_path` = ?,`target_file_name` = ?,`result_file_path` = ?,`added_at` = ?,`updated_at` = ?,`status` = ?,`failure_reason` = ?,`download_attempt` = ? WHERE `id` = ? AND `type` = ?";
      }

      // Placeholders 1 to 11 mirror the insert binding exactly; when a column is added, both bind
      // methods and both queries must change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadItemEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTargetFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetFilePath());
        }
        if (value.getTargetFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetFileName());
        }
        if (value.getResultFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResultFilePath());
        }
        final String _tmp = __converters.localDateTimeToString(value.getAddedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __converters.localDateTimeToString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __converters.downloadStatusToString(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.downloadFailureReasonToString(value.getFailureReason());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        stmt.bindLong(11, value.getDownloadAttempt());
        // Placeholders 12 and 13 fill the WHERE clause from the same entity. The row is therefore
        // found by the id and type it already has, and SET writes those two columns back with
        // their own values.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        stmt.bindLong(13, value.getType());
      }
    };
    // Removes the rows whose id and type both match, so the same id stored under a different type
    // stays in the table.
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloads WHERE id = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The newlines and indentation in the text are ignored by SQLite. The bind order is
        // status, updated_at, id, type, which the first updateStatus overload follows with indexes
        // 1 to 4.
        final String _query = "\n"
                + "        UPDATE downloads \n"
                + "        SET status = ?,\n"
                + "            updated_at = ?\n"
                + "        WHERE id = ? AND type = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run status, result_file_path, updated_at, id, type, and the updateStatus
        // overload with a path binds them in that order with indexes 1 to 5.
        final String _query = "\n"
                + "        UPDATE downloads \n"
                + "        SET status = ?,\n"
                + "            result_file_path = ?,\n"
                + "            updated_at = ?\n"
                + "        WHERE id = ? AND type = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run status, failure_reason, download_attempt, updated_at, id, type.
        // download_attempt is set to the caller's value, not incremented in SQL, so the caller
        // must pass the new count.
        final String _query = "\n"
                + "        UPDATE downloads \n"
                + "        SET status = ?, \n"
                + "            failure_reason = ?,\n"
                + "            download_attempt = ?, \n"
                + "            updated_at = ? \n"
                + "        WHERE id = ? AND type = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  // Inserts one item through the insertion adapter inside a transaction. Because the insert uses
  // OR IGNORE, an item that conflicts with a stored row leaves the table unchanged and the call
  // still completes normally. The Object return and the $completion parameter are the
  // suspend-function form: the method either returns the result or suspends and resumes
  // $completion later.
  @Override
  public Object addToQueue(final DownloadItemEntity item,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom to run this Callable on Room's transaction dispatcher
    // instead of its query dispatcher.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns. If insert throws,
        // endTransaction in the finally block rolls the transaction back, and the exception
        // reaches the caller through the coroutine.
        db.beginTransaction();
        try {
          __insertionAdapterOfDownloadItemEntity.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row that has item's id and type with every field of item. handle returns
  // the number of changed rows, but this method discards it, so the caller cannot tell whether a
  // row matched.
  @Override
  public Object updateDownload(final DownloadItemEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle runs the UPDATE OR ABORT query with placeholders 1 to 13 bound from item.
          __updateAdapterOfDownloadItemEntity.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id and type. A null id binds NULL, and because id = NULL is never true in SQL,
  // nothing is deleted in that case.
  @Override
  public Object deleteItem(final String id, final int type,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The arguments are bound before beginTransaction, on a statement that stays checked out
        // until the finally block. Releasing it after endTransaction hands it back for the next
        // deleteItem call, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        // The delete runs in its own transaction. Deleting zero rows is not an error, and the
        // count returned by executeUpdateDelete is not used.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  // Changes only status and updated_at on the matching row. failure_reason, result_file_path and
  // download_attempt keep their stored values. A status or time the converter maps to null clears
  // that column to NULL.
  @Override
  public Object updateStatus(final String id, final int type, final DownloadStatus downloadStatus,
      final LocalDateTime updatedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is checked out before binding and released in the finally block below,
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp = __converters.downloadStatusToString(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __converters.localDateTimeToString(updatedAt);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        // id and type go last because they fill the WHERE clause after the two SET values.
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, type);
        // Zero matched rows is not an error; when nothing has this id and type, the call completes
        // normally without a trace.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets status, result_file_path and updated_at in one statement, so no reader sees the new
  // status without the new path. A null resultFilePath clears the stored path to NULL.
  @Override
  public Object updateStatus(final String id, final int type, final DownloadStatus downloadStatus,
      final String resultFilePath, final LocalDateTime updatedAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus_1.acquire();
        int _argIndex = 1;
        final String _tmp = __converters.downloadStatusToString(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (resultFilePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, resultFilePath);
        }
        // updated_at is placeholder 3 here, not 2, because result_file_path sits between status
        // and updated_at in this query.
        _argIndex = 3;
        final String _tmp_1 = __converters.localDateTimeToString(updatedAt);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, type);
        // As in the other updates, the transaction is committed only when executeUpdateDelete
        // returns, and the statement goes back to its pool after endTransaction.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateStatus_1.release(_stmt);
        }
      }
    }, $completion);
  }

  // Records a failed attempt by writing status, failure reason, attempt count and updated_at in
  // one statement. For example, if the stored download_attempt is 2, the caller passes 3 to record
  // a third try. Passing the stored value leaves the count as it was.
  @Override
  public Object updateStatus(final String id, final int type, final DownloadStatus downloadStatus,
      final DownloadFailureReason failureReason, final int downloadAttempt,
      final LocalDateTime updatedAt, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus_2.acquire();
        int _argIndex = 1;
        final String _tmp = __converters.downloadStatusToString(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // A null failure reason, or one the converter maps to null, clears failure_reason to NULL.
        final String _tmp_1 = __converters.downloadFailureReasonToString(failureReason);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // downloadAttempt is a primitive int, so it is always bound as a number and never as NULL.
        _stmt.bindLong(_argIndex, downloadAttempt);
        _argIndex = 4;
        final String _tmp_2 = __converters.localDateTimeToString(updatedAt);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        // Placeholders 5 and 6 are the WHERE id and type, after the four SET values.
        _argIndex = 5;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, type);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateStatus_2.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the row with the smallest added_at whose status is in validStatus, or null when none
  // qualifies. The SQL is built on each call because the IN list needs one placeholder per array
  // element. For example, with two statuses the text ends in status in (?,?) ORDER BY added_at ASC
  // LIMIT 1.
  @Override
  public Object getNextItemInQueue(final DownloadStatus[] validStatus,
      final Continuation<? super DownloadItemEntity> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM downloads WHERE status in (");
    // validStatus is dereferenced here, so a null array throws before any query runs. An empty
    // array adds no placeholders and leaves an empty IN list. SQLite evaluates that as false, so
    // the method returns null.
    final int _inputSize = validStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are sorted by the stored added_at text, so the earliest row comes first only as far as
    // the converter's strings sort in time order. LIMIT 1 keeps the first row after sorting.
    _stringBuilder.append(") ORDER BY added_at ASC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of statuses, so the query object holds exactly one
    // binding per placeholder.
    final int _argCount = 0 + _inputSize;
    // RoomSQLiteQuery.acquire may hand back a pooled query object. It is returned with release in
    // the finally block of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses are bound in array order from index 1. A status the converter maps to null binds
    // NULL, and status in (NULL) matches no row.
    for (DownloadStatus _item : validStatus) {
      final String _tmp = __converters.downloadStatusToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // false picks the query dispatcher, since this is a single read. All bindings are set before
    // this point, and the query is released after one run, so this Callable is used only once.
    return CoroutinesRoom.execute(db, false, new Callable<DownloadItemEntity>() {
      @Override
      public DownloadItemEntity call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor, and null means the query runs
        // without a cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. getColumnIndexOrThrow throws
          // when a name is missing, so renaming a table column without renaming these strings
          // makes every read fail.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final DownloadItemEntity _result;
          // Only the first row is read; moveToFirst returns false on an empty result, which makes
          // the method return null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            // Date, status and failure-reason columns come back as text and are turned into values
            // by the converter's string-to-value methods. Each one is the inverse of the method
            // the insert used.
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_4);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            // The constructor takes the eleven values in the table's column order, the same order
            // the insert binds them.
            _result = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally frees both, even when a
          // column lookup or conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the whole downloads table ordered by added_at ascending. It emits again each time Room
  // reports that downloads changed, and an empty table gives an empty list, not null.
  @Override
  public Flow<List<DownloadItemEntity>> loadAllDownloads() {
    final String _sql = "SELECT * FROM downloads ORDER BY added_at";
    // The statement has no arguments. It is created once per call and reused by every re-run of
    // the Callable for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations re-run the query; only writes to
    // downloads trigger a new emission here.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<List<DownloadItemEntity>>() {
      @Override
      public List<DownloadItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          // The list is pre-sized from the cursor's row count so it does not grow while rows are
          // added.
          final List<DownloadItemEntity> _result = new ArrayList<DownloadItemEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and adds one
          // entity per row in query order.
          while(_cursor.moveToNext()) {
            final DownloadItemEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            _item = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement must stay usable for the next
          // re-query.
          _cursor.close();
        }
      }

      // The statement is released when this Callable is finalized rather than after a run, because
      // each re-query of the Flow reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row whose type is one of types, earliest added_at first. The IN list and its
  // bindings are fixed once, when the Flow is created. Later emissions reuse them, so changing the
  // array after the call does not change which rows the Flow returns.
  @Override
  public Flow<List<DownloadItemEntity>> loadDownloadsByType(final Integer[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM downloads WHERE type in (");
    // A null array throws here. An empty array gives an empty IN list, which matches nothing, so
    // the Flow emits empty lists.
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY added_at");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      // A null element binds NULL, and type in (NULL) matches no row. For example, types {1, null}
      // returns the same rows as {1}.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The Flow re-runs the bound statement on each change to downloads until the collector stops.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<List<DownloadItemEntity>>() {
      @Override
      public List<DownloadItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final List<DownloadItemEntity> _result = new ArrayList<DownloadItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The name _item_1 is used because _item is already the loop variable over types in
            // the enclosing method, and the anonymous class can see it.
            final DownloadItemEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            _item_1 = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization for the same reason as in loadAllDownloads: every emission reuses
      // this bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single-type form of the array query. It binds one placeholder to type, keeps the same
  // ascending added_at order, and re-queries on every downloads change.
  @Override
  public Flow<List<DownloadItemEntity>> loadDownloadsByType(final int type) {
    final String _sql = "SELECT * FROM downloads WHERE type = ? ORDER BY added_at";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Only downloads is observed, so changes to other tables never cause a new emission.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<List<DownloadItemEntity>>() {
      @Override
      public List<DownloadItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final List<DownloadItemEntity> _result = new ArrayList<DownloadItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadItemEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            _item = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as this Callable, and finalization returns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup of the row with this id and type, returning null when none exists. A null id
  // binds NULL, and id = NULL matches no row, so that case also yields null.
  @Override
  public Object getDownloadItem(final String id, final int type,
      final Continuation<? super DownloadItemEntity> $completion) {
    final String _sql = "SELECT * FROM downloads WHERE id = ? AND type = ?";
    // Two arguments are reserved: id at index 1 and type at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // The read runs once on the query dispatcher, and the statement is released at the end of that
    // single run.
    return CoroutinesRoom.execute(db, false, new Callable<DownloadItemEntity>() {
      @Override
      public DownloadItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final DownloadItemEntity _result;
          // Only the first row is turned into an entity; any further rows with the same id and
          // type would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            _result = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observing form of getDownloadItem. It emits the matching row now and again after each change
  // to downloads, and it emits null while no row with this id and type exists, for example after
  // deleteItem removes it.
  @Override
  public Flow<DownloadItemEntity> loadDownloadItem(final String id, final int type) {
    final String _sql = "SELECT * FROM downloads WHERE id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Unlike getDownloadItem, the statement is not released after a run. It stays bound for
    // re-queries and is released in finalize.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<DownloadItemEntity>() {
      @Override
      public DownloadItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final DownloadItemEntity _result;
          // When the row is missing, the branch below sets the result to null, and that null is
          // what the Flow emits.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTargetFilePath;
            _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
            final String _tmpTargetFileName;
            _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
            final String _tmpResultFilePath;
            _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAddedAt);
            final LocalDateTime _tmpAddedAt;
            _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            final DownloadStatus _tmpStatus;
            _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
            final DownloadFailureReason _tmpFailureReason;
            _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
            final int _tmpDownloadAttempt;
            _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
            _result = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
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

  // Emits how many rows have a type in types, and counts again on each downloads change. COUNT(*)
  // always yields one row, so an empty array or a list matching nothing emits 0, not null.
  @Override
  public Flow<Integer> loadDownloadsCountByType(final Integer[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The COUNT expression has no alias, so the value is read by position rather than by column
    // name.
    _stringBuilder.append("SELECT COUNT(*) FROM downloads WHERE type in (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the same rule as loadDownloadsByType: a null element binds NULL and adds
    // nothing to the count.
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the COUNT(*) result. It is read into a nullable Integer, and null is
            // returned only if that column were NULL or no row came back.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Same as the array form with one type. For example, with three rows of type 2, the Flow emits 3
  // for type 2, then 4 after a fourth such row is inserted.
  @Override
  public Flow<Integer> loadDownloadsCountByType(final int type) {
    final String _sql = "SELECT COUNT(*) FROM downloads WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Inserts, updates and deletes in downloads all cause a recount, even when they touch rows of
    // other types.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Lists each download of downloadType whose id equals an episodes.episode_id, newest added_at
  // first. Each result is an EpisodeInfoEntity holding the episode, the download and, when one
  // exists, the playback_history row with the same id.
  @Override
  public Flow<List<EpisodeInfoEntity>> loadEpisodeDownloadsSortedByAddedAt(final int downloadType) {
    // playback_history columns are selected under ph_ aliases because that table shares id, type
    // and updated_at with downloads, and duration with episodes; without the aliases, lookups by
    // name could return the other table's column. INNER JOIN drops downloads that have no episode
    // row. LEFT JOIN keeps downloads without history and fills the ph_ columns with NULL. The
    // history join matches on id only, not on type.
    final String _sql = "\n"
            + "        SELECT downloads.*, episodes.*,\n"
            + "        playback_history.id AS ph_id, \n"
            + "        playback_history.type AS ph_type, \n"
            + "        playback_history.updated_at AS ph_updated_at,\n"
            + "        playback_history.last_position AS ph_last_position,\n"
            + "        playback_history.created_at AS ph_created_at, \n"
            + "        playback_history.duration AS ph_duration,\n"
            + "        playback_history.hidden AS ph_hidden,\n"
            + "        playback_history.finished AS ph_finished\n"
            + "        FROM downloads\n"
            + "        INNER JOIN episodes ON downloads.id = episode_id\n"
            + "        LEFT JOIN playback_history ON downloads.id = playback_history.id\n"
            + "        WHERE downloads.type = ? \n"
            + "        ORDER BY added_at DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only downloads.type is filtered, so history rows of any type with the same id are joined.
    _statement.bindLong(_argIndex, downloadType);
    // All three tables are observed, so a change to an episode or to playback history also
    // re-emits the list, not only a change to downloads.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads","episodes","playback_history"}, new Callable<List<EpisodeInfoEntity>>() {
      @Override
      public List<EpisodeInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Unaliased names such as id, type and updated_at are looked up for the downloads side.
          // The history values are read further down under their ph_ names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
          final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "series_title");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          // Each history column gets its own index variable under the ph_ alias, with a _1 suffix
          // where the field name repeats a download field.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_id");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_type");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_updated_at");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_last_position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_created_at");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_duration");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_hidden");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_finished");
          final List<EpisodeInfoEntity> _result = new ArrayList<EpisodeInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeInfoEntity _item;
            final DownloadItemEntity _tmpDownloadItemEntity;
            // A DownloadItemEntity is built unless all eleven of its columns are NULL. Since rows
            // come from downloads through an inner join, these columns hold a stored download
            // row's values.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTargetFilePath) && _cursor.isNull(_cursorIndexOfTargetFileName) && _cursor.isNull(_cursorIndexOfResultFilePath) && _cursor.isNull(_cursorIndexOfAddedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFailureReason) && _cursor.isNull(_cursorIndexOfDownloadAttempt))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTargetFilePath;
              _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
              final String _tmpTargetFileName;
              _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
              final String _tmpResultFilePath;
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddedAt);
              final LocalDateTime _tmpAddedAt;
              _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
              final LocalDateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              final DownloadStatus _tmpStatus;
              _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
              final DownloadFailureReason _tmpFailureReason;
              _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
              final int _tmpDownloadAttempt;
              _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
              _tmpDownloadItemEntity = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            } else {
              _tmpDownloadItemEntity = null;
            }
            final EpisodeEntity _tmpEpisode;
            // The episode follows the same rule: it becomes null only when all eleven episode
            // columns are NULL, and one non-null column is enough to build it.
            if (! (_cursor.isNull(_cursorIndexOfAccessLevel) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSeriesTitle) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsSponsored))) {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAccessLevel);
              final AccessLevel _tmpAccessLevel;
              _tmpAccessLevel = __converters.stringToAccessLevel(_tmp_4);
              final Long _tmp_5;
              // duration is read as a nullable Long, so a NULL reaches secondsToDuration as null
              // instead of as a number.
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfDuration);
              }
              final Duration _tmpDuration;
              _tmpDuration = __converters.secondsToDuration(_tmp_5);
              final String _tmpStreamUrl;
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfPublishDate);
              final OffsetDateTime _tmpPublishDate;
              // publish_date is stored as text and becomes an OffsetDateTime through the
              // converter.
              _tmpPublishDate = __converters.stringToOffsetDateTime(_tmp_6);
              final String _tmpSeriesTitle;
              _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
              final String _tmpSeriesId;
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpIsSponsored;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSponsored);
              // is_sponsored is stored as an integer, and any non-zero value reads as true. For
              // example, 1 and 2 both give true, while 0 gives false.
              _tmpIsSponsored = _tmp_7 != 0;
              _tmpEpisode = new EpisodeEntity(_tmpAccessLevel,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpEpisodeId,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpIsSponsored);
            } else {
              _tmpEpisode = null;
            }
            final PlaybackHistoryEntity _tmpPlaybackHistoryEntity;
            // When the LEFT JOIN found no history row, all eight ph_ columns are NULL and the
            // history is null. A history row with any non-null column is built.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1) && _cursor.isNull(_cursorIndexOfLastPosition) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDuration_1) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfFinished))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfType_1);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              final LocalDateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __converters.stringToLocalDateTime(_tmp_8);
              final long _tmpLastPosition;
              // last_position and duration are read as primitive longs for the history entity,
              // unlike the episode duration, which goes through a nullable Long.
              _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfCreatedAt);
              final LocalDateTime _tmpCreatedAt;
              _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp_9);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              final boolean _tmpHidden;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfHidden);
              _tmpHidden = _tmp_10 != 0;
              final boolean _tmpFinished;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfFinished);
              _tmpFinished = _tmp_11 != 0;
              // The constructor order differs from the read order: last position and duration come
              // before created_at and updated_at, so match arguments by meaning when editing.
              _tmpPlaybackHistoryEntity = new PlaybackHistoryEntity(_tmpId_1,_tmpType_1,_tmpLastPosition,_tmpDuration_1,_tmpCreatedAt,_tmpUpdatedAt_1,_tmpHidden,_tmpFinished);
            } else {
              _tmpPlaybackHistoryEntity = null;
            }
            // EpisodeInfoEntity takes the episode first, then the download, then the history, and
            // any of the three may be null.
            _item = new EpisodeInfoEntity(_tmpEpisode,_tmpDownloadItemEntity,_tmpPlaybackHistoryEntity);
            _result.add(_item);
          }
          // Rows keep the query's newest-added-first order, and an empty result gives an empty
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound for every re-query and is released only when this Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  // Uses the same join, columns and row mapping as loadEpisodeDownloadsSortedByAddedAt; only the
  // sort differs. Rows are ordered by newest episodes.publish_date first, comparing the stored
  // publish_date text written by the converter.
  @Override
  public Flow<List<EpisodeInfoEntity>> loadEpisodeDownloadsSortedByLatestEpisode(
      final int downloadType) {
    // publish_date is qualified with its table so the sort uses the episode column. In SQLite,
    // NULL ranks below every value, so with DESC, rows without a publish date come last. Rows with
    // equal dates have no guaranteed order.
    final String _sql = "\n"
            + "        SELECT downloads.*, episodes.*,\n"
            + "        playback_history.id AS ph_id, \n"
            + "        playback_history.type AS ph_type, \n"
            + "        playback_history.updated_at AS ph_updated_at,\n"
            + "        playback_history.last_position AS ph_last_position,\n"
            + "        playback_history.created_at AS ph_created_at, \n"
            + "        playback_history.duration AS ph_duration,\n"
            + "        playback_history.hidden AS ph_hidden,\n"
            + "        playback_history.finished AS ph_finished\n"
            + "        FROM downloads\n"
            + "        INNER JOIN episodes ON downloads.id = episode_id\n"
            + "        LEFT JOIN playback_history ON downloads.id = playback_history.id\n"
            + "        WHERE downloads.type = ? \n"
            + "        ORDER BY episodes.publish_date DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadType);
    // As in the added-at variant, a change to any of the three tables re-runs the query and emits
    // a new list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"downloads","episodes","playback_history"}, new Callable<List<EpisodeInfoEntity>>() {
      @Override
      public List<EpisodeInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTargetFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_path");
          final int _cursorIndexOfTargetFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "target_file_name");
          final int _cursorIndexOfResultFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "result_file_path");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFailureReason = CursorUtil.getColumnIndexOrThrow(_cursor, "failure_reason");
          final int _cursorIndexOfDownloadAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "download_attempt");
          final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
          final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "series_title");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_id");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_type");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_updated_at");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_last_position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_created_at");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_duration");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_hidden");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_finished");
          final List<EpisodeInfoEntity> _result = new ArrayList<EpisodeInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeInfoEntity _item;
            final DownloadItemEntity _tmpDownloadItemEntity;
            // The null checks and construction mirror the added-at variant, so the two mappings
            // must be kept identical when a column changes.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTargetFilePath) && _cursor.isNull(_cursorIndexOfTargetFileName) && _cursor.isNull(_cursorIndexOfResultFilePath) && _cursor.isNull(_cursorIndexOfAddedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFailureReason) && _cursor.isNull(_cursorIndexOfDownloadAttempt))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpTargetFilePath;
              _tmpTargetFilePath = _cursor.getString(_cursorIndexOfTargetFilePath);
              final String _tmpTargetFileName;
              _tmpTargetFileName = _cursor.getString(_cursorIndexOfTargetFileName);
              final String _tmpResultFilePath;
              _tmpResultFilePath = _cursor.getString(_cursorIndexOfResultFilePath);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddedAt);
              final LocalDateTime _tmpAddedAt;
              _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
              final LocalDateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              final DownloadStatus _tmpStatus;
              _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
              final DownloadFailureReason _tmpFailureReason;
              _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
              final int _tmpDownloadAttempt;
              _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
              _tmpDownloadItemEntity = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            } else {
              _tmpDownloadItemEntity = null;
            }
            final EpisodeEntity _tmpEpisode;
            // The episode is built whenever any of its eleven columns is non-null, just as in the
            // other listing.
            if (! (_cursor.isNull(_cursorIndexOfAccessLevel) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSeriesTitle) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsSponsored))) {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAccessLevel);
              final AccessLevel _tmpAccessLevel;
              _tmpAccessLevel = __converters.stringToAccessLevel(_tmp_4);
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfDuration);
              }
              final Duration _tmpDuration;
              _tmpDuration = __converters.secondsToDuration(_tmp_5);
              final String _tmpStreamUrl;
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfPublishDate);
              final OffsetDateTime _tmpPublishDate;
              _tmpPublishDate = __converters.stringToOffsetDateTime(_tmp_6);
              final String _tmpSeriesTitle;
              _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
              final String _tmpSeriesId;
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpIsSponsored;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSponsored);
              _tmpIsSponsored = _tmp_7 != 0;
              _tmpEpisode = new EpisodeEntity(_tmpAccessLevel,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpEpisodeId,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpIsSponsored);
            } else {
              _tmpEpisode = null;
            }
            final PlaybackHistoryEntity _tmpPlaybackHistoryEntity;
            // Downloads without history produce all-NULL ph_ columns here and end up with a null
            // history entity.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1) && _cursor.isNull(_cursorIndexOfLastPosition) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDuration_1) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfFinished))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfType_1);
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              final LocalDateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __converters.stringToLocalDateTime(_tmp_8);
              final long _tmpLastPosition;
              _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfCreatedAt);
              final LocalDateTime _tmpCreatedAt;
              _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp_9);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfDuration_1);
              final boolean _tmpHidden;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfHidden);
              _tmpHidden = _tmp_10 != 0;
              final boolean _tmpFinished;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfFinished);
              _tmpFinished = _tmp_11 != 0;
              // Arguments follow the constructor's order, not the order in which the columns were
              // read above.
              _tmpPlaybackHistoryEntity = new PlaybackHistoryEntity(_tmpId_1,_tmpType_1,_tmpLastPosition,_tmpDuration_1,_tmpCreatedAt,_tmpUpdatedAt_1,_tmpHidden,_tmpFinished);
            } else {
              _tmpPlaybackHistoryEntity = null;
            }
            // Each row yields one EpisodeInfoEntity, in publish-date order.
            _item = new EpisodeInfoEntity(_tmpEpisode,_tmpDownloadItemEntity,_tmpPlaybackHistoryEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization because every emission of this Flow reuses the same bound
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
