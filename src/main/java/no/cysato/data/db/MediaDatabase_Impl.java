/*
 * Room's concrete database: it builds the SQLite open helper whose delegate creates, drops and
 * checks six tables, tells the invalidation tracker which tables to watch, and hands out one
 * lazily built DAO per accessor. On open, Room compares the identity hash stored in
 * room_master_table with the one passed to RoomOpenHelper. On upgrade it runs onPreMigrate, then
 * the migrations, then onValidateSchema, and any table that does not equal its expected TableInfo
 * makes the open fail. The column lists in createAllTables and onValidateSchema therefore have to
 * change together, along with the table names in createInvalidationTracker, dropAllTables and
 * clearAllTables.
 */
package no.cysato.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.cysato.data.db.dao.DownloadsDao;
import no.cysato.data.db.dao.DownloadsDao_Impl;
import no.cysato.data.db.dao.EpisodeHistoryDao;
import no.cysato.data.db.dao.EpisodeHistoryDao_Impl;
import no.cysato.data.db.dao.EpisodesDao;
import no.cysato.data.db.dao.EpisodesDao_Impl;
import no.cysato.data.db.dao.PlaybackHistoryDao;
import no.cysato.data.db.dao.PlaybackHistoryDao_Impl;
import no.cysato.data.db.dao.PlaybackQueueDao;
import no.cysato.data.db.dao.PlaybackQueueDao_Impl;
import no.cysato.data.db.dao.ReportsDao;
import no.cysato.data.db.dao.ReportsDao_Impl;
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao;
import no.cysato.data.db.dao.UnSyncedFirestoreItemsDao_Impl;

