/*
 * Backs named storages with an SQLite database of three tables, meta, app values and user values,
 * whose name/value rows are scoped by storage_name. Reads run synchronously on the caller's
 * thread, while inserts and deletions are posted to an executor that is obtained lazily from the
 * provider. Each table keeps one row per name and storage_name, so an insert replaces the earlier
 * value.
 */
package storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import app.logging2.ErrorLogger
import java.util.concurrent.Executor

class SqliteStorage(
    private val context: Context,
    private val writeExecutorProvider: () -> Executor,
) : SQLiteOpenHelper(context, "features_storage", null, 1), Storage {

    // A database that cannot be opened is closed, its file deleted and then opened again
    private val databaseLazy = lazy(SqliteStorage::class.java) {
        // The lazy lock is the class object, so opening is serialized across all instances. A
        // second SQLiteException on the retry propagates to the caller.
        try {
            writableDatabase
        } catch (e: SQLiteException) {
            ErrorLogger.logError(e)
            closeQuietly()
            deleteDatabaseFile()
            writableDatabase
        }
    }

    /**
     * The provider is called only when the first write runs.
     */
    private val writeExecutorLazy = lazy(writeExecutorProvider)
    private val writeExecutor get() = writeExecutorLazy.value

    private val database: SQLiteDatabase
        get() = databaseLazy.value

    private fun tableName(userValues: Boolean): String = if (userValues) TABLE_USER_VALUES else TABLE_APP_VALUES

    /**
     * The table name is interpolated and comes only from the constants, while key and name are
     * bound as arguments. With no matching row the result is null.
     */
    private fun queryValue(table: String, key: String, name: String): String? {
        var value: String? = null
        val cursor = database.rawQuery(
            "SELECT $table.value FROM $table " +
                "WHERE name = ? AND storage_name = ? LIMIT 1",
            arrayOf(key, name),
        )
        cursor.use {
            if (it.moveToFirst()) {
                value = it.getString(0)
            }
        }
        return value
    }

    /**
     * Writes are fire-and-forget, so a read made right after may still see the old value. The
     * UNIQUE(name, storage_name) ON CONFLICT REPLACE clause turns this insert into an upsert.
     */
    private fun insertAsync(table: String, key: String, value: String, name: String) {
        writeExecutor.execute {
            database.insert(
                table,
                null,
                ContentValues().apply {
                    put("name", key)
                    put("value", value)
                    put("storage_name", name)
                },
            )
        }
    }

    override fun putValue(userValues: Boolean, key: String, value: String, storageName: String) {
        insertAsync(tableName(userValues), key, value, storageName)
    }

    override fun getMetaValue(key: String, storageName: String): String? {
        return queryValue(TABLE_META, key, storageName)
    }

    /**
     * Unlike removeValue, this deletes from one table only and runs without a transaction.
     */
    override fun removeValueAsync(userValues: Boolean, key: String, storageName: String) {
        writeExecutor.execute {
            database.delete(
                tableName(userValues),
                "name = ? AND storage_name = ?",
                arrayOf(key, storageName),
            )
        }
    }

    override fun getValue(userValues: Boolean, key: String, storageName: String): String? {
        return queryValue(tableName(userValues), key, storageName)
    }

    /**
     * Returns an empty list when the storage has no rows in that table.
     */
    override fun getAllValues(userValues: Boolean, storageName: String): List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()
        val table = tableName(userValues)
        database.rawQuery(
            "SELECT $table.name, $table.value " +
                "FROM $table " +
                " WHERE storage_name = ?",
            arrayOf(storageName),
        ).use {
            while (it.moveToNext()) {
                result.add(it.getString(0) to it.getString(1))
            }
        }
        return result
    }

    /**
     * Drops and then creates each table, so the same code also serves onUpgrade. The UNIQUE clause
     * keeps one row per name in each storage.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.run {
            execSQL("DROP TABLE IF EXISTS $TABLE_META")
            execSQL(
                "CREATE TABLE $TABLE_META (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, " +
                    "UNIQUE(name, storage_name) ON CONFLICT REPLACE)",
            )

            execSQL("DROP TABLE IF EXISTS $TABLE_APP_VALUES")
            execSQL(
                "CREATE TABLE $TABLE_APP_VALUES (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, " +
                    "UNIQUE(name, storage_name) ON CONFLICT REPLACE)",
            )

            execSQL("DROP TABLE IF EXISTS $TABLE_USER_VALUES")
            execSQL(
                "CREATE TABLE $TABLE_USER_VALUES (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name text NOT NULL, value text NOT NULL, storage_name text NOT NULL, " +
                    "UNIQUE(name, storage_name) ON CONFLICT REPLACE)",
            )
        }
    }

    /**
     * Any version change discards all stored data by rebuilding the tables.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * Both deletions run in one transaction, so the key leaves both tables together or not at all.
     * endTransaction in finally rolls back if either delete throws.
     */
    override fun removeValue(key: String, storageName: String) {
        writeExecutor.execute {
            database.beginTransactionNonExclusive()
            try {
                database.delete(TABLE_USER_VALUES, "name = ? AND storage_name = ?", arrayOf(key, storageName))
                database.delete(TABLE_APP_VALUES, "name = ? AND storage_name = ?", arrayOf(key, storageName))
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    override fun putMetaValue(key: String, value: String, storageName: String) {
        insertAsync(TABLE_META, key, value, storageName)
    }

    /**
     * Failures here and in deleteDatabaseFile are logged rather than thrown, so the retry open
     * still runs.
     */
    private fun closeQuietly() {
        this.runCatching {
            close()
        }.logError()
    }

    private fun deleteDatabaseFile() {
        runCatching {
            context.getDatabasePath("features_storage").delete()
        }.logError()
    }

    private fun Result<Any?>.logError() {
        onFailure(ErrorLogger::logError)
    }

    private companion object {
        private const val TABLE_APP_VALUES = "app_values"
        private const val TABLE_USER_VALUES = "user_values"
        private const val TABLE_META = "meta"
    }
}
