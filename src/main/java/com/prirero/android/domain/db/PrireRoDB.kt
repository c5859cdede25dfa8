package com.prirero.android.domain.db

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import o.DBCachedResponse
import o.DBEventLock
import o.PrireRoDao

/**
 * The app's Room database `PrireRoDb` (schema version 4, see [SchemaDelegate]); Room opens it through
 * the generated [PrireRoDB_Impl].
 */
@Database(
    entities = [DBAccount::class, DBCachedResponse::class, PrireRoEvent::class, DBEventLock::class],
    version = 4
)
abstract class PrireRoDB : RoomDatabase() {

    abstract fun prireRoDao(): PrireRoDao

    /** Lets [SchemaDelegate] reach the callbacks and the open hook, which RoomDatabase keeps protected. */
    fun callbacks(): List<Callback>? = mCallbacks

    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {

        /** The encrypted preferences that keep the database key (`db_password_prefs`). */
        @JvmStatic
        fun preferences(context: Context): SharedPreferences {
            val key = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            return EncryptedSharedPreferences.create(
                context,
                "db_password_prefs",
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        // The older schemas are not in the source: each step creates the version-4 tables and
        // indices that are still missing (the schema's own CREATE ... IF NOT EXISTS statements);
        // Room then validates the result against version 4.
        private fun migration(from: Int) = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) {
                SchemaDelegate(null).createAllTables(db)
            }
        }

        @JvmStatic
        fun firstMigration(): Migration = migration(1)

        @JvmStatic
        fun secondMigration(): Migration = migration(2)

        @JvmStatic
        fun thirdMigration(): Migration = migration(3)
    }
}
