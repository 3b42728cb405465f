/*
 * A stored event record that is reused through a shared object pool. obtain takes a pooled
 * instance or builds a new one, and init overwrites all of its state. recycle hands instances back
 * under a size cap of 1000 and calls trimPool. Rows are read by fixed column index in fromCursor
 * and fromCountCursor. equals, hashCode and getKey define which events count as the same, and join
 * merges two such events, summing counts and aggregates and collecting their temp ids. Flag bits:
 * 1 aggregated, 2 key-only, 8 value stored as JSON with properties.
 */
package ru.pelraro.libnotify.storage.eventsdb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import converters.MapConverter;
import logging.ErrorLogger;
import logging.Logger2;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.notify.core.utils.Gsonable;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

public class Event {
    /**
     * Minimum age of the oldest pooled entry before trimPool drops anything: 30 seconds, in
     * nanoseconds, compared against System.nanoTime differences.
     */
    public static final long POOL_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(30);

    @NonNull
    public static final ConcurrentLinkedQueue<Event> pool = new ConcurrentLinkedQueue<>();
    @NonNull
    public static final AtomicInteger createdCount = new AtomicInteger(0);
    @NonNull
    public static final AtomicInteger recycleCount = new AtomicInteger(0);
    @NonNull
    public static final AtomicInteger objectCount = new AtomicInteger(0);

    public String key;
    public String value;
    public String sessionId;
    public String metadata;
    public Long sumValue;
    public Long maxValue;
    public Long minValue;
    public Set<Property> properties;
    public int flags;
    public long timestamp;
    public Boolean intervalEnd;
    public int count;

    /**
     * Memo for getKey; init resets it to null.
     */
    public String cachedKey;
    /**
     * Created lazily by init when a first temp id is given; join appends to it.
     */
    public LinkedList<Long> tempIds;

    /**
     * Set while the object sits in the pool; recycle throws when it is already true.
     */
    public volatile boolean recycled = false;
    public volatile long recycleTime = 0;

    public Event() {
        createdCount.incrementAndGet();
    }

    public static void trimPool(int poolSize) {
        // Does nothing at 150 or below. It also returns when the head is missing or younger than
        // POOL_TIMEOUT_NANOS. Otherwise it polls up to poolSize - 99 entries; for example,
        // poolSize 200 drops 101 and leaves i at -1. The loop then rechecks the new head while at
        // least 100 entries remain. poolSize is the caller's snapshot and is not re-read.
        if (poolSize > 150.0) {
            int keepCount = 100;
            int i;
            do {
                final Event event = pool.peek();
                if (event == null || System.nanoTime() - event.recycleTime < POOL_TIMEOUT_NANOS) {
                    return;
                }
                for (i = poolSize - keepCount; i >= 0; i--) {
                    if (pool.poll() == null) {
                        break;
                    }
                }
            } while (i <= 0 && pool.size() >= keepCount);
        }
    }

    public static void recycle(@Nullable Event object, @Nullable Collection<Event> collection) {
        if (object == null && collection == null) {
            // At least one of the two arguments is required.
            throw new IllegalArgumentException();
        }

        // The pool size is read once; the cap, clipping and trimming below all use this snapshot.
        final int size = pool.size();
        final int count = recycleCount.incrementAndGet();

        if (count % 100 == 0) {
            Logger2.i("Event", String.format(Locale.US,
                    "event object pool size: %d (total recycle count: %d)",
                    size, recycleCount.get()));
        }

        if (size > 1000) {
            // Past 1000 pooled objects, nothing is recycled; the objects stay unmarked and are not
            // offered.
            Logger2.w("Event", "peak object pool size reached");
            return;
        }

        if (object != null) {
            if (object.recycled) {
                throw new IllegalStateException("Can't recycle one object twice");
            }

            trimPool(size);

            object.recycled = true;
            object.recycleTime = System.nanoTime();
            pool.offer(object);
        }
        if (collection != null) {
            int i = 0;
            // When object is also given, at most one collection item is admitted. Otherwise the
            // whole collection is admitted, clipped so the pool ends at 1000; for example, size
            // 990 with 25 items offers 10.
            int recycleCount = object == null ? collection.size() : 1;

            if (size + recycleCount > 1000) {
                // max pool size clipping
                recycleCount = 1000 - size;
            }

            trimPool(size);

            for (Event item : collection) {
                // This check runs before the limit test, so the first item past the limit is
                // checked as well.
                if (item.recycled) {
                    throw new IllegalStateException("Can't recycle one object twice");
                }

                if (++i > recycleCount) {
                    break;
                }

                item.recycled = true;
                item.recycleTime = System.nanoTime();
                pool.offer(item);
            }
        }
    }

    public static boolean isAggregated(int flags) {
        // Flag bit 1; for example, flags 3 is both aggregated and key-only.
        return (flags & 1) == 1;
    }

    public static boolean isKeyOnly(int flags) {
        return (flags & 2) == 2;
    }

