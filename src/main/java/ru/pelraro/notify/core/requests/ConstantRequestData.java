/*
 * A request payload whose id is its data string, made distinct by an optional tag; Gson can create
 * and fill it.
 */
package ru.pelraro.notify.core.requests;

import ru.pelraro.notify.core.utils.Gsonable;

public class ConstantRequestData implements Gsonable, RequestData {
    public String data;
    public String tag;
    /**
     * Transient, so Gson neither writes nor reads it; it is filled on first use by getId.
     */
    public transient String cachedId;

    //For GSON
    private ConstantRequestData() {
        this.data = null;
    }

    public ConstantRequestData(String data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    /**
     * With no tag the id is just data. Otherwise it is data followed by tag, computed once and
     * cached; data "a" and tag "b" give "ab".
     */
    @Override
    public String getId() {
        if(tag == null) {
            return data;
        }
        if(cachedId == null) {
            cachedId = data + tag;
        }
        return cachedId;
    }
}
