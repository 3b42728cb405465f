/*
 * The map stays null until the first call that needs it, and every public method except clear()
 * loads it first. Each change rewrites the whole array through
 * DeviceParams.putString(...).apply(), so storage always holds the full current set. A
 * LinkedHashMap keeps entries in insertion order, so the saved array follows the order in which
 * ids were first added.
 */
package storage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger2;
import ru.pelraro.libnotify.logic.storage.NotifyLogicData;
import ru.pelraro.notify.core.utils.json.JsonParseException;
import ru.pelraro.notify.core.utils.json.JsonParser;

/**
 * Logic data by message id, kept as one JSON array under one key of the notify settings. The
 * entries are read on first use (ensureLoaded); save() writes them all back.
 */
public class LogicStorage<T extends NotifyLogicData> {
    public final DeviceParams params;
    public final String key;
    public final Class<T[]> arrayType;
    public Map<String, T> entries;

    public LogicStorage(DeviceParams params, String key, Class<T[]> arrayType) {
        this.params = params;
        this.key = key;
        this.arrayType = arrayType;
    }

    public final void ensureLoaded() {
        if (entries != null) {
            return;
        }
        // The map is set before reading, so a missing key or unreadable JSON leaves it empty, and
        // loading is not tried again.
        entries = new LinkedHashMap<>();
        String json = params.getString(key);
        if (json == null) {
            return;
        }
        try {
            T[] stored = JsonParser.fromJson(json, arrayType);
            if (stored != null) {
                for (T data : stored) {
                    // For a repeated message id the later entry wins but keeps the first one's
                    // place in the order.
                    entries.put(data.getMessageId(), data);
                }
            }
        } catch (JsonParseException e) {
            // On a parse error the map stays empty, and the next save replaces the stored text.
            Logger2.error("LogicStorage", "Failed to read " + key, e);
        }
    }

    public final void save() {
        ensureLoaded();
        try {
            params.putString(key, JsonParser.toJson(entries.values())).apply();
        } catch (JsonParseException e) {
            Logger2.error("LogicStorage", "Failed to write " + key, e);
        }
    }

    public final void put(String messageId, T data) {
        ensureLoaded();
        // The key is the messageId argument, not data.getMessageId().
        entries.put(messageId, data);
        save();
    }

    public final void remove(String messageId) {
        ensureLoaded();
        // A save happens only when something was actually removed.
        if (entries.remove(messageId) != null) {
            save();
        }
    }

    public final Collection<T> getAll() {
        ensureLoaded();
        // This is a live view of the map, so later puts and removes show through it.
        return entries.values();
    }

    public final boolean isEmpty() {
        ensureLoaded();
        return entries.isEmpty();
    }

    public final void clear() {
        // The map is not loaded first; it is replaced with an empty one, so no later read goes
        // back to storage.
        entries = new LinkedHashMap<>();
        params.remove(key).apply();
    }
}
