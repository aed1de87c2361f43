/*
 * Stores and reads an episode play history on top of Room, with one blocking write that flags a
 * playback_history row as hidden and three reads that return Flows. Each read runs again whenever
 * a table it watches changes. The list and single-row reads join playback_history to episodes with
 * an inner join and to downloads with a left join, then split each result row into episode,
 * download and playback parts. The count query joins only episodes. All three reads filter on
 * hidden = 0, so a row hidden by the write drops out of every read. All the methods share the
 * RoomDatabase, the reusable update statement and one Converters instance, which turns stored text
 * and numbers into date, duration and enum values.
 */
package no.cysato.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeHistoryDao_Impl implements EpisodeHistoryDao {
  // Database handle used for every query, for the write transaction, and by the Flows to watch
  // their tables for changes.
  private final RoomDatabase __db;

  // Reusable compiled UPDATE for markEpisodeAsHidden. Each acquire must be paired with a release,
  // so that a later call can reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfMarkEpisodeAsHidden;

  // Single converter instance shared by the write and all three readers. Every date, duration and
  // enum column passes through it in both directions.
  private final Converters __converters = new Converters();

  // Builds the shared statement from the SQL returned by createQuery. The query is only supplied
  // here and is bound and run later, in markEpisodeAsHidden.
  public EpisodeHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfMarkEpisodeAsHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is updated_at, then id, then type. The bind indices 1, 2 and 3 in
        // markEpisodeAsHidden must follow this order.
        final String _query = "\n"
                + "        UPDATE playback_history \n"
                + "        SET hidden = 1, updated_at = ? \n"
                + "        WHERE id = ? AND type = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  // Sets hidden = 1 and refreshes updated_at on the playback_history row that matches both the id
  // and the type. If no row matches, the update changes nothing and raises no error. The
  // affected-row count returned by executeUpdateDelete is discarded.
  @Override
  public void markEpisodeAsHidden(final String episodeId, final int finalType,
      final LocalDateTime updatedAtTime) {
    // Stops this blocking write from running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEpisodeAsHidden.acquire();
    int _argIndex = 1;
    // The timestamp is stored as converter-produced text. A null result from the converter is
    // bound as SQL NULL in updated_at.
    final String _tmp = __converters.localDateTimeToString(updatedAtTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null episodeId is bound as NULL. Because id = NULL is never true in SQL, such a call
    // updates no row.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, episodeId);
    }
    _argIndex = 3;
    // The int type is widened to a long for binding. For example, finalType 2 binds as 2L.
    _stmt.bindLong(_argIndex, finalType);
    // The update runs in a transaction, which lets Room notify the Flows watching
    // playback_history. If executeUpdateDelete throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block returns the statement even when the update throws, so the
      // next call can reuse it instead of compiling a new one.
      __preparedStmtOfMarkEpisodeAsHidden.release(_stmt);
    }
  }

  // Returns a Flow holding the single most recently updated visible history entry of the given
  // type. It emits null when no row matches, and emits again whenever playback_history, episodes
  // or downloads change.
  @Override
  public Flow<EpisodeHistoryEntity> loadRecentPlayedEpisode(final int finalType) {
    // The playback columns get a ph_ prefix because downloads also has id, type and updated_at,
    // and episodes has duration. Without the aliases, the lookups by name below would hit the
    // wrong table's column. The unqualified episode_id in the join refers to the episodes column.
    // Ties on updated_at leave it to SQLite which row LIMIT 1 keeps.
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
            + "        FROM playback_history\n"
            + "        INNER JOIN episodes ON playback_history.id = episode_id\n"
            + "        LEFT JOIN downloads ON downloads.id = playback_history.id\n"
            + "        WHERE playback_history.type = ? AND playback_history.hidden = 0\n"
            + "        ORDER BY playback_history.updated_at DESC\n"
            + "        LIMIT 1\n"
            + "        ";
    // The query holds one bind slot, for finalType. The statement is captured by the callable and
    // reused on every re-run of the Flow, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, finalType);
    // The false flag runs each query outside a transaction. The table array lists the tables whose
    // changes make the Flow run the callable again and emit a fresh result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history","episodes","downloads"}, new Callable<EpisodeHistoryEntity>() {
      @Override
      public EpisodeHistoryEntity call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name on each run, and a missing name throws. Plain id, type
          // and updated_at therefore come from downloads, because the playback copies are read
          // only through their ph_ aliases.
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
          final int _cursorIndexOfPhId = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_id");
          final int _cursorIndexOfPhType = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_type");
          final int _cursorIndexOfPhUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_updated_at");
          final int _cursorIndexOfPhLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_last_position");
          final int _cursorIndexOfPhCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_created_at");
          final int _cursorIndexOfPhDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_duration");
          final int _cursorIndexOfPhHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_hidden");
          final int _cursorIndexOfPhFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_finished");
          final EpisodeHistoryEntity _result;
          // An empty result, for example when every row of this type is hidden, skips this block
          // and makes the Flow emit null.
          if (_cursor.moveToFirst()) {
            final DownloadItemEntity _tmpDownload;
            // A row from playback_history with no matching download gets NULL in every download
            // column from the left join, so the download part becomes null. The entity is built as
            // soon as any one of these columns is non-null.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTargetFilePath) && _cursor.isNull(_cursorIndexOfTargetFileName) && _cursor.isNull(_cursorIndexOfResultFilePath) && _cursor.isNull(_cursorIndexOfAddedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFailureReason) && _cursor.isNull(_cursorIndexOfDownloadAttempt)) {
              _tmpDownload = null;
            } else {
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
              // Stored text, or null, is handed to the converter to produce the added_at
              // timestamp. The same pattern is used for updated_at just below.
              _tmpAddedAt = __converters.stringToLocalDateTime(_tmp);
              final LocalDateTime _tmpUpdatedAt;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __converters.stringToLocalDateTime(_tmp_1);
              final DownloadStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              // Status and failure reason are stored as text and turned back into their enum types
              // by the converter.
              _tmpStatus = __converters.stringToDownloadStatus(_tmp_2);
              final DownloadFailureReason _tmpFailureReason;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFailureReason);
              _tmpFailureReason = __converters.stringToDownloadFailureReason(_tmp_3);
              final int _tmpDownloadAttempt;
              _tmpDownloadAttempt = _cursor.getInt(_cursorIndexOfDownloadAttempt);
              _tmpDownload = new DownloadItemEntity(_tmpId,_tmpType,_tmpUrl,_tmpTargetFilePath,_tmpTargetFileName,_tmpResultFilePath,_tmpAddedAt,_tmpUpdatedAt,_tmpStatus,_tmpFailureReason,_tmpDownloadAttempt);
            }
            final EpisodeEntity _tmpEpisode;
            // The inner join matches episode_id to a playback id by equality, so episode_id is
            // non-null in every returned row. As a result, an episode entity is built for each
            // row.
            if (_cursor.isNull(_cursorIndexOfAccessLevel) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSeriesTitle) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsSponsored)) {
              _tmpEpisode = null;
            } else {
              final AccessLevel _tmpAccessLevel;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAccessLevel);
              _tmpAccessLevel = __converters.stringToAccessLevel(_tmp_4);
              final Duration _tmpDuration;
              final Long _tmp_5;
              // Duration is nullable here, so a NULL column passes null to secondsToDuration. A
              // stored 90 is passed on as the Long 90.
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
              final String _tmpId_1;
              // The episode_id column fills the episode entity's identifier argument. The download
              // id read earlier is a separate value.
              _tmpId_1 = _cursor.getString(_cursorIndexOfEpisodeId);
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
              final boolean _tmpIsSponsored;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSponsored);
              // Any nonzero integer counts as true. For example, 1 gives true and 0 gives false.
              _tmpIsSponsored = _tmp_7 != 0;
              _tmpEpisode = new EpisodeEntity(_tmpAccessLevel,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpId_1,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpIsSponsored);
            }
            final PlaybackHistoryEntity _tmpPlayback;
            // ph_id comes from the FROM table and is matched by equality in the inner join, so it
            // is non-null and a playback part is built for every row.
            if (_cursor.isNull(_cursorIndexOfPhId) && _cursor.isNull(_cursorIndexOfPhType) && _cursor.isNull(_cursorIndexOfPhUpdatedAt) && _cursor.isNull(_cursorIndexOfPhLastPosition) && _cursor.isNull(_cursorIndexOfPhCreatedAt) && _cursor.isNull(_cursorIndexOfPhDuration) && _cursor.isNull(_cursorIndexOfPhHidden) && _cursor.isNull(_cursorIndexOfPhFinished)) {
              _tmpPlayback = null;
            } else {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfPhId);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfPhType);
              final LocalDateTime _tmpUpdatedAt_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfPhUpdatedAt);
              _tmpUpdatedAt_1 = __converters.stringToLocalDateTime(_tmp_8);
              final long _tmpLastPosition;
              // Unlike the episode duration, last_position and ph_duration are read as raw longs
              // with no converter.
              _tmpLastPosition = _cursor.getLong(_cursorIndexOfPhLastPosition);
              final LocalDateTime _tmpCreatedAt;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfPhCreatedAt);
              _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp_9);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfPhDuration);
              final boolean _tmpHidden;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfPhHidden);
              _tmpHidden = _tmp_10 != 0;
              final boolean _tmpFinished;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPhFinished);
              _tmpFinished = _tmp_11 != 0;
              // The constructor takes lastPosition and duration before createdAt and updatedAt,
              // which is not the order in which the columns were read.
              _tmpPlayback = new PlaybackHistoryEntity(_tmpId_2,_tmpType_1,_tmpLastPosition,_tmpDuration_1,_tmpCreatedAt,_tmpUpdatedAt_1,_tmpHidden,_tmpFinished);
            }
            // The arguments go in the order episode, download, playback, which differs from the
            // order in which the parts were built.
            _result = new EpisodeHistoryEntity(_tmpEpisode,_tmpDownload,_tmpPlayback);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement stays open for the next run of the
          // Flow.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, because the Flow
      // may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Works like loadRecentPlayedEpisode but without LIMIT 1. It emits every visible entry of the
  // given type, newest updated_at first, and an empty list rather than null when nothing matches.
  @Override
  public Flow<List<EpisodeHistoryEntity>> loadRecentPlayedEpisodes(final int finalType) {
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
            + "        FROM playback_history\n"
            + "        INNER JOIN episodes ON playback_history.id = episode_id\n"
            + "        LEFT JOIN downloads ON downloads.id = playback_history.id\n"
            + "        WHERE playback_history.type = ? AND playback_history.hidden = 0\n"
            + "        ORDER BY playback_history.updated_at DESC\n"
            + "        ";
    // A separate query object is acquired for each Flow. Two calls with different types therefore
    // do not share bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, finalType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history","episodes","downloads"}, new Callable<List<EpisodeHistoryEntity>>() {
      @Override
      public List<EpisodeHistoryEntity> call() throws Exception {
        // Each re-run of the Flow runs the query again from the start.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfPhId = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_id");
          final int _cursorIndexOfPhType = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_type");
          final int _cursorIndexOfPhUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_updated_at");
          final int _cursorIndexOfPhLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_last_position");
          final int _cursorIndexOfPhCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_created_at");
          final int _cursorIndexOfPhDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_duration");
          final int _cursorIndexOfPhHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_hidden");
          final int _cursorIndexOfPhFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "ph_finished");
          // The list is pre-sized to the cursor's row count. For example, 5 rows reserve 5 slots.
          final List<EpisodeHistoryEntity> _result = new ArrayList<EpisodeHistoryEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once and in
          // query order, which keeps the newest-first ordering in the list.
          while (_cursor.moveToNext()) {
            final EpisodeHistoryEntity _item;
            final DownloadItemEntity _tmpDownload;
            // Uses the same all-NULL test as the single-row reader, so entries without a download
            // row carry a null download part.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfTargetFilePath) && _cursor.isNull(_cursorIndexOfTargetFileName) && _cursor.isNull(_cursorIndexOfResultFilePath) && _cursor.isNull(_cursorIndexOfAddedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFailureReason) && _cursor.isNull(_cursorIndexOfDownloadAttempt)) {
              _tmpDownload = null;
            } else {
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
            }
            final EpisodeEntity _tmpEpisode;
            // As in the single-row reader, the inner join on episode_id means an episode part is
            // built for every row.
            if (_cursor.isNull(_cursorIndexOfAccessLevel) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfSeriesTitle) && _cursor.isNull(_cursorIndexOfSeriesId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsSponsored)) {
              _tmpEpisode = null;
            } else {
              final AccessLevel _tmpAccessLevel;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfAccessLevel);
              _tmpAccessLevel = __converters.stringToAccessLevel(_tmp_4);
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
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfEpisodeId);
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
              final boolean _tmpIsSponsored;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSponsored);
              _tmpIsSponsored = _tmp_7 != 0;
              _tmpEpisode = new EpisodeEntity(_tmpAccessLevel,_tmpDuration,_tmpStreamUrl,_tmpDescription,_tmpId_1,_tmpImageUrl,_tmpPublishDate,_tmpSeriesTitle,_tmpSeriesId,_tmpTitle,_tmpIsSponsored);
            }
            final PlaybackHistoryEntity _tmpPlayback;
            // ph_id is always present through the inner join, so every list entry has a playback
            // part.
            if (_cursor.isNull(_cursorIndexOfPhId) && _cursor.isNull(_cursorIndexOfPhType) && _cursor.isNull(_cursorIndexOfPhUpdatedAt) && _cursor.isNull(_cursorIndexOfPhLastPosition) && _cursor.isNull(_cursorIndexOfPhCreatedAt) && _cursor.isNull(_cursorIndexOfPhDuration) && _cursor.isNull(_cursorIndexOfPhHidden) && _cursor.isNull(_cursorIndexOfPhFinished)) {
              _tmpPlayback = null;
            } else {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfPhId);
              final int _tmpType_1;
              _tmpType_1 = _cursor.getInt(_cursorIndexOfPhType);
              final LocalDateTime _tmpUpdatedAt_1;
              final String _tmp_8;
              _tmp_8 = _cursor.getString(_cursorIndexOfPhUpdatedAt);
              _tmpUpdatedAt_1 = __converters.stringToLocalDateTime(_tmp_8);
              final long _tmpLastPosition;
              _tmpLastPosition = _cursor.getLong(_cursorIndexOfPhLastPosition);
              final LocalDateTime _tmpCreatedAt;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfPhCreatedAt);
              _tmpCreatedAt = __converters.stringToLocalDateTime(_tmp_9);
              final long _tmpDuration_1;
              _tmpDuration_1 = _cursor.getLong(_cursorIndexOfPhDuration);
              final boolean _tmpHidden;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfPhHidden);
              _tmpHidden = _tmp_10 != 0;
              final boolean _tmpFinished;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPhFinished);
              _tmpFinished = _tmp_11 != 0;
              _tmpPlayback = new PlaybackHistoryEntity(_tmpId_2,_tmpType_1,_tmpLastPosition,_tmpDuration_1,_tmpCreatedAt,_tmpUpdatedAt_1,_tmpHidden,_tmpFinished);
            }
            // Each row becomes one entity, and the list keeps the rows' descending updated_at
            // order.
            _item = new EpisodeHistoryEntity(_tmpEpisode,_tmpDownload,_tmpPlayback);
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

  // Returns a Flow with the number of visible history rows of the given type that have a matching
  // episode. It emits again only on changes to playback_history or episodes.
  @Override
  public Flow<Integer> loadAllRecentPlayedCountByType(final int finalType) {
    // The unqualified type in the WHERE clause is playback_history.type, because the episodes
    // columns read above include no type. Downloads is not joined, and changes to it are not
    // watched.
    final String _sql = "\n"
            + "        SELECT COUNT(*) \n"
            + "        FROM playback_history \n"
            + "        INNER JOIN episodes ON playback_history.id = episode_id\n"
            + "        WHERE type = ? AND playback_history.hidden = 0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, finalType);
    // The watch list has only the two tables the count reads. A change to downloads alone does not
    // trigger a new count.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"playback_history","episodes"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so this reads the number directly.
          // Three visible rows of the type give 3, and none give 0.
          if (_cursor.moveToFirst()) {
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

      // As in the other readers, the pooled statement is released only when the callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
