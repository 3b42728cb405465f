/*
 * Queues events from caller threads, writes them to a SQLite temp table on one worker thread, and
 * copies removed temp events into a perm table. collectEvent and collectEventMap add to
 * pendingEvents and push back a collect message to 500 ms after the latest call. The request
 * methods post messages that handleMessage runs on the worker, where collectEvents first flushes
 * the queue. When a database write fails, events go to fallbackBuffer, and while it holds any, new
 * events go there too; temp queries and counts merge both sources. Each handled message pushes
 * back a five-minute idle timeout that closes the helper, and compiled statements are cached per
 * SqlStatement and dropped whenever the helper is closed.
 */
package ru.pelraro.libnotify.storage.eventsdb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import threading.Worker;

import app.event.AppEventType;
import app.event.EventMessages;
import app.event.MessageHandler;
import app.event.MessageRouter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.notify.NotifyPreferences;

import storage.FallbackEventBuffer;
import storage.StorageApi;

import notify.internal.NotifyCore;

import dagger.Lazy;

import logging.Logger2;
import ru.pelraro.notify.core.utils.json.JsonParseException;

import converters.MapConverter;

import static app.event.AppEventType.API_RESET;
import static app.event.AppEventType.API_SHUTDOWN;
import static app.event.AppEventType.API_STOP;
import static app.event.AppEventType.EVENT_STORAGE_CLEAR;
import static app.event.AppEventType.EVENT_STORAGE_COLLECT_EVENT;
import static app.event.AppEventType.EVENT_STORAGE_CONNECTION_TIMEOUT;
import static app.event.AppEventType.EVENT_STORAGE_EVENTS_COLLECTED;
import static app.event.AppEventType.EVENT_STORAGE_QUERY_PERM_EVENTS;
import static app.event.AppEventType.EVENT_STORAGE_QUERY_TEMP_EVENTS;
import static app.event.AppEventType.EVENT_STORAGE_QUERY_TEMP_EVENTS_COUNT;
import static app.event.AppEventType.EVENT_STORAGE_REMOVE_EVENTS;

/**
 * Only pendingEvents is built for concurrent use. Every database call and fallbackBuffer access
 * that comes through a request method or a handled message runs on the worker thread, because
 * handleMessage re-posts any message that arrives on another thread.
 */
public class EventStorage implements MessageHandler, StorageApi {

    /**
     * Idle period of 300,000 ms. If no message is handled for this long,
     * EVENT_STORAGE_CONNECTION_TIMEOUT closes the database helper. Every handled message restarts
     * the countdown.
     */
    public final static long connectionTimeout = TimeUnit.MINUTES.toMillis(5);
    private static final String TAG = "EventStorage";
    /**
     * Filled from any thread by collectEvent and collectEventMap, and drained only by
     * collectEvents. clearEvents also empties it directly on the caller's thread.
     */
    public final ConcurrentLinkedQueue<Event> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * In-memory store keyed by the event itself, so equal events are joined into one entry. It
     * takes events whose database insert failed, and also every later batch while it is non-empty.
     * It is drained by takeEvents in the temp queries and by removeTempEvents.
     */
    public final FallbackEventBuffer fallbackBuffer = new FallbackEventBuffer();
    /**
     * One slot per SqlStatement ordinal. getStatement fills a slot lazily, and closeDatabase
     * clears every slot, because a compiled statement belongs to the connection it was compiled
     * on.
     */
    public final SQLiteStatement[] statements = new SQLiteStatement[EventDbHelper.SqlStatement.values().length];
    public final Context context;
    public final NotifyCore.LibraryState config;
    public final MessageRouter eventBus;
    public final Lazy<NotifyPreferences> settingsProvider;
    public final SQLiteOpenHelper dbHelper;
    public final Worker worker;
    /**
     * Set to true after the first perm-table size check that runs without an exception. Nothing
     * here resets it, so the trim to 1000 rows runs at most once per instance after it succeeds.
     */
    public boolean permSizeChecked = false;

    public EventStorage(final Context context,
                        final SQLiteOpenHelper dbHelper,
                        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler,
                        final NotifyCore.LibraryState config,
                        final MessageRouter eventBus,
                        final Lazy<NotifyPreferences> settingsProvider) {
        this.context = context;
        this.config = config;
        this.eventBus = eventBus;
        this.settingsProvider = settingsProvider;
        this.dbHelper = dbHelper;
        // The worker runs handleMessage on its own thread. DbCrashHandler closes the database
        // before passing an uncaught exception on to the given handler.
        this.worker = new Worker("libnotify_event_storage_worker", this,
                new DbCrashHandler(uncaughtExceptionHandler)
        );
    }

    /**
     * Must be called before reset, shutdown and stop from the bus reach this storage. Storage
     * request types do not need it, because the request methods post straight to the worker
     * handler.
     */
    @Override
    public void initialize() {
        // Reset, shutdown and stop are forwarded to the worker handler so they run in order with
        // queued database work.
        eventBus.register(Arrays.asList(API_RESET, API_SHUTDOWN, API_STOP), new MessageHandler() {
            @Override
            public boolean handleMessage(final Message message) {
                final AppEventType type = EventMessages.getType(message, TAG);

                switch (type) {
                    case API_RESET:
                    case API_SHUTDOWN:
                    case API_STOP: {
                        // A copy is sent because a Message already being dispatched by the bus
                        // cannot be queued again. The worker then handles the copy after any
                        // database work already waiting in its queue.
                        worker.getHandler().sendMessage(Message.obtain(message));
                        return true;
                    }
                }

                // Any other type is left unclaimed by this listener.
                return false;
            }
        });
    }

