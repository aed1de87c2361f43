/*
 * Stores playback position reports in playback_report and tracks whether each has been sent,
 * through Room. A report is written either by a partial upsert or by a full replace. It is then
 * updated in place to set is_sent, optionally together with report_id, and getUnsentReports reads
 * back the rows with is_sent = 0. Single-row writes use a SharedSQLiteStatement acquired per call
 * and released in finally. Dates pass through one Converters instance as text.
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

import no.cysato.core.model.playback.PlaybackProgress;
import no.cysato.data.common.db.Converters;
import no.cysato.data.model.db.PlaybackReportEntity;

import org.threeten.bp.LocalDateTime;

/**
 * Room access to the playback_report table, keyed by (id, type).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportsDao_Impl implements ReportsDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE overwrites every column of an existing (id, type) row, report_id and
  // created_at included, which the saveReport upsert would keep.
  private final EntityInsertionAdapter<PlaybackReportEntity> __insertionAdapterOfPlaybackReportEntity;

  private final SharedSQLiteStatement __preparedStmtOfSaveReport;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportSent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportIdAndSent;

  // Converts created_at and updated_at between LocalDateTime and stored text, both for binding and
  // for reading.
  private final Converters __converters = new Converters();

  public ReportsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackReportEntity = new EntityInsertionAdapter<PlaybackReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `playback_report` (`id`,`type`,`report_id`,`position`,`created_at`,`updated_at`,`is_sent`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaybackReportEntity value) {
        // Bindings follow the seven placeholders of createQuery in order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        if (value.getReportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReportId());
        }
        stmt.bindLong(4, value.getPosition());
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
        // is_sent is stored as 1 or 0; getUnsentReports selects only rows holding 0.
        final int _tmp_2 = value.isSent() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfSaveReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // report_id is NOT NULL, so a new row starts with an empty one (not yet created remotely)
        // and takes updated_at as its created_at. On conflict report_id and created_at keep their
        // stored values.
        final String _query = "\n"
                + "        INSERT INTO playback_report (id, type, position, report_id, created_at, updated_at, is_sent) \n"
                + "        VALUES (?, ?, ?, ?, ?, ?, ?) \n"
                + "        ON CONFLICT (id, type) DO UPDATE SET \n"
                + "        position = excluded.position, \n"
                + "        updated_at = excluded.updated_at, \n"
                + "        is_sent = excluded.is_sent\n"
                + "        ";
        return _query;
      }
    };
    // Touches only is_sent; report_id, position and dates stay as they are, and an (id, type) with
    // no row changes nothing.
    this.__preparedStmtOfUpdateReportSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE playback_report SET is_sent = ? WHERE id = ? AND type = ?";
        return _query;
      }
    };
    // Sets is_sent and report_id in one statement, so no reader sees one changed without the
    // other.
    this.__preparedStmtOfUpdateReportIdAndSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE playback_report SET is_sent = ?, report_id = ? WHERE id = ? AND type = ?";
        return _query;
      }
    };
  }

  // Inserts or fully replaces one report in its own transaction; a failing insert is rolled back
  // because setTransactionSuccessful is never reached.
  @Override
  public Object addReportItem(final PlaybackReportEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaybackReportEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body over the collection inside one Room transaction, so its
  // writes commit together or not at all.
  @Override
  public Object saveReport(final Collection<PlaybackProgress> progress,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> ReportsDao.DefaultImpls.saveReport(ReportsDao_Impl.this, progress, _cont), $completion);
  }

  // Upserts one report. On conflict is_sent takes the argument, so saving an already sent report
  // with isSent false marks it unsent again. Example: row (ep1, 0) with is_sent = 1, saved with
  // position 5000 and isSent false, ends with position 5000, the new updated_at, is_sent = 0 and
  // its report_id unchanged.
  @Override
  public Object saveReport(final String id, final int type, final long position,
      final LocalDateTime updatedAt, final boolean isSent,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveReport.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 4;
        _stmt.bindString(_argIndex, "");
        // Converted once and bound into both the created_at and updated_at slots; a null updatedAt
        // leaves both NULL.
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
        final int _tmp_1 = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        __db.beginTransaction();
        try {
          _stmt.executeInsert();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSaveReport.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default body for this entity inside one Room transaction.
  @Override
  public Object updateReportSent(final PlaybackReportEntity item,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> ReportsDao.DefaultImpls.updateReportSent(ReportsDao_Impl.this, item, _cont), $completion);
  }

  // Bindings follow the placeholders, is_sent first, then id and type, not the argument order.
  @Override
  public Object updateReportSent(final String id, final int type, final boolean isSent,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportSent.acquire();
        int _argIndex = 1;
        final int _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateReportSent.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default body with the entity and the new reportId inside one Room
  // transaction.
  @Override
  public Object updateReportIdAndSent(final PlaybackReportEntity item, final String reportId,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> ReportsDao.DefaultImpls.updateReportIdAndSent(ReportsDao_Impl.this, item, reportId, _cont), $completion);
  }

  // Binds in placeholder order: is_sent, report_id, id, then type. The arguments arrive with id
  // and type first.
  @Override
  public Object updateReportIdAndSent(final String id, final int type, final String reportId,
      final boolean isSent, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportIdAndSent.acquire();
        int _argIndex = 1;
        final int _tmp = isSent ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (reportId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reportId);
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
          __preparedStmtOfUpdateReportIdAndSent.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot suspend read rather than a Flow. It returns every unsent report once, newest
  // updated_at first, or an empty list when none are unsent. The query is released in finally
  // right after the read because it is never run again.
  @Override
  public Object getUnsentReports(final Continuation<? super List<PlaybackReportEntity>> $completion) {
    final String _sql = "SELECT * FROM playback_report WHERE is_sent = 0 ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PlaybackReportEntity>>() {
      @Override
      public List<PlaybackReportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sent");
          final List<PlaybackReportEntity> _result = new ArrayList<PlaybackReportEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlaybackReportEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            final LocalDateTime _tmpCreatedAt;
            // A NULL date column reaches the converter as a null string.
            _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            final LocalDateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
            final boolean _tmpIsSent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSent);
            // The WHERE keeps only is_sent = 0, so this is false for every row read here.
            _tmpIsSent = _tmp_2 != 0;
            _item = new PlaybackReportEntity(_tmpId,_tmpType,_tmpReportId,_tmpPosition,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsSent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
