package app.gateway;

import org.json.JSONArray;

import reactive.AuthMethodStream;

/**
 * Reads and writes string values for an application id.
 */
public interface KeyValueStorage {

    AuthMethodStream<JSONArray> getValues(String[] keys, long appId, boolean local);

    AuthMethodStream<Boolean> putValue(String key, String value, long appId, boolean local);

    AuthMethodStream<JSONArray> getItemsPage(long ownerId, boolean isGroup, int count, int offset);
}