    @Override
    public boolean handleMessage(final Message message) {
        // A message that arrives off the worker thread is queued to the worker instead of being
        // handled here.
        if (!worker.getHandler().isOnLooperThread()) {
            worker.getHandler().sendMessage(message);
            return true;
        }

        // Every handled message, including the timeout itself, reschedules the idle close to
        // connectionTimeout from now. The timeout case removes this fresh copy again so that
        // closing does not repeat every five minutes.
        worker.getHandler().removeMessages(EVENT_STORAGE_CONNECTION_TIMEOUT.ordinal());
        worker.getHandler().sendEmptyMessageDelayed(EVENT_STORAGE_CONNECTION_TIMEOUT.ordinal(), connectionTimeout);

        // Extended tracing of the message type only happens when the library config is enabled.
        final EventMessages.Level traceLevel = config.enabled ? EventMessages.Level.EXTENDED : EventMessages.Level.NONE;
        final AppEventType type = EventMessages.getType(message, TAG, traceLevel);

        switch (type) {
            case API_RESET: {
                // clearEvents empties pendingEvents at once, but only posts EVENT_STORAGE_CLEAR.
                // The file is dropped later, as its own worker message, after any messages queued
                // before it.
                clearEvents();
                break;
            }

            case API_SHUTDOWN: {
                worker.shutdown();
                break;
            }

            case API_STOP: {
                // Closes the database and then removes every queued message and callback on the
                // worker. Requests still waiting are discarded, so their listeners are never
                // called.
                dispatchStop();
                break;
            }

            case EVENT_STORAGE_CONNECTION_TIMEOUT: {
                Logger2.info(TAG, "Close connection after timeout");
                worker.getHandler().removeMessages(EVENT_STORAGE_CONNECTION_TIMEOUT.ordinal());
                closeDatabase();
                break;
            }

            case EVENT_STORAGE_CLEAR: {
                // Deletes the database file. The helper creates a fresh one on the next
                // getReadableDatabase or getWritableDatabase call.
                dropDatabase();
                break;
            }

            case EVENT_STORAGE_QUERY_TEMP_EVENTS_COUNT: {
                final EventsListener listener = (EventsListener) EventMessages.getData(message);
                queryTempEventsCount(listener);
                break;
            }

            case EVENT_STORAGE_QUERY_TEMP_EVENTS: {
                // The argument array is built by requestTempEvents in the order limit,
                // excludeEvents, listener. Element 1 is read straight from the array rather than
                // through getArg.
                final int limit = (int) EventMessages.getArg(message, 0);
                final Object args = message.obj;
                if (args == null || !(args instanceof Object[])) {
                    Logger2.warn("MessageBusUtils", String.format(Locale.US, "Argument list must be non null (%s)",
                            EventMessages.TYPE_NAMES[message.what]));
                    throw new IllegalArgumentException("Argument list must be non null");
                }
                final List<Event> excludeEvents = (List<Event>) ((Object[]) args)[1];
                final EventsListener listener = (EventsListener) EventMessages.getArg(message, 2);
                queryTempEvents(limit, excludeEvents, listener);
                break;
            }

            case EVENT_STORAGE_COLLECT_EVENT: {
                collectEvents();
                break;
            }

            case EVENT_STORAGE_REMOVE_EVENTS: {
                final Object events = message.obj;
                if (events == null) {
                    Logger2.warn("MessageBusUtils", String.format(Locale.US, "Argument list must be non null (%s)",
                            EventMessages.TYPE_NAMES[message.what]));
                    throw new IllegalArgumentException("Argument list must be non null");
                }
                // For this type the list itself is the message object, as built by removeEvents
                // with a single argument.
                removeTempEvents((List<Event>) events);
                break;
            }

            case EVENT_STORAGE_QUERY_PERM_EVENTS: {
                final String selection = (String) EventMessages.getArg(message, 0);
                final String order = (String) EventMessages.getArg(message, 1);
                final EventsListener listener = (EventsListener) EventMessages.getArg(message, 2);
                // Declared outside the try so the finally block can close the cursor even when the
                // query or a row read throws.
                Cursor cursor = null;

                Logger2.traceFormat(TAG, "query perm events (%s, %s)", selection, order);

                try {
                    final long queryStartTime = System.nanoTime();
                    final SQLiteDatabase db = dbHelper.getReadableDatabase();
                    // The selection and order strings are given to getPermEventsQuery to build the
                    // SQL text. Rows are read in the count form via fromCountCursor.
                    cursor = db.rawQuery(EventDbHelper.getPermEventsQuery(selection, order), null);
                    final LinkedList<Event> events = new LinkedList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            events.add(Event.fromCountCursor(cursor));
                        } while (cursor.moveToNext());
                    }

                    if (config.enabled) {
                        for (Event event : events) {
                            Logger2.traceFormat(TAG, "perm event %s", event);
                        }
                    }

                    // The listener is called on the worker thread with the row count and the rows.
                    // Any exception before this point goes to onError instead.
                    listener.onEvents(events.size(), events);
                    logQueryTime("select perm events", queryStartTime);
                } catch (Exception e) {
                    listener.onError(e);
                    Logger2.error(TAG, "failed to query perm events", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                break;
            }

            default:
                // Any type not listed here throws on the worker thread, outside all the try blocks
                // above.
                throw new IllegalArgumentException("EventStorage is not implemented");
        }

        return true;
    }

    @Override
    public void requestTempEvents(final int limit, final List<Event> excludeEvents, final EventsListener listener) {
        final Message message = EventMessages.create(EVENT_STORAGE_QUERY_TEMP_EVENTS, limit, excludeEvents, listener);
        worker.getHandler().sendMessage(message);
    }

    @Override
    public void requestPermEvents(final String selection, final String order, final EventsListener listener) {
        // Returns at once. Perm rows are read and delivered to the listener on the worker thread.
        Message message = EventMessages.create(EVENT_STORAGE_QUERY_PERM_EVENTS, selection, order, listener);
        worker.getHandler().sendMessage(message);
    }

    @Override
    public void requestTempEventsCount(final EventsListener listener) {
        final Message message = EventMessages.create(EVENT_STORAGE_QUERY_TEMP_EVENTS_COUNT, listener);
        worker.getHandler().sendMessage(message);
    }

    @Override
    public void removeEvents(final List<Event> events) {
        final Message message = EventMessages.create(EVENT_STORAGE_REMOVE_EVENTS, events);
        worker.getHandler().sendMessage(message);
    }

    @Override
    public void clearEvents() {
        pendingEvents.clear();
        worker.getHandler().sendMessage(EventMessages.create(EVENT_STORAGE_CLEAR, null));
    }

    @Override
    public void collectEvent(final String key, final Object value, final Map<String, String> properties,
                             final String sessionId, final String metadata,
                             int flags, final long timestamp) {
        final Event event = createEvent(key, value, properties, sessionId, metadata, flags, timestamp);
        pendingEvents.offer(event);
        worker.getHandler().removeMessages(EVENT_STORAGE_COLLECT_EVENT.ordinal());
        worker.getHandler().sendEmptyMessageDelayed(EVENT_STORAGE_COLLECT_EVENT.ordinal(), 500);
    }

