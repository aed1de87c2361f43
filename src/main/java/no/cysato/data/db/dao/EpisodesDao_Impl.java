/*
 * Maps episode records to and from the episodes table of a Room database, and reads each one of a
 * series joined with its downloads and playback_history rows. Writes go through one insertion
 * adapter that binds eleven entity fields to an INSERT OR REPLACE statement, and each write runs
 * inside a transaction. Reads rebuild entities from cursor columns looked up by name. A shared
 * Converters instance turns access levels, durations, dates and download enums into column values
 * and back, so both directions depend on its paired methods agreeing. Suspending calls hand their
 * work to CoroutinesRoom, while loadAllEpisodes returns a Flow that reruns its query when the
 * episodes table changes.
 */
package no.cysato.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import no.cysato.core.model.download.DownloadFailureReason;
import no.cysato.core.model.download.DownloadStatus;
import no.cysato.core.model.episode.AccessLevel;
import no.cysato.data.common.db.Converters;
import no.cysato.data.model.db.DownloadItemEntity;
import no.cysato.data.model.db.EpisodeEntity;
import no.cysato.data.model.db.EpisodeHistoryEntity;
import no.cysato.data.model.db.PlaybackHistoryEntity;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

/**
 * Implements the EpisodesDao contract over one RoomDatabase, and every method reaches the database
 * through __db.
 */
public final class EpisodesDao_Impl implements EpisodesDao {
  private final RoomDatabase __db;

  /**
   * Holds the prepared INSERT for EpisodeEntity. saveEpisodes and saveEpisode share it, so its
   * column list governs what those saves write.
   */
  private final EntityInsertionAdapter<EpisodeEntity> __insertionAdapterOfEpisodeEntity;

  /**
   * One Converters instance serves both the insert binding and every cursor read. A stored value
   * must round-trip through a matching pair, for example accessLevelToString on write and
   * stringToAccessLevel on read.
   */
  private final Converters __converters = new Converters();