    @NonNull
    public static Event obtain() {
        final int count = objectCount.incrementAndGet();

        if (count % 1000 == 0) {
            Logger2.i("Event", String.format(Locale.US, "total event object count: %d (from: %d)",
                    createdCount.get(), objectCount.get()));
        }

        @Nullable final Event event = pool.poll();

        if (event != null) {
            // Cleared so the reused object can be recycled again without tripping the
            // double-recycle check.
            event.recycled = false;
            event.recycleTime = 0;
            return event;
        }

        return new Event();
    }

    @NonNull
    public static Event fromCursor(@NonNull Cursor cursor) {
        // Row layout: 0 id, 1 session id, 2 key, 3 value, 4-6 sum/max/min (null stays null), 7
        // timestamp, 8 count, 9 flags, 10 metadata, 11 interval end (1 is true, any other number
        // is false).
        String key = cursor.getString(2);
        String value = cursor.getString(3);
        String sessionId = cursor.getString(1);
        Long sumValue = cursor.isNull(4) ? null : cursor.getLong(4);
        Long maxValue = cursor.isNull(5) ? null : cursor.getLong(5);
        Long minValue = cursor.isNull(6) ? null : cursor.getLong(6);
        long timestamp = cursor.getLong(7);
        int count = cursor.getInt(8);
        int flags = cursor.getInt(9);
        long id = cursor.getLong(0);
        String metadata = cursor.getString(10);
        Boolean intervalEnd = cursor.isNull(11) ? null : cursor.getInt(11) == 1;

        Set<Property> properties = null;

        // flag 8: value is stored as JSON together with its properties
        if ((flags & 8) == 8) {
            // Bit 8 is removed, so in-memory flags never carry it.
            flags &= ~8;
            StorageValue storageValue;
            try {
                storageValue = JsonParser.fromJson(value, StorageValue.class);
            } catch (JsonParseException e) {
                // On a parse failure, value becomes null and properties stay null, but the event
                // is still built.
                ErrorLogger.log("JsonParser", "json parse error", e);
                storageValue = null;
            }
            if (storageValue != null) {
                value = storageValue.value != null ? storageValue.value : null;
                properties = storageValue.properties;
            } else {
                value = null;
            }
        }

        Event event = obtain();
        event.init(key, value, properties, sumValue, maxValue, minValue, flags,
                timestamp, count, sessionId, metadata, id, intervalEnd);

        return event;
    }

    @NonNull
    public static Event fromCountCursor(@NonNull Cursor cursor) {
        // Column 0 is not read. Flags are 0 and interval end is false; session, metadata and temp
        // ids are absent.
        String key = cursor.getString(1);
        String value = cursor.getString(2);
        Long sumValue = cursor.isNull(3) ? null : cursor.getLong(3);
        Long maxValue = cursor.isNull(4) ? null : cursor.getLong(4);
        Long minValue = cursor.isNull(5) ? null : cursor.getLong(5);
        long timestamp = cursor.getLong(6);
        int count = cursor.getInt(7);

        Event event = obtain();
        event.init(key, value, null, sumValue, maxValue, minValue, 0, timestamp,
                count, null, null, null, false);

        return event;
    }

    @NonNull
    public static Event create(@NonNull String key, @Nullable Object value, @Nullable Map<String, String> properties,
                               @Nullable String sessionId, @Nullable String metadata, int flags, long timestamp) {

        Event event = obtain();
        // The value is kept as its toString, and count starts at 1. Sum, max and min are null, so
        // join will not aggregate them for this event.
        event.init(key, value == null ? null : value.toString(), MapConverter.toProperties(properties),
                null, null, null, flags, timestamp, 1, sessionId, metadata, null, false);

        return event;
    }

    public String getStoredValue() throws JsonParseException {
        // JSON wrapping happens only when there are properties, the inverse of the bit-8 decoding
        // in fromCursor; otherwise the plain value is stored.
        if (properties != null && !properties.isEmpty()) {
            return JsonParser.toJson(new StorageValue(value, properties));
        }

        return value;
    }