    @Override
    public void collectEventMap(final Map<String, Object> eventMap, final String sessionId,
                                final String metadata, final int flags, final long timestamp) {
        for (final Map.Entry<String, Object> entry : eventMap.entrySet()) {
            final Event event = createEvent(entry.getKey(), entry.getValue(), null, sessionId, metadata, flags, timestamp);
            pendingEvents.offer(event);
        }

        worker.getHandler().removeMessages(EVENT_STORAGE_COLLECT_EVENT.ordinal());
        worker.getHandler().sendEmptyMessageDelayed(EVENT_STORAGE_COLLECT_EVENT.ordinal(), 500);
    }

    /**
     * A null value or key-only flags keep the value as given, and so do strings. Long and Integer
     * values are stored as numbers, with sum, max and min all set to that number and a count of 1,
     * so a value of 7 gives 7, 7, 7 and count 1. Arrays of int, long and String become their
     * Arrays.toString text, so int[]{1, 2} becomes "[1, 2]". Any other object is passed to
     * Event.create unchanged.
     */
    public final Event createEvent(final String key, final Object value, final Map<String, String> properties,
                                   final String sessionId, final String metadata,
                                   final int flags, final long timestamp) {
        Event event;

        if (value == null || Event.isKeyOnly(flags)) {
            event = Event.create(key, value, properties, sessionId, metadata, flags, timestamp);

        } else if (value instanceof String) {
            event = Event.create(key, value, properties, sessionId, metadata, flags, timestamp);

        } else {
            Long numeric = null;
            if (value instanceof Long) {
                numeric = (Long) value;
            } else if (value instanceof Integer) {
                numeric = Long.valueOf((Integer) value);
            }

            if (numeric != null) {
                final long number = numeric;

                if (Event.isKeyOnly(flags)) {
                    event = Event.create(key, number, properties, sessionId, metadata, flags, timestamp);
                } else {
                    // The numeric form uses a pooled Event from obtain, filled by init, with no
                    // value and the number in all three aggregates.
                    event = Event.obtain();
                    event.init(key, null, MapConverter.toProperties(properties),
                            number, number, number,
                            flags, timestamp, 1,
                            sessionId, metadata, null, false
                    );
                }
            } else {
                Object storageValue = value;

                final Class valueType = value.getClass();
                if (valueType.isArray()) {
                    final Class<?> compType = valueType.getComponentType();
                    if (compType == int.class) {
                        storageValue = Arrays.toString((int[]) value);
                    } else if (compType == long.class) {
                        storageValue = Arrays.toString((long[]) value);
                    } else if (compType == String.class) {
                        storageValue = Arrays.toString((String[]) value);
                    }
                }

                event = Event.create(key, storageValue, properties, sessionId, metadata, flags, timestamp);
            }
        }

        return event;
    }

    /**
     * Flushes pendingEvents first so that the count includes them. The result is the value of the
     * temp-count statement plus the number of entries in fallbackBuffer; for example 12 plus 3
     * gives 15. Buffer entries are counted once each, even when a joined event carries a larger
     * count.
     */
    public final void queryTempEventsCount(final EventsListener listener) {
        collectEvents();

        Logger2.trace(TAG, "query temp events count");

        Exception error = null;
        try {
            long queryStartTime = System.nanoTime();
            final SQLiteDatabase db = dbHelper.getReadableDatabase();

            final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.SELECT_TEMP_EVENT_COUNT_STATEMENT);
            // Uses the cached statement, so the helper must still be open. closeDatabase clears
            // the cache so that a reopened helper compiles new statements.
            final long dbCount = statement.simpleQueryForLong();

            final int memoryCount = fallbackBuffer.events.size();
            final long tempEventsCount = dbCount + memoryCount;

            logQueryTime("query temp events", queryStartTime);

            Logger2.traceFormat(TAG, "temp events count = %d", tempEventsCount);

            listener.onEvents(tempEventsCount, Collections.emptyList());
        } catch (SQLiteDatabaseCorruptException | SQLiteCantOpenDatabaseException e) {
            error = e;
            // A corrupt or unopenable file is deleted so the next call can start with a new
            // database.
            dropDatabase();
        } catch (Throwable e) {
            error = new Exception(e);
        }

