package com.rennovan.dday.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rennovan.dday.database.dao.PhDdayDao
import com.rennovan.dday.database.entity.PhDdayEntity

/**
 * Version must equal the end of the last migration below. An installed database older than 7 has
 * no migration path, so Room refuses to open it.
 */
@Database(
    entities = [
        PhDdayEntity::class
    ],
    version = 10,
    exportSchema = false
)
abstract class PhDatabase : RoomDatabase() {

    abstract fun ddayDao(): PhDdayDao

    companion object {

        /**
         * Shared by all callers and assigned only inside the lock in getInstance.
         */
        @Volatile
        private var INSTANCE: PhDatabase? = null

        // 데이터베이스 스키마가 변경될 때마다, 데이터베이스 버전을 올리고, 새로운 스키마 내용을 추가해야 한다.
        // _id -> id
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            // Renames _id to id and name to title by rebuilding the table. The order matters: copy
            // before dropping dday, or the rows are lost. The new table must match what Room
            // expects for PhDdayEntity, or opening fails after migration.
            override fun migrate(database: SupportSQLiteDatabase) {

                // Create the temp new table
                database.execSQL(
                    "CREATE TABLE dday_new (" +
                            "id INTEGER NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "title_color INTEGER NOT NULL, " +
                            "date INTEGER NOT NULL, " +
                            "date_color INTEGER NOT NULL, " +
                            "date_calculation_type INTEGER NOT NULL, " +
                            "count_color INTEGER NOT NULL, " +
                            "bg_color INTEGER NOT NULL, " +
                            "bg_image_path TEXT, " +
                            "image_path TEXT, " +
                            "widget_title_color INTEGER NOT NULL, " +
                            "widget_count_color INTEGER NOT NULL, " +
                            "widget_bg_color INTEGER NOT NULL, " +
                            "show_notification INTEGER NOT NULL, " +
                            "PRIMARY KEY(id))"
                )

                // Copy data from old table to the new
                database.execSQL(
                    "INSERT INTO dday_new (id, title, title_color, date, date_color, date_calculation_type, " +
                            "count_color, bg_color, bg_image_path, image_path, widget_title_color, widget_count_color, widget_bg_color, show_notification) " +
                            "SELECT _id, name, title_color, date, date_color, date_calculation_type, " +
                            "count_color, bg_color, bg_image_path, image_path, widget_title_color, widget_count_color, widget_bg_color, show_notification FROM dday"
                )

                // Remove the old table
                database.execSQL("DROP TABLE dday")

                // Change the table name to the correct one
                database.execSQL("ALTER TABLE dday_new RENAME TO dday")
            }
        }

        // 알람 추가 Migration
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(a_database: SupportSQLiteDatabase) {
                // SQLite needs a DEFAULT to add a NOT NULL column, and existing rows get 0.
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_1 INTEGER NOT NULL DEFAULT 0")
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_2 INTEGER NOT NULL DEFAULT 0")
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_3 INTEGER NOT NULL DEFAULT 0")
            }
        }

        // 알람 추가 Migration
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(a_database: SupportSQLiteDatabase) {
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_4 INTEGER NOT NULL DEFAULT 0")
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_5 INTEGER NOT NULL DEFAULT 0")
                a_database.execSQL("ALTER TABLE dday ADD COLUMN alarm_6 INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Builds the database once and returns the same object on later calls until
         * destroyInstance clears it.
         */
        fun getInstance(context: Context): PhDatabase {
            if (INSTANCE == null) {
                synchronized(PhDatabase::class) {
                    // Checked again inside the lock: another thread may have built it meanwhile.
                    // applicationContext keeps the singleton from holding an Activity. The
                    // migrations run in sequence, so a version 7 file goes 7→8→9→10.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext, PhDatabase::class.java, PhDdayColumns.DATABASE_NAME)
                        .addMigrations(MIGRATION_7_8)
                        .addMigrations(MIGRATION_8_9)
                        .addMigrations(MIGRATION_9_10)
                        // No write-ahead log: the one file holds every row, as backup and restore copy it.
                        .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                        .build()
                }
            }

            return INSTANCE!!
        }

        /**
         * The next getInstance call builds a new database object.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