    public final void init(
            @NonNull String key,
            @Nullable String value,
            @Nullable Set<Property> properties,
            @Nullable Long sumValue,
            @Nullable Long maxValue,
            @Nullable Long minValue,
            int flags,
            long timestamp,
            int count,
            @Nullable String sessionId,
            @Nullable String metadata,
            @Nullable Long firstTempId,
            @Nullable Boolean intervalEnd
    ) {

        // Every field is overwritten, so a pooled instance keeps nothing from its previous use.
        this.key = key;
        this.value = value;
        this.properties = properties;
        this.sumValue = sumValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.flags = flags;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.metadata = metadata;
        this.cachedKey = null;
        this.count = count;
        this.intervalEnd = intervalEnd;

        // The existing list is emptied rather than dropped, so pooled instances reuse it.
        if (this.tempIds != null) {
            this.tempIds.clear();
        }
        if (firstTempId != null) {
            if (this.tempIds == null) {
                this.tempIds = new LinkedList<>();
            }
            this.tempIds.add(firstTempId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so subclasses never compare equal.
        if (o == null || Event.class != o.getClass()) {
            return false;
        }

        Event event = (Event) o;

        // Flags and key are checked first. For key-only events only these two decide equality,
        // matching where hashCode stops.
        if (flags != event.flags) {
            return false;
        }
        if (!key.equals(event.key)) {
            return false;
        }
        if (isKeyOnly(flags)) {
            return true;
        }

        if (value != null ? !value.equals(event.value) : event.value != null) {
            return false;
        }
        if (properties != null ? !properties.equals(event.properties) : event.properties != null) {
            return false;
        }

        return metadata != null ? metadata.equals(event.metadata) : event.metadata == null;
    }

    /**
     * Appends event to this and moves its temp ids to internal storage.
     * Event A can be joined with Event B only if they're equal
     * @param event Event to join with
     */
    public void join(Event event) {
        // Joining is only allowed between events that compare equal.
        if (!equals(event)) {
            throw new IllegalArgumentException("Event filter key must be equal before joining");
        }

        count += event.count;
        // For key-only events, the later (or same) timestamp wins and brings along its value,
        // properties, session id and metadata.
        if (isKeyOnly(flags)) {
            if (timestamp <= event.timestamp) {
                timestamp = event.timestamp;
                value = event.value;
                properties = event.properties;
                sessionId = event.sessionId;
                metadata = event.metadata;
            }
        } else {
            // Otherwise only the timestamp and session id follow the newer event.
            if (timestamp <= event.timestamp) {
                timestamp = event.timestamp;
                sessionId = event.sessionId;
            }

            // Aggregates combine only when this event has a sum; for example, sum 5/max 4/min 1
            // joined with 3/3/2 gives 8/4/1.
            if (sumValue != null) {
                sumValue += event.sumValue;
                maxValue = Math.max(maxValue, event.maxValue);
                minValue = Math.min(minValue, event.minValue);
            }
        }
        // Ids are appended only when this event already has a list; the other event's list is left
        // unchanged.
        if (tempIds != null && event.tempIds != null && !event.tempIds.isEmpty()) {
            tempIds.addAll(event.tempIds);
        }
    }

    @Nullable
    public Long getFirstTempId() {
        // Returns the id given to init, or null when there is none.
        return tempIds != null && !tempIds.isEmpty() ? tempIds.peekFirst() : null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields, in the same order, as equals, so equal events hash alike.
        int result = key.hashCode();
        result = 31 * result + flags;

        if (isKeyOnly(flags)) {
            return result;
        }

        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return 31 * result + (metadata != null ? metadata.hashCode() : 0);
    }

    public String getKey() {
        // Built once and cached until the next init. Key-only events use the key alone; other
        // events concatenate key, value and the properties' toString, so key "open" with value "1"
        // and no properties gives "open1".
        if (cachedKey == null) {
            if (isKeyOnly(flags)) {
                cachedKey = key;
            } else {
                cachedKey = new StringBuilder().append(key).append(value != null ? value : "")
                        .append(properties != null ? properties : "").toString();
            }
        }

        return cachedKey;
    }

    @Override
    public String toString() {
        // Sum, max and min are printed only when all three are set.
        if (sumValue != null && maxValue != null && minValue != null) {
            return "Event{" +
                    "key='" + key + '\'' +
                    ", tempIds='" + tempIds + '\'' +
                    ", value='" + value + '\'' +
                    ", properties='" + properties + '\'' +
                    ", sumValue='" + sumValue + '\'' +
                    ", maxValue='" + maxValue + '\'' +
                    ", minValue='" + minValue + '\'' +
                    ", sessionId='" + sessionId + '\'' +
                    ", metadata='" + metadata + '\'' +
                    ", timestamp=" + timestamp +
                    ", intervalEnd=" + intervalEnd +
                    ", count=" + count +
                    '}';
        } else {
            return "Event{" +
                    "key='" + key + '\'' +
                    ", tempIds='" + tempIds + '\'' +
                    ", value='" + value + '\'' +
                    ", properties='" + properties + '\'' +
                    ", sessionId='" + sessionId + '\'' +
                    ", metadata='" + metadata + '\'' +
                    ", timestamp=" + timestamp +
                    ", intervalEnd=" + intervalEnd +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Equality and hashing call methods on both name and value, so neither may be null.
     */
    public static final class Property implements Gsonable {
        public String name;
        public Object value;

        public Property() {
        }

        public Property(@NonNull String name, @NonNull Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Property.class != o.getClass()) {
                return false;
            }

            Property property = (Property) o;

            return name.equals(property.name) && value.equals(property.value);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + value.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "{" +
                    "name='" + name + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * The JSON shape written by getStoredValue and parsed by fromCursor when flag bit 8 is set.
     */
    public static final class StorageValue implements Gsonable {
        public String value;
        public Set<Property> properties;

        public StorageValue() {
        }

        public StorageValue(String value, Set<Property> properties) {
            this.value = value;
            this.properties = properties;
        }
    }
}