/**
 * Room database of schema version 7. A new file gets the tables as the migrations 1 to 7 leave
 * them, and the schema check after a migration compares against the same tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDatabase_Impl extends MediaDatabase {
  // Each DAO field starts null and is filled at most once by its accessor; volatile lets the
  // unlocked first check see an instance that another thread published inside the synchronized
  // block.
  private volatile EpisodesDao _episodesDao;

  private volatile DownloadsDao _downloadsDao;

  private volatile ReportsDao _reportsDao;

  private volatile PlaybackQueueDao _playbackQueueDao;

  private volatile PlaybackHistoryDao _playbackHistoryDao;

  private volatile EpisodeHistoryDao _episodeHistoryDao;

  private volatile UnSyncedFirestoreItemsDao _unSyncedFirestoreItemsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares 7 with the file's user_version to choose between creating, migrating or just
    // opening; the two strings after the delegate are the identity hash and the legacy hash
    // checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs when the file is created and again after dropAllTables on a destructive migration; IF
      // NOT EXISTS makes each CREATE a no-op when the table or index is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types, NOT NULL flags and the DEFAULT 0 on is_sponsored must match the
        // _columnsEpisodes entries in onValidateSchema, or validation after a migration fails for
        // this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`access_level` TEXT NOT NULL, `duration` INTEGER NOT NULL, `stream_url` TEXT NOT NULL, `description` TEXT, `episode_id` TEXT NOT NULL, `image_url` TEXT, `publish_date` TEXT NOT NULL, `series_title` TEXT NOT NULL, `series_id` TEXT NOT NULL, `title` TEXT NOT NULL, `is_sponsored` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`episode_id`))");
        // _indicesEpisodes expects this index, so a migration that leaves it out makes episodes
        // fail validation even when every column is right.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_episode_id` ON `episodes` (`episode_id`)");
        // Composite key: one row per (id, type) pair, so the same id can appear once for each
        // type; a second row with an identical pair conflicts with the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT NOT NULL, `target_file_path` TEXT NOT NULL, `target_file_name` TEXT, `result_file_path` TEXT, `added_at` TEXT NOT NULL, `updated_at` TEXT, `status` TEXT NOT NULL, `failure_reason` TEXT NOT NULL, `download_attempt` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        // hidden and finished default to 0, so inserts that leave them out store 0; the same (id,
        // type) key as downloads applies here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playback_history` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `last_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT, `hidden` INTEGER NOT NULL DEFAULT 0, `finished` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`, `type`))");
        // is_sent has no default, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playback_report` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `report_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT, `is_sent` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
        // AUTOINCREMENT makes SQLite hand out ever larger reference_id values and never reuse one
        // freed by a delete; id has no uniqueness constraint, so the same id can be stored in
        // several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playback_queue` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL)");
        // Single-column key on id, so at most one row per id; the camelCase column names must
        // match the validation map exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `unsynced_firestore_item` (`id` TEXT NOT NULL, `localTimestamp` INTEGER NOT NULL, `serverTimestamp` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `position` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, and the stored hash must equal
        // the first hash passed to RoomOpenHelper for later opens to pass the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d0b6f3f2c1e4a9b7d5e3c1a0f9e8d7c')");
      }

      // Used by Room on a destructive migration: drops the six data tables but leaves
      // room_master_table, then lets the registered callbacks react before createAllTables
      // rebuilds the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `episodes`");
        db.execSQL("DROP TABLE IF EXISTS `downloads`");
        db.execSQL("DROP TABLE IF EXISTS `playback_history`");
        db.execSQL("DROP TABLE IF EXISTS `playback_report`");
        db.execSQL("DROP TABLE IF EXISTS `playback_queue`");
        db.execSQL("DROP TABLE IF EXISTS `unsynced_firestore_item`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // mCallbacks can be null, and the check then skips notification; the same guard appears in
        // onCreate and onOpen.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file, so callbacks see the tables already in place
      // but empty.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker setup and the callbacks, so code that reaches
        // the database through this object during onOpen sees the open connection.
        mDatabase = db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration and removes Room's FTS sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column is (name, type, not-null, primary-key position, default value, origin);
        // position 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(11);
        _columnsEpisodes.put("access_level", new TableInfo.Column("access_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks episode_id as the only key column, matching PRIMARY KEY(`episode_id`).
        _columnsEpisodes.put("episode_id", new TableInfo.Column("episode_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("publish_date", new TableInfo.Column("publish_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("series_title", new TableInfo.Column("series_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("series_id", new TableInfo.Column("series_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" is checked against the DEFAULT clause of the file's column, so
        // a migration that adds is_sponsored without DEFAULT 0 fails here.
        _columnsEpisodes.put("is_sponsored", new TableInfo.Column("is_sponsored", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on episode_id; its name, uniqueness and column list must
        // match the CREATE INDEX statement in createAllTables.
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_episode_id", false, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        // TableInfo.read describes the table as it exists in the file; equals then compares its
        // columns, foreign keys and indices with the expected ones.
        final TableInfo _existingEpisodes = TableInfo.read(db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          // The first mismatching table ends the check; the message names the table, its entity
          // class and both descriptions, so the failure shows which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "episodes(no.cysato.data.model.db.EpisodeEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(11);
        _columnsDownloads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 record id then type, the order written in PRIMARY KEY(`id`, `type`).
        _columnsDownloads.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("target_file_path", new TableInfo.Column("target_file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("target_file_name", new TableInfo.Column("target_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("result_file_path", new TableInfo.Column("result_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("added_at", new TableInfo.Column("added_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("failure_reason", new TableInfo.Column("failure_reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("download_attempt", new TableInfo.Column("download_attempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(db, "downloads");
        if (!_infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads(no.cysato.data.model.db.DownloadItemEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaybackHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsPlaybackHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("last_position", new TableInfo.Column("last_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hidden and finished expect the default "0", matching DEFAULT 0 in the CREATE statement,
        // while the other columns expect none.
        _columnsPlaybackHistory.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackHistory.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackHistory = new TableInfo("playback_history", _columnsPlaybackHistory, _foreignKeysPlaybackHistory, _indicesPlaybackHistory);
        final TableInfo _existingPlaybackHistory = TableInfo.read(db, "playback_history");
        if (!_infoPlaybackHistory.equals(_existingPlaybackHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "playback_history(no.cysato.data.model.db.PlaybackHistoryEntity).\n"
                  + " Expected:\n" + _infoPlaybackHistory + "\n"
                  + " Found:\n" + _existingPlaybackHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaybackReport = new HashMap<String, TableInfo.Column>(7);
        // Same two-column key layout as downloads and playback_history, id at position 1 and type
        // at 2.
        _columnsPlaybackReport.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("report_id", new TableInfo.Column("report_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackReport.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackReport = new TableInfo("playback_report", _columnsPlaybackReport, _foreignKeysPlaybackReport, _indicesPlaybackReport);
        final TableInfo _existingPlaybackReport = TableInfo.read(db, "playback_report");
        if (!_infoPlaybackReport.equals(_existingPlaybackReport)) {
          return new RoomOpenHelper.ValidationResult(false, "playback_report(no.cysato.data.model.db.PlaybackReportEntity).\n"
                  + " Expected:\n" + _infoPlaybackReport + "\n"
                  + " Found:\n" + _existingPlaybackReport);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaybackQueue = new HashMap<String, TableInfo.Column>(2);
        // reference_id is the only key column; Column records no AUTOINCREMENT flag, so that
        // keyword is not part of this comparison.
        _columnsPlaybackQueue.put("reference_id", new TableInfo.Column("reference_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaybackQueue.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaybackQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaybackQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaybackQueue = new TableInfo("playback_queue", _columnsPlaybackQueue, _foreignKeysPlaybackQueue, _indicesPlaybackQueue);
        final TableInfo _existingPlaybackQueue = TableInfo.read(db, "playback_queue");
        if (!_infoPlaybackQueue.equals(_existingPlaybackQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "playback_queue(no.cysato.data.model.db.PlaybackQueueEntity).\n"
                  + " Expected:\n" + _infoPlaybackQueue + "\n"
                  + " Found:\n" + _existingPlaybackQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsUnsyncedFirestoreItem = new HashMap<String, TableInfo.Column>(6);
        _columnsUnsyncedFirestoreItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the other tables these names are camelCase, and they must match the CREATE
        // statement exactly because columns are matched by name.
        _columnsUnsyncedFirestoreItem.put("localTimestamp", new TableInfo.Column("localTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsyncedFirestoreItem.put("serverTimestamp", new TableInfo.Column("serverTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsyncedFirestoreItem.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsyncedFirestoreItem.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnsyncedFirestoreItem.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnsyncedFirestoreItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnsyncedFirestoreItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnsyncedFirestoreItem = new TableInfo("unsynced_firestore_item", _columnsUnsyncedFirestoreItem, _foreignKeysUnsyncedFirestoreItem, _indicesUnsyncedFirestoreItem);
        final TableInfo _existingUnsyncedFirestoreItem = TableInfo.read(db, "unsynced_firestore_item");
        if (!_infoUnsyncedFirestoreItem.equals(_existingUnsyncedFirestoreItem)) {
          return new RoomOpenHelper.ValidationResult(false, "unsynced_firestore_item(no.cysato.data.model.db.UnSyncedFirestoreItemEntity).\n"
                  + " Expected:\n" + _infoUnsyncedFirestoreItem + "\n"
                  + " Found:\n" + _existingUnsyncedFirestoreItem);
        }
        // Reached only when all six tables matched, since each mismatch returns early.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d0b6f3f2c1e4a9b7d5e3c1a0f9e8d7c", "5a1c7e0d9b3f2e6a4c8d0b1f7e9a3c5d");
    // The file name comes from the builder's configuration; with Android's SQLite helper a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides the SQLite implementation, and the RoomOpenHelper
    // callback drives create, upgrade and open on it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers only hear of writes to these six tables, so a table added to createAllTables also
    // has to be added here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "episodes","downloads","playback_history","playback_report","playback_queue","unsynced_firestore_item");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction, so either every table is emptied or, when one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `downloads`");
      _db.execSQL("DELETE FROM `playback_history`");
      _db.execSQL("DELETE FROM `playback_report`");
      _db.execSQL("DELETE FROM `playback_queue`");
      _db.execSQL("DELETE FROM `unsynced_firestore_item`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs when a DELETE throws; endTransaction then rolls back, and the
      // checkpoint and VACUUM still run.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM rebuilds it;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // All seven DAOs map to an empty list, so Room requires no type converter instances to be
    // supplied for them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EpisodesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReportsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlaybackQueueDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PlaybackHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EpisodeHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UnSyncedFirestoreItemsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations, so upgrades to version 7 depend on Migration objects given to the
    // builder or on a destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public EpisodesDao episodesDao() {
    // Fast path with no locking once the DAO exists; the second null check inside the lock stops
    // two threads that both saw null from building two instances.
    if (_episodesDao != null) {
      return _episodesDao;
    } else {
      synchronized(this) {
        if(_episodesDao == null) {
          _episodesDao = new EpisodesDao_Impl(this);
        }
        return _episodesDao;
      }
    }
  }

  @Override
  public DownloadsDao downloadsDao() {
    if (_downloadsDao != null) {
      return _downloadsDao;
    } else {
      // Every accessor locks on this database object, so first-time construction of different DAOs
      // is serialized, along with any other code that synchronizes on the database.
      synchronized(this) {
        if(_downloadsDao == null) {
          _downloadsDao = new DownloadsDao_Impl(this);
        }
        return _downloadsDao;
      }
    }
  }

  @Override
  public ReportsDao reportDao() {
    if (_reportsDao != null) {
      return _reportsDao;
    } else {
      synchronized(this) {
        if(_reportsDao == null) {
          _reportsDao = new ReportsDao_Impl(this);
        }
        return _reportsDao;
      }
    }
  }

  @Override
  public PlaybackQueueDao playbackQueueDao() {
    if (_playbackQueueDao != null) {
      return _playbackQueueDao;
    } else {
      synchronized(this) {
        if(_playbackQueueDao == null) {
          _playbackQueueDao = new PlaybackQueueDao_Impl(this);
        }
        return _playbackQueueDao;
      }
    }
  }

  @Override
  public PlaybackHistoryDao playbackHistoryDao() {
    if (_playbackHistoryDao != null) {
      return _playbackHistoryDao;
    } else {
      synchronized(this) {
        if(_playbackHistoryDao == null) {
          _playbackHistoryDao = new PlaybackHistoryDao_Impl(this);
        }
        return _playbackHistoryDao;
      }
    }
  }

  @Override
  public EpisodeHistoryDao episodesHistoryDao() {
    if (_episodeHistoryDao != null) {
      return _episodeHistoryDao;
    } else {
      synchronized(this) {
        if(_episodeHistoryDao == null) {
          _episodeHistoryDao = new EpisodeHistoryDao_Impl(this);
        }
        return _episodeHistoryDao;
      }
    }
  }

  @Override
  public UnSyncedFirestoreItemsDao firestoreUnSyncedItemsDao() {
    // After the first call this returns the same instance for the life of this database object.
    if (_unSyncedFirestoreItemsDao != null) {
      return _unSyncedFirestoreItemsDao;
    } else {
      synchronized(this) {
        if(_unSyncedFirestoreItemsDao == null) {
          _unSyncedFirestoreItemsDao = new UnSyncedFirestoreItemsDao_Impl(this);
        }
        return _unSyncedFirestoreItemsDao;
      }
    }
  }
}
