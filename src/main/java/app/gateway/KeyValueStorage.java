/*
 * Declares key-value calls that read values for keys, write one value, and page through items, all
 * as Observables.
 */
package app.gateway;

import org.json.JSONArray;

import io.reactivex.rxjava3.core.Observable;

public interface KeyValueStorage {

    Observable<JSONArray> getValues(String[] keys, long appId, boolean local);

    Observable<Boolean> putValue(String key, String value, long appId, boolean local);

    Observable<JSONArray> getItemsPage(long ownerId, boolean isGroup, int count, int offset);
}