  public EpisodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO instance, and the position of each placeholder in its
    // query decides which bind index carries which field.
    this.__insertionAdapterOfEpisodeEntity = new EntityInsertionAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that clashes with an existing row on the primary key or
        // a unique constraint replaces that row. Saving an episode again therefore overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `episodes` (`access_level`,`duration`,`stream_url`,`description`,`episode_id`,`image_url`,`publish_date`,`series_title`,`series_id`,`title`,`is_sponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds fields by position: index 1 must stay access_level and index 11 is_sponsored,
      // matching the column list above. Reordering one side without the other writes values into
      // the wrong columns. Each null value becomes SQL NULL rather than an empty string or zero.
      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeEntity value) {
        final String _tmp = __converters.accessLevelToString(value.getAccess());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The duration goes in as the Long the converter returns. A null result is bound as NULL
        // so that reads can keep it apart from a zero length.
        final Long _tmp_1 = __converters.durationToSeconds(value.getDuration());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreamUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEpisodeId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        // The publish date is stored in the converter's string form. getSeriesEpisodes sorts on
        // this text, so its order follows that string format.
        final String _tmp_2 = __converters.offsetDateTimeToString(value.getPublishDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getSeriesTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeriesTitle());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSeriesId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        // The primitive boolean cannot be null, so is_sponsored is always written as 1 or 0.
        final int _tmp_3 = value.getSponsored() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
  }

  /**
   * Inserts the whole list in one write transaction, so either every row lands or none does. An
   * empty list commits with no change.
   */
  @Override
  public Object saveEpisodes(final List<EpisodeEntity> items,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room that the work is a transaction, and the caller suspends until the
    // Callable has finished.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeEntity.insert(items);
          // This line is reached only if insert threw nothing. Otherwise endTransaction in the
          // finally block rolls back the partial batch, and the exception propagates to the
          // caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Uses the same transaction pattern as saveEpisodes for a single entity, replacing any existing
   * row that clashes on its key.
   */
  @Override
  public Object saveEpisode(final EpisodeEntity item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisodeEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the interface's default saveBatchEpisodes body inside withTransaction. Every DAO call it
   * makes therefore shares one transaction and is rolled back together if it throws.
   */
  @Override
  public Object saveBatchEpisodes(final List<EpisodeEntity> episodes,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (_cont) -> EpisodesDao.DefaultImpls.saveBatchEpisodes(EpisodesDao_Impl.this, episodes, _cont), $completion);
  }

  /**
   * Each collector runs the query, and Room reruns it and emits a fresh list after each change to
   * the episodes table. The SQL has no ORDER BY, so list order is whatever SQLite returns.
   */
  @Override
  public Flow<List<EpisodeEntity>> loadAllEpisodes() {
    final String _sql = "SELECT * FROM episodes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the tables named in this array trigger a rerun. The false flag runs each
    // read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"episodes"}, new Callable<List<EpisodeEntity>>() {
      @Override
      public List<EpisodeEntity> call() throws Exception {
        // A new cursor is opened on every run while the statement is reused. That is why the
        // cursor is closed in finally but the statement is not.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws IllegalArgumentException.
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
          final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          // The list is sized from the row count up front. Zero rows give an empty list, never
          // null.
          final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EpisodeEntity _item;
            final AccessLevel _tmpAccess;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAccessLevel);
            _tmpAccess = __converters.stringToAccessLevel(_tmp);
            final Duration _tmpDuration;
            final Long _tmp_1;
            // The NULL check comes first because getLong alone cannot report NULL, and a missing
            // duration would otherwise become a number.
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDuration);
            }
            // secondsToDuration receives null for a NULL column and the stored Long otherwise.
            _tmpDuration = __converters.secondsToDuration(_tmp_1);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final OffsetDateTime _tmpPublishDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPublishDate);
            _tmpPublishDate = __converters.stringToOffsetDateTime(_tmp_2);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpSponsored;
            final int _tmp_3;
            // Any non-zero value becomes true, which matches the 1 or 0 that bind writes.
            _tmp_3 = _cursor.getInt(_cursorIndexOfSponsored);
            _tmpSponsored = _tmp_3 != 0;
            _item = new EpisodeEntity(_tmpAccess,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpEpisodeId,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpSponsored);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive single runs because the Flow reruns it. It is therefore
      // released only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up a single episode by id and returns null when no row matches.
   */
  @Override
  public Object getEpisode(final String episodeId,
      final Continuation<? super EpisodeEntity> $completion) {
    final String _sql = "SELECT * FROM episodes WHERE episode_id = ? LIMIT 1";
    // The 1 reserves one bind slot, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because episode_id = NULL is never true in SQL, that lookup finds
    // nothing and returns null.
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<EpisodeEntity>() {
      @Override
      public EpisodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          final EpisodeEntity _result;
          // LIMIT 1 allows at most one row. On an empty cursor moveToFirst returns false, and the
          // result becomes null.
          if (_cursor.moveToFirst()) {
            final AccessLevel _tmpAccess;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAccessLevel);
            _tmpAccess = __converters.stringToAccessLevel(_tmp);
            final Duration _tmpDuration;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDuration);
            }
            _tmpDuration = __converters.secondsToDuration(_tmp_1);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final OffsetDateTime _tmpPublishDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPublishDate);
            _tmpPublishDate = __converters.stringToOffsetDateTime(_tmp_2);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpSeriesId;
            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpSponsored;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSponsored);
            _tmpSponsored = _tmp_3 != 0;
            _result = new EpisodeEntity(_tmpAccess,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpEpisodeId,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpSponsored);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single run, so it goes back to Room's pool right after the
          // cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns one EpisodeHistoryEntity per joined row for the series, ordered by publish_date text
   * in descending order. Each entry holds the episode plus its download and playback rows, or null
   * where none joined.
   */
  @Override
  public Object getSeriesEpisodes(final String seriesId,
      final Continuation<? super List<EpisodeHistoryEntity>> $completion) {
    // The playback_history columns get ph_ aliases because downloads.* and episodes.* already
    // supply id, type, updated_at and duration, and the name lookups below would otherwise be
    // ambiguous. LEFT JOIN keeps episodes that have no download or history row. An episode with
    // several matches in a joined table appears once per match.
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
            + "        FROM episodes\n"
            + "        LEFT JOIN downloads ON episodes.episode_id = downloads.id\n"
            + "        LEFT JOIN playback_history ON episodes.episode_id = playback_history.id\n"
            + "        WHERE episodes.series_id = ?\n"
            + "        ORDER BY episodes.publish_date DESC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    // Runs outside a transaction, and the statement is used only for this single run.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EpisodeHistoryEntity>>() {
      @Override
      public List<EpisodeHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Plain names such as id, type and updated_at resolve to the downloads columns here,
          // because the playback_history copies come back under ph_ names.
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
          final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sponsored");
          // These lookups read the aliased playback_history columns. Their index variables carry a
          // _1 suffix where the base name is already taken.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_id");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_type");
          final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_updated_at");
          final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_last_position");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_created_at");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_duration");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_hidden");
          final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_finished");
          // One list entry is added per joined row. A series with no episodes yields an empty
          // list.
          final List<EpisodeHistoryEntity> _result = new ArrayList<EpisodeHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EpisodeHistoryEntity _item;
            // A joined part whose columns are all null has no matching row and stays null.
            final DownloadItemEntity _tmpDownload;
            // For example, an episode with no download row gets NULL in all eleven downloads
            // columns, so the negated AND is false and the download part is null. A single
            // non-null column is enough to build the entity.
            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTargetFilePath) && _cursor.isNull(_cursorIndexOfTargetFileName) && _cursor.isNull(_cursorIndexOfResultFilePath) && _cursor.isNull(_cursorIndexOfAddedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFailureReason) && _cursor.isNull(_cursorIndexOfDownloadAttempt))) {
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
              final LocalDateTime _tmpAddedAt;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddedAt);
              _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
              final LocalDateTime _tmpUpdatedAt;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
              final DownloadStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
              final DownloadFailureReason _tmpFailureReason;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
              _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
              final int _tmpDownloadAttempt;
              _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
              _tmpDownload = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            } else {
              _tmpDownload = null;
            }
            final EpisodeEntity _tmpEpisode;
            // episodes drives the FROM clause, so an episode row is always present. This null
            // branch runs only if every episode column is NULL, which rows saved through bind
            // never reach because is_sponsored is always 1 or 0.
            if (!(_cursor.isNull(_cursorIndexOfAccessLevel) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSeriesTitle) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSponsored))) {
              final AccessLevel _tmpAccess;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAccessLevel);
              _tmpAccess = __converters.stringToAccessLevel(_tmp_4);
              final Duration _tmpDuration;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfDuration);
              }
              _tmpDuration = __converters.secondsToDuration(_tmp_5);
              final String _tmpStreamUrl;
              _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final OffsetDateTime _tmpPublishDate;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfPublishDate);
              _tmpPublishDate = __converters.stringToOffsetDateTime(_tmp_6);
              final String _tmpSeriesTitle;
              _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
              final String _tmpSeriesId;
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpSponsored;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfSponsored);
              _tmpSponsored = _tmp_7 != 0;
              _tmpEpisode = new EpisodeEntity(_tmpAccess,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpEpisodeId,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpSponsored);
            } else {
              _tmpEpisode = null;
            }
            final PlaybackHistoryEntity _tmpPlayback;
            // Eight ph_ columns decide whether a playback row joined. As with downloads, any one
            // non-null value builds the entity.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1) && _cursor.isNull(_cursorIndexOfLastPosition) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDuration_1) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfFinished))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfType_1);
              final LocalDateTime _tmpUpdatedAt_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfUpdatedAt_1);
              _tmpUpdatedAt_1 = __converters.stringToLocalDateTime(_tmp_8);
              final long _tmpLastPosition;
              _tmpLastPosition = _cursor.getLong(_cursorIndexOfLastPosition);
              final LocalDateTime _tmpCreatedAt;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfCreatedAt);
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
              // The constructor takes last position and duration before the two timestamps, which
              // differs from the alias order in the SELECT. Arguments are matched by meaning, not
              // by column position.
              _tmpPlayback = new PlaybackHistoryEntity(_tmpId_1,_tmpType_1,_tmpLastPosition,_tmpDuration_1,_tmpCreatedAt,_tmpUpdatedAt_1,_tmpHidden,_tmpFinished);
            } else {
              _tmpPlayback = null;
            }
            // The parts are passed in the order episode, download, playback, not in the order
            // their columns appear in the SELECT.
            _item = new EpisodeHistoryEntity(_tmpEpisode,_tmpDownload,_tmpPlayback);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the statement are freed on success and on any exception, since
          // this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
