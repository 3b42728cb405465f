/*
 * Defines the SQLite schema and the SQL text for a two-table event store: a temporary table of raw
 * events and a permanent table of aggregated events keyed by event id. Every SQL constant is built
 * once, when the class loads, by String.format from the nested name holders, so table and column
 * names live in one place. Callers bind values to each "?" placeholder in the order the
 * placeholders appear. onCreate builds both tables and their indexes the first time the file is
 * opened; the schema version is 1 and the upgrade and downgrade hooks do nothing. The two static
 * query builders put the limit or the filter values straight into the SELECT text rather than
 * binding them.
 */
package ru.pelraro.libnotify.storage.eventsdb;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger2;

import java.util.Locale;

/**
 * SQLiteOpenHelper for collected_events.db; the platform calls onCreate only when the file has no
 * schema yet.
 */
public class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Labels for the statement kinds; this class attaches no SQL text to any of them.
     */
    public enum SqlStatement {
        INSERT_TEMP_EVENT_STATEMENT,
        DELETE_TEMP_EVENT_STATEMENT,
        DELETE_TEMP_EVENT_RANGE_STATEMENT,
        INSERT_PERM_EVENT_STATEMENT,
        UPDATE_PERM_EVENT_STATEMENT,
        UPDATE_PERM_EVENT_LONG_STATEMENT,
        SELECT_TEMP_EVENT_COUNT_STATEMENT,
        SELECT_PERM_EVENT_COUNT_STATEMENT,
        SELECT_MAX_ID_STATEMENT,
        MARK_INTERVAL_END_STATEMENT,
        DELETE_PERM_EVENT_STATEMENT,
        UPDATE_PERM_PROPERTY_STATEMENT,
        DELETE_PERM_PROPERTY_STATEMENT
    }

    private static final String TAG = "EventDbHelper";
    private static final String DB_NAME = "collected_events.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
     * changes nothing, so those databases would not get onCreate's schema.
     */
    private static final int DB_VERSION = 1;

    /**
     * SQLite's implicit integer row key. The temp table declares no primary key, so rowid is what
     * identifies temp rows and records their insertion order.
     */
    private static final String RowId = "rowid";

    /**
     * Raw events tagged by session. interval_end is not in the insert column list, so new rows
     * hold NULL there until MARK_INTERVAL_END_SQL sets it to 1.
     */
    private static class TempEventsDb {

        private static final String TableName = "tmp_events";
        private static final String TimestampIndexName = "tmp_events_by_timestamp";

        static class Fields {
            static final String SessionId = "session_id";
            static final String Key = "key";
            static final String Value = "value";
            static final String SumLongValue = "sum_long_value";
            static final String MaxLongValue = "max_long_value";
            static final String MinLongValue = "min_long_value";
            static final String Timestamp = "timestamp";
            static final String Count = "count";
            static final String Internal = "internal";
            static final String IntervalEnd = "interval_end";
            static final String Metadata = "metadata";

            private Fields() {
            }
        }

        private TempEventsDb() {
        }
    }

    /**
     * Aggregated events with one row per event_id, which is the primary key. They carry a count
     * and optional long sum/max/min.
     */
    private static class PermEventsDb {

        private static final String TableName = "perm_events";
        private static final String TimestampIndexName = "perm_events_by_timestamp";
        private static final String KeyIndexName = "perm_events_by_key";

        static class Fields {
            static final String EventId = "event_id";
            static final String Key = "key";
            static final String Value = "value";
            static final String SumLongValue = "sum_long_value";
            static final String MaxLongValue = "max_long_value";
            static final String MinLongValue = "min_long_value";
            static final String Timestamp = "timestamp";
            static final String Count = "count";

            private Fields() {
            }
        }

        private PermEventsDb() {
        }
    }

    public static final String DELETE_TEMP_EVENT_SQL = String.format(
            Locale.US,
            "DELETE FROM %s WHERE %s = ?",
            TempEventsDb.TableName,
            RowId
    );

    /**
     * Both bounds are inclusive: binding 5 and 9 removes rowids 5, 6, 7, 8 and 9.
     */
    public static final String DELETE_TEMP_EVENT_RANGE_SQL = String.format(
            Locale.US,
            "DELETE FROM %s WHERE %s >= ? AND %s <= ?",
            TempEventsDb.TableName,
            RowId,
            RowId
    );

    /**
     * Bind N to delete the N rows with the smallest timestamps. The rows are chosen in a subquery
     * because a standard SQLite build does not accept ORDER BY or LIMIT on DELETE.
     */
    public static final String DELETE_OLDEST_PERM_EVENTS_SQL = String.format(
            Locale.US,
            "DELETE FROM %s WHERE %s IN " +
                    "(SELECT %s FROM %s ORDER BY %s ASC LIMIT ?)",
            PermEventsDb.TableName,
            PermEventsDb.Fields.EventId,
            PermEventsDb.Fields.EventId,
            PermEventsDb.TableName,
            PermEventsDb.Fields.Timestamp
    );

    /**
     * Matches on key, not event_id, so it removes every row that shares the bound key.
     */
    public static final String DELETE_PERM_EVENT_SQL = String.format(
            Locale.US,
            "DELETE FROM %s WHERE %s = ?",
            PermEventsDb.TableName,
            PermEventsDb.Fields.Key
    );

    public static final String DELETE_ALL_PERM_EVENTS_SQL = String.format(
            Locale.US,
            "DELETE FROM %s",
            PermEventsDb.TableName
    );

    /**
     * Ten placeholders, bound in the column order listed: session, key, value, sum, max, min,
     * timestamp, count, internal, metadata.
     */
    public static final String INSERT_TEMP_EVENT_SQL = String.format(
            Locale.US,
            "INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            TempEventsDb.TableName,
            TempEventsDb.Fields.SessionId,
            TempEventsDb.Fields.Key,
            TempEventsDb.Fields.Value,
            TempEventsDb.Fields.SumLongValue,
            TempEventsDb.Fields.MaxLongValue,
            TempEventsDb.Fields.MinLongValue,
            TempEventsDb.Fields.Timestamp,
            TempEventsDb.Fields.Count,
            TempEventsDb.Fields.Internal,
            TempEventsDb.Fields.Metadata
    );

    /**
     * Eight placeholders in the listed column order. Inserting an event_id that already exists
     * fails on the primary key constraint.
     */
    public static final String INSERT_PERM_EVENT_SQL = String.format(
            Locale.US,
            "INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            PermEventsDb.TableName,
            PermEventsDb.Fields.EventId,
            PermEventsDb.Fields.Key,
            PermEventsDb.Fields.Value,
            PermEventsDb.Fields.SumLongValue,
            PermEventsDb.Fields.MaxLongValue,
            PermEventsDb.Fields.MinLongValue,
            PermEventsDb.Fields.Timestamp,
            PermEventsDb.Fields.Count
    );

    /**
     * Bind the count delta, then the new timestamp, then the event id. A count of 3 with a delta
     * of 2 becomes 5, and the timestamp is overwritten.
     */
    public static final String UPDATE_PERM_EVENT_COUNT_SQL = String.format(
            Locale.US,
            "UPDATE %s SET %s = %s + ?, %s = ? WHERE %s = ?",
            PermEventsDb.TableName,
            PermEventsDb.Fields.Count,
            PermEventsDb.Fields.Count,
            PermEventsDb.Fields.Timestamp,
            PermEventsDb.Fields.EventId
    );

    /**
     * Turns rows into a plain property: the value and timestamp are set, count becomes 1 and the
     * long stats are cleared. Rows match by key, so all rows with that key change.
     */
    public static final String UPDATE_PERM_PROPERTY_SQL = String.format(
            Locale.US,
            "UPDATE %s SET %s = ?, %s = ?, %s = 1, %s = NULL, %s = NULL, %s = NULL WHERE %s = ?",
            PermEventsDb.TableName,
            PermEventsDb.Fields.Value,
            PermEventsDb.Fields.Timestamp,
            PermEventsDb.Fields.Count,
            PermEventsDb.Fields.SumLongValue,
            PermEventsDb.Fields.MaxLongValue,
            PermEventsDb.Fields.MinLongValue,
            PermEventsDb.Fields.Key
    );

    /**
     * Bind the count delta, sum delta, candidate max, candidate min, timestamp and event id.
     * Example: sum 10, max 7, min 2 with 4 bound as each candidate gives sum 14, max 7, min 2. A
     * stored NULL stays NULL, because SQL addition and multi-argument MAX/MIN yield NULL when any
     * operand is NULL.
     */
    public static final String UPDATE_PERM_EVENT_LONG_SQL = String.format(
            Locale.US,
            "UPDATE %s SET %s = %s + ?, %s = %s + ?, %s = MAX(%s, ?), %s = MIN(%s, ?), %s = ? WHERE %s = ?",
            PermEventsDb.TableName,
            PermEventsDb.Fields.Count,
            PermEventsDb.Fields.Count,
            PermEventsDb.Fields.SumLongValue,
            PermEventsDb.Fields.SumLongValue,
            PermEventsDb.Fields.MaxLongValue,
            PermEventsDb.Fields.MaxLongValue,
            PermEventsDb.Fields.MinLongValue,
            PermEventsDb.Fields.MinLongValue,
            PermEventsDb.Fields.Timestamp,
            PermEventsDb.Fields.EventId
    );

    public static final String SELECT_TEMP_EVENT_COUNT_SQL = String.format(
            Locale.US,
            "SELECT COUNT(*) FROM %s",
            TempEventsDb.TableName
    );

    public static final String SELECT_PERM_EVENT_COUNT_SQL = String.format(
            Locale.US,
            "SELECT COUNT(*) FROM %s",
            PermEventsDb.TableName
    );

    /**
     * Returns NULL when the temp table is empty.
     */
    public static final String SELECT_MAX_ID_SQL = String.format(
            Locale.US,
            "SELECT MAX(%s) FROM %s",
            RowId,
            TempEventsDb.TableName
    );

    /**
     * Flags a single temp row, chosen by the bound rowid.
     */
    public static final String MARK_INTERVAL_END_SQL = String.format(
            Locale.US,
            "UPDATE %s SET %s = 1 WHERE %s = ?",
            TempEventsDb.TableName,
            TempEventsDb.Fields.IntervalEnd,
            RowId
    );

    /**
     * Passing a handler replaces the platform default, which deletes a corrupted database file.
     * Here corruption is only logged.
     */
    public EventDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION, new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
                Logger2.error(TAG, "events db has been corrupted");
            }
        });
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key is declared here, so the implicit rowid addresses temp rows.
        db.execSQL(
                "CREATE TABLE " + TempEventsDb.TableName + " (" +
                        TempEventsDb.Fields.SessionId + " TEXT NOT NULL, " +
                        TempEventsDb.Fields.Key + " TEXT NOT NULL, " +
                        TempEventsDb.Fields.Value + " TEXT, " +
                        TempEventsDb.Fields.SumLongValue + " INTEGER, " +
                        TempEventsDb.Fields.MaxLongValue + " INTEGER, " +
                        TempEventsDb.Fields.MinLongValue + " INTEGER, " +
                        TempEventsDb.Fields.Timestamp + " INTEGER NOT NULL, " +
                        TempEventsDb.Fields.Count + " INTEGER NOT NULL, " +
                        TempEventsDb.Fields.Internal + " INTEGER NOT NULL, " +
                        TempEventsDb.Fields.Metadata + " TEXT, " +
                        TempEventsDb.Fields.IntervalEnd + " INTEGER " +
                        ")"
        );

        // Serves the timestamp ordering used by getTempEventsQuery.
        db.execSQL(
                "CREATE INDEX IF NOT EXISTS " + TempEventsDb.TimestampIndexName +
                        " ON " + TempEventsDb.TableName +
                        " (" + TempEventsDb.Fields.Timestamp + ")"
        );

        // The PRIMARY KEY on event_id is what the UPDATE statements rely on to touch at most one
        // row.
        db.execSQL(
                "CREATE TABLE " + PermEventsDb.TableName + " (" +
                        PermEventsDb.Fields.EventId + " TEXT NOT NULL, " +
                        PermEventsDb.Fields.Key + " TEXT NOT NULL, " +
                        PermEventsDb.Fields.Value + " TEXT, " +
                        PermEventsDb.Fields.SumLongValue + " INTEGER, " +
                        PermEventsDb.Fields.MaxLongValue + " INTEGER, " +
                        PermEventsDb.Fields.MinLongValue + " INTEGER, " +
                        PermEventsDb.Fields.Timestamp + " INTEGER NOT NULL, " +
                        PermEventsDb.Fields.Count + " INTEGER NOT NULL, " +
                        "PRIMARY KEY (" + PermEventsDb.Fields.EventId + ")" +
                        ")"
        );

        db.execSQL(
                "CREATE INDEX IF NOT EXISTS " + PermEventsDb.TimestampIndexName +
                        " ON " + PermEventsDb.TableName +
                        " (" + PermEventsDb.Fields.Timestamp + ")"
        );

        // Serves the key-based deletes, updates and filtered selects.
        db.execSQL(
                "CREATE INDEX IF NOT EXISTS " + PermEventsDb.KeyIndexName +
                        " ON " + PermEventsDb.TableName +
                        " (" + PermEventsDb.Fields.Key + ")"
        );

        Logger2.debug(TAG, "events db created");
    }

    /**
     * Left empty, so a database created at an older version keeps its old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * rowid is selected explicitly because SELECT * leaves out the implicit rowid. Rows are
     * ordered by timestamp, with rowid breaking ties so equal timestamps keep insertion order. In
     * SQLite a negative limit means no limit.
     */
    public static String getTempEventsQuery(int limit) {
        return String.format(
                Locale.US,
                "SELECT %s, * FROM %s ORDER BY %s, %s ASC LIMIT %d",
                RowId,
                TempEventsDb.TableName,
                TempEventsDb.Fields.Timestamp,
                RowId,
                limit
        );
    }

    /**
     * With a null key, every row is returned and the value is ignored. With a key and a value,
     * both must match. With a key only, every row with that key is returned. In all three cases
     * rows are ordered by timestamp.
     */
    public static String getPermEventsQuery(String key, String value) {
        if (key == null) {
            return String.format(
                    Locale.US,
                    "SELECT * FROM %s ORDER BY %s ASC",
                    PermEventsDb.TableName,
                    PermEventsDb.Fields.Timestamp
            );
        } else if (value != null) {
            // double quotes are doubled so that key and value stay inside their quoted literals
            return String.format(
                    Locale.US,
                    "SELECT * FROM %s WHERE %s = \"%s\" AND %s = \"%s\" ORDER BY %s ASC",
                    PermEventsDb.TableName,
                    PermEventsDb.Fields.Key,
                    key.replace("\"", "\"\""),
                    PermEventsDb.Fields.Value,
                    value.replace("\"", "\"\""),
                    PermEventsDb.Fields.Timestamp
            );
        } else {
            // A null value filters on the key only, so rows with any value, NULL included, are
            // returned.
            return String.format(
                    Locale.US,
                    "SELECT * FROM %s WHERE %s = \"%s\" ORDER BY %s ASC",
                    PermEventsDb.TableName,
                    PermEventsDb.Fields.Key,
                    key.replace("\"", "\"\""),
                    PermEventsDb.Fields.Timestamp
            );
        }
    }
}