        // On failure the error is hidden when memory still holds events; the listener gets the
        // buffer size with an empty list instead. onError is called only when both stores are
        // unusable or empty.
        if (error != null) {
            if (fallbackBuffer.events.isEmpty()) {
                listener.onError(error);
            } else {
                listener.onEvents(fallbackBuffer.events.size(), Collections.<Event>emptyList());
            }

            Logger2.error(TAG, "failed to query temp events count", error);
        }
    }

    /**
     * excludeEvents, when given, must hold at least one event, because its first and last elements
     * are read. If the table's highest id still equals the first temp id of the batch's last
     * event, that same batch is returned without a query. For example, a batch ending at id 40 is
     * returned again while the max id is 40, and is queried anew once it is 45.
     */
    public final void queryTempEvents(final int limit, final List<Event> excludeEvents, final EventsListener listener) {
        collectEvents();

        Logger2.traceFormat(TAG, "query temp events (limit = %d)", limit);

        Cursor cursor = null;
        Exception error = null;
        try {
            // A writable connection is needed because markIntervalEnd updates the last selected
            // row.
            final SQLiteDatabase db = dbHelper.getWritableDatabase();

            // get max id value
            if (excludeEvents != null) {
                final Long rangeMinTempId = excludeEvents.get(0).getFirstTempId();
                final Long rangeMaxTempId = excludeEvents.get(excludeEvents.size() - 1).getFirstTempId();
                if (rangeMaxTempId != null) {
                    long t = System.nanoTime();
                    final long maxId = getStatement(db, EventDbHelper.SqlStatement.SELECT_MAX_ID_STATEMENT).simpleQueryForLong();
                    logQueryTime("query max temp event id", t);

                    if (maxId == rangeMaxTempId) {
                        Logger2.traceFormat(TAG, "event range boarders (%d, %d) are still in temp db", rangeMinTempId, rangeMaxTempId);
                        listener.onEvents(excludeEvents.size(), excludeEvents);
                        return;
                    }

                    Logger2.debug(TAG, "event range boarders (%d, %d) are not valid now", rangeMinTempId, rangeMaxTempId);
                }
            }

            long t = System.nanoTime();
            cursor = db.rawQuery(EventDbHelper.getTempEventsQuery(limit), null);
            final LinkedList<Event> events = new LinkedList<>();
            if (cursor.moveToFirst()) {
                do {
                    final Event event = Event.fromCursor(cursor);
                    events.add(event);
                } while (cursor.moveToNext());
            }

            // Marks the last selected row as an interval end in the table, and also on the
            // returned event.
            markIntervalEnd(db, events);

            // Fills the rest of the limit from memory. For example, with a limit of 100 and 70
            // rows read, takeEvents(30) is called and its events are appended after the database
            // rows.
            if (events.size() < limit) {
                if (!fallbackBuffer.events.isEmpty()) {
                    List<Event> result = fallbackBuffer.takeEvents(limit - events.size());
                    events.addAll(result);
                }
            }

            logQueryTime("select temp events", t);
            logSelectedEvents(events);

            listener.onEvents(events.size(), events);
        } catch (SQLiteDatabaseCorruptException | SQLiteCantOpenDatabaseException e) {
            error = e;
            // Drops a corrupt or unopenable file. The events already read are not delivered, and
            // the memory fallback below answers instead.
            dropDatabase();
        } catch (Throwable e) {
            error = new Exception(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (error != null) {
            if (fallbackBuffer.events.isEmpty()) {
                listener.onError(error);
            } else {
                // When the database fails, up to limit events are taken from memory alone. These
                // events have no temp ids, so removeTempEvents later clears them from the buffer
                // rather than the table.
                List<Event> events = fallbackBuffer.takeEvents(limit);
                listener.onEvents(events.size(), events);
            }

            Logger2.error(TAG, "failed to query temp events", error);
        }
    }

    /**
     * Takes a batch returned by queryTempEvents. Events that exist only in memory are removed from
     * fallbackBuffer. The rest have their temp rows deleted and are copied into the perm table,
     * all in one transaction. Afterwards the perm table is trimmed once to 1000 rows, and the
     * table state is traced when tracing is enabled.
     */
    private void removeTempEvents(List<Event> events) {
        Logger2.traceFormat(TAG, "remove tmp events (size = %d)", events.size());

        if (events.isEmpty()) {
            return;
        }

        // events held only in memory are dropped from the fallback buffer, the rest go on to the database
        if (!fallbackBuffer.events.isEmpty()) {
            final int sizeBefore = fallbackBuffer.events.size();
            final LinkedList<Event> skipped = new LinkedList<>();
            for (final Event event : events) {
                final Collection<Long> tempIds = event.tempIds;
                // An event with temp ids came from the table and is kept for database removal.
                // Events removed from the buffer here are not copied to the perm table. An event
                // with no temp ids that is missing from the buffer is also kept, and collectRange
                // then throws for it, which sends the whole batch to the error path.
                if (tempIds != null && tempIds.size() > 0 || fallbackBuffer.events.remove(event) == null) {
                    skipped.add(event);
                }
            }
            Logger2.debug("FallbackEventBuffer", "Removed: %d, left: %d,  skipped: %d",
                    sizeBefore - fallbackBuffer.events.size(), fallbackBuffer.events.size(), skipped.size());
            events = skipped;
        }

        if (events.isEmpty()) {
            Logger2.debug(TAG, "No storage events to remove, in memory temp count: %d", fallbackBuffer.events.size());
            return;
        }

        long t = System.nanoTime();
        Exception error = null;
        SQLiteDatabase db = null;

        try {
            final TreeSet<Long> ids = new TreeSet<>();
            // collectRange fills ids in sorted order without duplicates. It returns true when they
            // form one unbroken run, which allows a single range delete.
            final boolean sequence = collectRange(events, ids);
            Logger2.traceFormat(TAG, "remove tmp events (has range = %s)", sequence);

            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // A range delete must remove exactly ids.size() rows; for example, ids 10 to 14 must
            // delete 5. A mismatch throws, so setTransactionSuccessful is skipped and
            // endTransaction rolls the deletes back.
            if (sequence) {
                final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.DELETE_TEMP_EVENT_RANGE_STATEMENT);
                statement.bindLong(1, ids.first());
                statement.bindLong(2, ids.last());

                long deletedCount = statement.executeUpdateDelete();
                if (deletedCount != ids.size()) {
                    final String message = String.format(Locale.US, "Failed to delete ranged events (expected: %d, actual: %d)", ids.size(), deletedCount);
                    Logger2.warn(TAG, message);
                    throw new IllegalStateException("Failed to delete ranged events");
                }
            } else {
                // When the ids are not contiguous, each id is deleted separately and must match
                // exactly one row, or the whole transaction is rolled back.
                for (Long id : ids) {
                    final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.DELETE_TEMP_EVENT_STATEMENT);
                    statement.bindLong(1, id);
                    final long updateCount = statement.executeUpdateDelete();
                    if (updateCount != 1) {
                        throw new IllegalStateException("Failed to delete event");
                    }
                }
            }

            // The perm copy runs inside the same transaction as the temp deletes, so both commit
            // or neither does.
            insertPermEvents(db, events);

            db.setTransactionSuccessful();
            logQueryTime("remove temp events", t);
            // Events are recycled only after the transaction is marked successful. On any failure
            // the same objects stay unrecycled.
            Event.recycle(null, events);
        } catch (SQLException e) {
            error = e;
        } catch (Throwable e) {
            error = new Exception(e);
        } finally {
            try {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // it rolls back. An error from endTransaction replaces any earlier one.
                if (db != null && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (SQLException e) {
                error = e;
            }
        }

        if (error != null) {
            Logger2.error(TAG, "Failed to remove temp events", error);

            // A corrupt or unopenable file is deleted so that later calls start fresh.
            if (error instanceof SQLiteDatabaseCorruptException || error instanceof SQLiteCantOpenDatabaseException) {
                dropDatabase();
            }

            // When the disk is full, every perm row is deleted to free space. If
            // getWritableDatabase itself failed, db is null and deletePermEvents does nothing.
            if (error instanceof SQLiteFullException) {
                deletePermEvents(db);
            }
        }

        // Trims the perm table to at most 1000 rows. For example, a count of 1250 binds 250 to the
        // statement compiled from DELETE_OLDEST_PERM_EVENTS_SQL.
        if (!permSizeChecked) {
            Logger2.trace(TAG, "check perm table size");
            t = System.nanoTime();
            boolean trx = false;
            SQLiteDatabase permDb = null;

            try {
                permDb = dbHelper.getWritableDatabase();

                final SQLiteStatement statement = getStatement(permDb, EventDbHelper.SqlStatement.SELECT_PERM_EVENT_COUNT_STATEMENT);
                final long eventsCount = statement.simpleQueryForLong();
                Logger2.traceFormat(TAG, "perm events count = %d", eventsCount);

                // keep at most 1000 perm events
                long eventsToDelete = eventsCount - 1000;
                if (eventsToDelete > 0) {
                    trx = true;
                    permDb.beginTransaction();
                    final SQLiteStatement deleteStatement = getStatement(permDb, EventDbHelper.SqlStatement.DELETE_PERM_EVENT_STATEMENT);
                    deleteStatement.bindLong(1, eventsToDelete);
                    long count = deleteStatement.executeUpdateDelete();
                    // A delete count that differs from the excess is only logged. The transaction
                    // is still marked successful.
                    if (count != eventsToDelete) {
                        Logger2.warn(TAG, "failed to remove extra perm events");
                    } else {
                        Logger2.traceFormat(TAG, "perm events deleted count = %d", count);
                    }
                    permDb.setTransactionSuccessful();
                }

                logQueryTime("check perm table size", t);
                // Reached only when no exception was thrown, so a failed check is tried again on
                // the next removal.
                permSizeChecked = true;
            } catch (Throwable e) {
                Logger2.error(TAG, "Failed to check perm events table size", e);
            } finally {
                try {
                    // trx is true only when this block began a transaction, so endTransaction is
                    // never called for a transaction opened elsewhere.
                    if (permDb != null && trx && permDb.inTransaction()) {
                        permDb.endTransaction();
                    }
                } catch (SQLException e) {
                    Logger2.error(TAG, "Failed to check perm events table size (trx)", e);
                }
            }
        }

        logTempDbState(db);

        // Tracing only: reads every perm row by ascending timestamp, groups the rows by getKey(),
        // and logs the row count, the group count and the first and last timestamps. The rows are
        // recycled afterwards.
        if (config.enabled && db != null) {
            Cursor cursor = null;

            try {
                final String sql = String.format(Locale.US, "SELECT * FROM %s ORDER BY %s ASC LIMIT %d", "perm_events", "timestamp", Integer.MAX_VALUE);
                cursor = db.rawQuery(sql, null);
                final Map<Object, LinkedList<Event>> groups = new HashMap<>();
                final LinkedList<Event> events1 = new LinkedList<>();
                if (cursor.moveToFirst()) {
                    do {
                        final Event event = Event.fromCountCursor(cursor);
                        LinkedList<Event> group = groups.get(event.getKey());
                        if (group == null) {
                            group = new LinkedList<>();
                            groups.put(event.getKey(), group);
                        }

                        group.add(event);
                        events1.add(event);
                    } while (cursor.moveToNext());

                    final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                    // The list is non-empty here, because this code runs only when moveToFirst
                    // found a row.
                    cal.setTimeInMillis(events1.getFirst().timestamp);
                    final String start = DateFormat.format("dd-MM-yyyy hh:mm:ss:sss", cal).toString();

                    cal.setTimeInMillis(events1.getLast().timestamp);
                    final String end = DateFormat.format("dd-MM-yyyy hh:mm:ss:sss", cal).toString();

                    Logger2.traceFormat(TAG, "events in perm db count: %d\n"
                                    + "event categories in perm db count: %d\n"
                                    + "from %s(%d) to %s(%d)", events1.size(),
                            groups.size(),
                            start, events1.getFirst().timestamp,
                            end, events1.getLast().timestamp);
                }

                Event.recycle(null, events1);
            } catch (Throwable e) {
                Logger2.error(TAG, "failed to read perm events for tracing", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Also removes the debounced collect message, so queued events stay in pendingEvents until the
     * next collect runs.
     */
    private void dispatchStop() {
        Logger2.info(TAG, "Close connection and stop dispatcher");
        closeDatabase();
        final Handler handler = worker.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Compiles its own statement instead of using the cache. A null db is a no-op. Only
     * SQLiteFullException is caught; any other exception reaches the caller.
     */
    public final void deletePermEvents(final SQLiteDatabase db) {
        if (db == null) {
            return;
        }

        try {
            final SQLiteStatement statement = db.compileStatement(EventDbHelper.DELETE_ALL_PERM_EVENTS_SQL);
            int deletedCount = statement.executeUpdateDelete();

            Logger2.debug(TAG, "All %d perm events deleted", deletedCount);
        } catch (SQLiteFullException e) {
            Logger2.error(TAG, "Failed to delete perm events", e);
        }
    }

    /**
     * Drains pendingEvents and joins equal events into the first one seen, recycling the
     * duplicates. While fallbackBuffer is empty, the batch is inserted into the temp table in one
     * transaction; if that fails, the whole batch moves to memory instead. While the buffer holds
     * events, the database is skipped. EVENT_STORAGE_EVENTS_COLLECTED is dispatched with the sum
     * of the event counts.
     */
    public final void collectEvents() {
        Map<Event, Event> events = null;
        while (true) {
            Event event = pendingEvents.poll();
            if (event == null) {
                break;
            }

            if (events == null) {
                events = new HashMap<>();
            }

            final Event currentEvent = events.get(event);
            if (currentEvent != null) {
                currentEvent.join(event);
                Event.recycle(event, null);
            } else {
                events.put(event, event);
            }
        }

        // An empty queue returns early, without opening the database or dispatching anything.
        if (events == null) {
            return;
        }

        Logger2.traceFormat(TAG, "collect events (count = %d)", events.size());

        int count = 0;
        Exception error = null;
        SQLiteDatabase db = null;
        long t;

        if (fallbackBuffer.events.isEmpty()) {
            t = System.nanoTime();
            try {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                for (Map.Entry<Event, Event> entry : events.entrySet()) {
                    Event event = entry.getValue();
                    count += event.count;

                    if (config.enabled) {
                        if (Event.isKeyOnly(event.flags)) {
                            Logger2.traceFormat(TAG, "collect property: %s", event);
                        } else {
                            Logger2.traceFormat(TAG, "collect event: %s", event);
                        }
                    }

                    insertTempEvent(db, event);
                }

                db.setTransactionSuccessful();
                logQueryTime("insert temp events", t);
            } catch (SQLException e) {
                error = e;
            } catch (Throwable e) {
                error = new Exception(e);
            } finally {
                try {
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                } catch (SQLException e) {
                    error = e;
                }
            }

            if (error == null) {
                // Events are recycled only after a committed insert. On failure the same objects
                // are handed to moveToMemory.
                Event.recycle(null, events.values());
            } else {
                Logger2.error(TAG, "Failed to collect events", error);

                if (error instanceof SQLiteDatabaseCorruptException || error instanceof SQLiteCantOpenDatabaseException) {
                    dropDatabase();
                }

                // The transaction was rolled back, so no row from this batch remains. The whole
                // batch goes to memory, and count is computed again from it.
                count = moveToMemory(events);
            }

            logTempDbState(db);
        } else {
            // While older events are still in memory, new ones join them instead of being written
            // to the table.
            count = moveToMemory(events);
        }

        eventBus.dispatch(EventMessages.create(EVENT_STORAGE_EVENTS_COLLECTED, count));
    }

    /**
     * Joins each event into an equal buffer entry, or adds it as a new entry, and returns the sum
     * of their counts. An event that already has temp ids has a table row, so it is rejected with
     * an exception.
     */
    public final int moveToMemory(final Map<Event, Event> events) {
        int count = 0;
        for (final Map.Entry<Event, Event> entry : events.entrySet()) {
            final Event event = entry.getValue();
            count += event.count;

            final Collection<Long> tempIds = event.tempIds;
            if (tempIds != null && tempIds.size() > 0) {
                throw new IllegalStateException("Can't insert events from the storage");
            }

            final Event currentEvent = fallbackBuffer.events.get(event);
            if (currentEvent != null) {
                currentEvent.join(event);
            } else {
                fallbackBuffer.events.put(event, event);
            }
        }

        Logger2.debug(TAG, "In memory events count: %d, collected count: %d", fallbackBuffer.events.size(), events.size());

        return count;
    }

    /**
     * An empty list is a no-op. The update must change exactly one row, and the last event must
     * have a temp id, or an IllegalStateException reaches the caller. Full-disk and disk I/O
     * errors are only logged, and intervalEnd then stays unset on the event.
     */
    public final void markIntervalEnd(final SQLiteDatabase db, final LinkedList<Event> events) throws SQLException {
        try {
            if (events.isEmpty()) {
                return;
            }

            final Event lastEvent = events.getLast();
            final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.MARK_INTERVAL_END_STATEMENT);
            Long id = lastEvent.getFirstTempId();
            if (id == null) {
                throw new IllegalStateException("Temp id must be not null");
            }

            statement.bindLong(1, id);
            int affectedRows = statement.executeUpdateDelete();
            if (affectedRows != 1) {
                throw new IllegalStateException("Can't mark last event as an interval end");
            }

            lastEvent.intervalEnd = true;

        } catch (SQLiteFullException | SQLiteDiskIOException e) {
            Logger2.errorFormat(TAG, e, "Failed to mark event as an interval end");
        }
    }

    /**
     * events must not be empty, because ids.first() throws on an empty set. The run check walks
     * upward from the smallest id, and each next id must be one more than the previous. For
     * example, {5, 6, 7} gives true, while {5, 6, 8} gives false at 8.
     */
    public final boolean collectRange(final List<Event> events, final TreeSet<Long> ids) {
        final long t = System.nanoTime();

        for (final Event event : events) {
            final LinkedList<Long> tempIds = event.tempIds;
            if (tempIds == null) {
                throw new IllegalStateException("Temporary event must have an assigned tempId");
            }

            ids.addAll(tempIds);
        }

        boolean result = true;
        Long predicate = ids.first();
        for (Long id : ids) {
            if (predicate.equals(id)) {
                continue;
            }

            // predicate is unboxed here, so the check compares numbers rather than object
            // identity.
            if (predicate == id - 1) {
                predicate = id;
            } else {
                result = false;
                break;
            }
        }

        logQueryTime("check range", t);
        if (config.enabled) {
            Logger2.traceFormat(TAG, "event range (%d, %d) check result: %s", ids.first(), ids.last(), result);
        }
        return result;
    }

    /**
     * Events are written only when the preferences contain the notify_save_events key; the key's
     * presence is enough, and its value is not read. Aggregated events are skipped. Each remaining
     * event updates an existing row, or else inserts a new one. On a full disk all perm rows are
     * deleted and the exception is not rethrown, so the caller's temp deletes still commit.
     */
    public final void insertPermEvents(final SQLiteDatabase db, final List<Event> events) {
        try {
            long insertedTime = 0;
            int insertedCount = 0;
            int updateCount = 0;
            int skippedCount = 0;

            for (final Event event : events) {
                if (settingsProvider.get().containsKey("notify_save_events")) {
                    if (Event.isAggregated(event.flags)) {
                        skippedCount++;
                    } else {
                        final long t = System.nanoTime();
                        if (updatePermEvent(db, event)) {
                            updateCount++;
                        } else {
                            insertPermEvent(db, event);
                            insertedCount++;
                        }
                        // Adds up the time spent on updates and inserts, which logPermStats
                        // averages per event.
                        insertedTime += System.nanoTime() - t;
                    }
                } else {
                    skippedCount++;
                }
            }

            logPermStats(insertedCount, updateCount, skippedCount, insertedTime);

        } catch (SQLiteFullException e) {
            Logger2.warn(TAG, "Failed to insert perm events");
            deletePermEvents(db);
        }
    }

    /**
     * Compiles the SQL for a statement type once and reuses it until closeDatabase clears the
     * cache. The cached statement comes from whichever connection first compiled it. Bindings are
     * cleared on every call, so any parameter a caller leaves unbound is NULL.
     */
    public final SQLiteStatement getStatement(final SQLiteDatabase db, final EventDbHelper.SqlStatement type) {
        SQLiteStatement statement = statements[type.ordinal()];

        if (statement == null) {
            String sql;
            switch (type) {
                case INSERT_TEMP_EVENT_STATEMENT:
                    sql = EventDbHelper.INSERT_TEMP_EVENT_SQL;
                    break;

                case DELETE_TEMP_EVENT_STATEMENT:
                    sql = EventDbHelper.DELETE_TEMP_EVENT_SQL;
                    break;

                case DELETE_TEMP_EVENT_RANGE_STATEMENT:
                    sql = EventDbHelper.DELETE_TEMP_EVENT_RANGE_SQL;
                    break;

                case INSERT_PERM_EVENT_STATEMENT:
                    sql = EventDbHelper.INSERT_PERM_EVENT_SQL;
                    break;

                case UPDATE_PERM_EVENT_STATEMENT:
                    sql = EventDbHelper.UPDATE_PERM_EVENT_COUNT_SQL;
                    break;

                case UPDATE_PERM_EVENT_LONG_STATEMENT:
                    sql = EventDbHelper.UPDATE_PERM_EVENT_LONG_SQL;
                    break;

                case SELECT_TEMP_EVENT_COUNT_STATEMENT:
                    sql = EventDbHelper.SELECT_TEMP_EVENT_COUNT_SQL;
                    break;

                case SELECT_PERM_EVENT_COUNT_STATEMENT:
                    sql = EventDbHelper.SELECT_PERM_EVENT_COUNT_SQL;
                    break;

                case SELECT_MAX_ID_STATEMENT:
                    sql = EventDbHelper.SELECT_MAX_ID_SQL;
                    break;

                case MARK_INTERVAL_END_STATEMENT:
                    sql = EventDbHelper.MARK_INTERVAL_END_SQL;
                    break;

                case DELETE_PERM_EVENT_STATEMENT:
                    sql = EventDbHelper.DELETE_OLDEST_PERM_EVENTS_SQL;
                    break;

                case UPDATE_PERM_PROPERTY_STATEMENT:
                    sql = EventDbHelper.UPDATE_PERM_PROPERTY_SQL;
                    break;

                case DELETE_PERM_PROPERTY_STATEMENT:
                    sql = EventDbHelper.DELETE_PERM_EVENT_SQL;
                    break;

                default:
                    // Only the statement types listed above have SQL; any other constant throws.
                    throw new IllegalArgumentException(type.name());
            }

            if (config.enabled) {
                Logger2.debug(TAG, "compile statement type %s: \n%s\n", type, sql);
            }

            statement = db.compileStatement(sql);
            statements[type.ordinal()] = statement;
        }

        statement.clearBindings();
        return statement;
    }

    /**
     * Key-only events are updated, by key, with the new value and timestamp. Zero matching
     * rows gives false, one gives true. More than one makes it delete every row for that key and
     * expect the same count; a mismatch throws. A constraint violation is swallowed and yields
     * false. Other events add their count (and their long aggregates) to the row of their
     * event_id, getKey(); true when that row exists.
     */
    public final boolean updatePermEvent(final SQLiteDatabase database, final Event event) throws SQLException {
        if (Event.isKeyOnly(event.flags)) {
            try {
                SQLiteStatement updateStatement = getStatement(database, EventDbHelper.SqlStatement.UPDATE_PERM_PROPERTY_STATEMENT);

                // The value is bound as NULL explicitly, because bindString does not accept null.
                if (event.value == null) {
                    updateStatement.bindNull(1);
                } else {
                    updateStatement.bindString(1, event.value);
                }

                updateStatement.bindLong(2, event.timestamp);
                updateStatement.bindString(3, event.key);

                int count = updateStatement.executeUpdateDelete();
                if (count == 0) {
                    return false;
                } else if (count == 1) {
                    return true;
                } else {
                    SQLiteStatement deleteStatement = getStatement(database, EventDbHelper.SqlStatement.DELETE_PERM_PROPERTY_STATEMENT);
                    deleteStatement.bindString(1, event.key);
                    int deletedCount = deleteStatement.executeUpdateDelete();

                    if (deletedCount != count) {
                        final String message = String.format(Locale.US, "Failed to delete property (deleted count: %d, updated count: %d)", deletedCount, count);
                        Logger2.warn(TAG, message);
                        throw new IllegalStateException("Failed to delete property");
                    }
                    // Returning false after deleting the duplicate rows makes insertPermEvents
                    // insert one fresh row for the key. For example, 3 rows updated and 3 deleted
                    // lead to a single new row.
                    return false;
                }
            } catch (SQLiteConstraintException ignored) {

            }
        } else {
            final SQLiteStatement statement;
            if (event.sumValue == null) {
                // Events without a numeric sum add only their count and timestamp. Events with a
                // sum use the statement that also takes sum, max and min.
                statement = getStatement(database, EventDbHelper.SqlStatement.UPDATE_PERM_EVENT_STATEMENT);
                statement.bindLong(1, event.count);
                statement.bindLong(2, event.timestamp);
                statement.bindString(3, event.getKey());
            } else {
                statement = getStatement(database, EventDbHelper.SqlStatement.UPDATE_PERM_EVENT_LONG_STATEMENT);
                statement.bindLong(1, event.count);
                statement.bindLong(2, event.sumValue);
                statement.bindLong(3, event.maxValue);
                statement.bindLong(4, event.minValue);
                statement.bindLong(5, event.timestamp);
                statement.bindString(6, event.getKey());
            }
            return statement.executeUpdateDelete() == 1;
        }

        return false;
    }

    /**
     * Parameter positions 1 to 8 must match the column order of INSERT_PERM_EVENT_SQL. The
     * event_id is getKey(), the row that updatePermEvent adds to.
     */
    public final void insertPermEvent(final SQLiteDatabase db, final Event event) {
        final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.INSERT_PERM_EVENT_STATEMENT);
        statement.bindString(1, event.getKey());
        statement.bindString(2, event.key);
        // Parameters that are not bound here stay NULL, because getStatement cleared all bindings.
        if (event.value != null) {
            statement.bindString(3, event.value);
        }
        // sumValue, maxValue and minValue are bound together, so maxValue and minValue must also
        // be non-null when sumValue is set, since they are unboxed.
        if (event.sumValue != null) {
            statement.bindLong(4, event.sumValue);
            statement.bindLong(5, event.maxValue);
            statement.bindLong(6, event.minValue);
        }
        statement.bindLong(7, event.timestamp);
        statement.bindLong(8, event.count);
        statement.execute();
    }

    /**
     * Binds all ten parameters of INSERT_TEMP_EVENT_SQL. sessionId and key must be non-null,
     * because bindString does not accept null. Missing values and aggregates are bound as NULL,
     * and metadata is left unbound, which also means NULL.
     */
    public final void insertTempEvent(final SQLiteDatabase db, final Event event) throws JsonParseException {
        final SQLiteStatement statement = getStatement(db, EventDbHelper.SqlStatement.INSERT_TEMP_EVENT_STATEMENT);
        statement.bindString(1, event.sessionId);
        statement.bindString(2, event.key);
        if (event.getStoredValue() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, event.getStoredValue());
        }
        if (event.sumValue == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, event.sumValue);
        }
        if (event.maxValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, event.maxValue);
        }
        if (event.minValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, event.minValue);
        }
        statement.bindLong(7, event.timestamp);
        statement.bindLong(8, event.count);
        // flag 8 marks events that carry properties
        final Set<Event.Property> properties = event.properties;
        // For example, flags of 1 with a non-empty property set are stored as 9; with no
        // properties they stay 1.
        statement.bindLong(9, event.flags | (properties == null || properties.isEmpty() ? 0 : 8));
        if (event.metadata != null) {
            statement.bindString(10, event.metadata);
        }

        statement.execute();
    }

    /**
     * Tracing only. It reads every temp row, groups equal events, and appends the buffer's events
     * in EVENT_COMPARATOR order. It then logs the counts and the timestamps of the first and last
     * events.
     */
    public final void logTempDbState(SQLiteDatabase db) {
        if (!config.enabled || db == null) {
            return;
        }

        Cursor cursor = null;
        final Map<Event, LinkedList<Event>> groups = new HashMap<>();
        final LinkedList<Event> events = new LinkedList<>();

        try {
            cursor = db.rawQuery(EventDbHelper.getTempEventsQuery(Integer.MAX_VALUE), null);
            if (cursor.moveToFirst()) {
                do {
                    final Event event = Event.fromCursor(cursor);
                    LinkedList<Event> group = groups.get(event);
                    if (group == null) {
                        group = new LinkedList<>();
                        groups.put(event, group);
                    }

                    group.add(event);
                    events.add(event);
                } while (cursor.moveToNext());
            } else {
                Logger2.trace(TAG, "temp db is empty");
            }

        } catch (Throwable e) {
            Logger2.error(TAG, "failed to read temp events for tracing", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        final int storedCount = events.size();
        if (!fallbackBuffer.events.isEmpty()) {
            final FallbackEventBuffer buffer = this.fallbackBuffer;
            // A queue needs an initial capacity of at least 1. That holds here, because the buffer
            // was checked to be non-empty.
            final PriorityQueue<Event> queue = new PriorityQueue<>(buffer.events.size(), FallbackEventBuffer.EVENT_COMPARATOR);
            queue.addAll(buffer.events.values());
            while (!queue.isEmpty()) {
                final Event event = queue.poll();
                LinkedList<Event> group = groups.get(event);
                if (group == null) {
                    group = new LinkedList<>();
                    groups.put(event, group);
                }

                group.add(event);
                events.add(event);
            }
        }

        if (!events.isEmpty()) {
            final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(events.getFirst().timestamp);
            final String start = DateFormat.format("dd-MM-yyyy hh:mm:ss:sss", cal).toString();

            cal.setTimeInMillis(events.getLast().timestamp);
            final String end = DateFormat.format("dd-MM-yyyy hh:mm:ss:sss", cal).toString();
            Logger2.traceFormat(TAG, "events in temp db count: %d\n"
                            + "events in temp memory count: %d\n"
                            + "event categories in temp db count: %d\n"
                            + "from %s(%d) to %s(%d)", events.size(),
                    fallbackBuffer.events.size(),
                    groups.size(),
                    start, events.getFirst().timestamp,
                    end, events.getLast().timestamp);
        }

        // Only the events read from the table are recycled. The ones after storedCount still
        // belong to fallbackBuffer.
        Event.recycle(null, events.subList(0, storedCount));
    }

    public final void logSelectedEvents(final LinkedList<Event> events) {
        if (config.enabled) {
            for (final Event event : events) {
                if (Event.isKeyOnly(event.flags)) {
                    Logger2.traceFormat(TAG, "selected temp property %s", event);
                } else {
                    Logger2.traceFormat(TAG, "selected temp event %s", event);
                }
            }
        }
    }

    public final void logPermStats(final int insertedCount, final int updateCount, final int skippedCount, final long insertedTime) {
        if (config.enabled) {
            final int count = insertedCount + updateCount;
            // The zero check avoids dividing by zero when nothing was written. For example, 4
            // writes taking 8,000,000 ns in total average 2,000,000 ns, which is logged as 2 ms.
            final long averageInsertTimeMillis = TimeUnit.NANOSECONDS.toMillis((count == 0) ? 0 : insertedTime / count);

            Logger2.traceFormat(TAG, "inserted into perm db count: %d\n"
                            + "updated in perm db count: %d\n"
                            + "skipped in perm db count: %d\n"
                            + "average insert/update time: %d",
                    insertedCount,
                    updateCount,
                    skippedCount,
                    averageInsertTimeMillis);
        }
    }

    /**
     * startTime must come from System.nanoTime. The elapsed time is logged in whole milliseconds,
     * and only when tracing is enabled.
     */
    public final void logQueryTime(final String type, final long startTime) {
        if (config.enabled) {
            long diff = System.nanoTime() - startTime;
            Logger2.debug(TAG, "query [%s] time: %d", type, TimeUnit.NANOSECONDS.toMillis(diff));
        }
    }

    /**
     * Closes the helper and clears the cached statements before deleting the file. pendingEvents
     * and fallbackBuffer are left as they are. A failed delete is logged but still followed by the
     * success message.
     */
    public final void dropDatabase() {
        Logger2.info(TAG, "delete database started");

        closeDatabase();

        if (!context.deleteDatabase("collected_events.db")) {
            Logger2.warn(TAG, "failed to delete database");
        }

        Logger2.info(TAG, "database has been dropped successfully");
    }

    /**
     * The cached statements are released before the helper closes, so the next getStatement
     * compiles against whatever connection the helper opens next.
     */
    public final void closeDatabase() {
        for (int i = 0; i < statements.length; i++) {
            statements[i] = null;
        }

        dbHelper.close();
    }

    /**
     * Handles uncaught exceptions on the worker thread. It tries to close the database, and any
     * failure of that close is only logged. previousHandler must be non-null.
     */
    public class DbCrashHandler implements Thread.UncaughtExceptionHandler {

        public final Thread.UncaughtExceptionHandler previousHandler;

        public DbCrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
            this.previousHandler = previousHandler;
        }

        @Override
        public void uncaughtException(final Thread t, final Throwable e) {
            Logger2.errorFormat(TAG, e, "Db fatal error in thread: %s", t);

            try {
                closeDatabase();
            } catch (Throwable ex) {
                Logger2.warn(TAG, "Failed to proceed emergency db close");
            }

            // The exception is always passed on, even when the emergency close failed.
            previousHandler.uncaughtException(t, e);
        }
    }
}
