/*
 * Defines the Room migrations that carry an installed database from schema version 1 up to 7, one
 * step per object. Room runs them in sequence when the stored version is older, so each step must
 * leave its tables exactly as the entities at its target version expect. Several steps rebuild a
 * table by renaming it, creating the new shape, copying the rows and dropping the old copy. These
 * rebuilds run inside an explicit transaction, so a failure leaves the old table in place.
 */
@file:JvmName("MigrationsKt")

package no.cysato.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing episode rows receive 0 for the new non-null column through its default.
        database.execSQL("ALTER TABLE `episodes` ADD COLUMN `is_sponsored` INTEGER DEFAULT 0 NOT NULL")
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `playback_report` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, " +
                        "`report_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `created_at` TEXT NOT NULL, " +
                        "`updated_at` TEXT, `is_sent` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))"
            )

            // Adds is_sponsored only when it is absent, so a version-2 database that already has
            // the column, such as one upgraded through MIGRATION_1_2, does not fail with a
            // duplicate column error.
            database.query("SELECT * FROM episodes LIMIT 1").use { cursor ->
                val columnIndex = cursor.getColumnIndex("is_sponsored")
                if (columnIndex < 0) {
                    database.execSQL("ALTER TABLE `episodes` ADD COLUMN `is_sponsored` INTEGER DEFAULT 0 NOT NULL")
                }
            }
            // Without this call, endTransaction rolls back and discards both changes.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The queue starts with only an id key; MIGRATION_4_5 later replaces this shape.
        database.execSQL("CREATE TABLE IF NOT EXISTS `playback_queue` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            database.execSQL("ALTER TABLE `playback_queue` RENAME TO `old_playback_queue` ")
            database.execSQL("CREATE TABLE `playback_queue` (`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL)")
            // Old rowids become reference_id, so queue order survives the rebuild. For example,
            // rowids 1, 2 and 3 keep keys 1, 2 and 3, and AUTOINCREMENT continues from 4.
            database.execSQL("INSERT INTO `playback_queue` SELECT rowid, id FROM `old_playback_queue` ORDER BY `rowid` ASC")
            database.execSQL("DROP TABLE `old_playback_queue`")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            database.execSQL("ALTER TABLE `episodes` RENAME TO `old_episodes` ")
            // After the rename, the index keeps its name and stays attached to old_episodes, so it
            // is dropped first to let the new table reuse that name.
            database.execSQL("DROP INDEX IF EXISTS `index_episodes_episode_id`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (" +
                    "`access_level` TEXT NOT NULL, `duration` INTEGER NOT NULL, " +
                    "`stream_url` TEXT NOT NULL, `description` TEXT, " +
                    "`episode_id` TEXT NOT NULL, `image_url` TEXT, " +
                    "`publish_date` TEXT NOT NULL, `series_title` TEXT NOT NULL, " +
                    "`series_id` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                    "`is_sponsored` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`episode_id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_episode_id` ON `episodes` (`episode_id`)")
            // Naming the columns on both sides makes the copy independent of column order in the
            // old table.
            database.execSQL("INSERT INTO `episodes` " +
                    "(access_level, duration, stream_url, description, episode_id, image_url, publish_date, series_title, series_id, title, is_sponsored) " +
                    "SELECT access_level, duration, stream_url, description, episode_id, image_url, publish_date, series_title, series_id, title, is_sponsored FROM `old_episodes`")
            database.execSQL("DROP TABLE `old_episodes`")

            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `unsynced_firestore_item` " +
                "(`id` TEXT NOT NULL, `localTimestamp` INTEGER NOT NULL, " +
                "`serverTimestamp` INTEGER NOT NULL, `finished` INTEGER NOT NULL, " +
                "`position` INTEGER NOT NULL, `source` TEXT NOT NULL, " +
                " PRIMARY KEY(`id`))")

        // Existing history rows get 0 for both hidden and finished through the column defaults.
        database.execSQL("ALTER TABLE `playback_history` ADD COLUMN `hidden` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE `playback_history` ADD COLUMN `finished` INTEGER DEFAULT 0 NOT NULL")
    }
}
