/*
 * LRU cache of squircle paths keyed by SquircleParams; on a miss, create builds the path from the
 * key's radius and curvature.
 */
package ui.squircle;

import android.graphics.Path;

final class SquircleCache extends androidx.collection.LruCache {
    public SquircleCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Object create(Object obj) {
        SquircleParams key = (SquircleParams) obj;
        Path squirclePath = SquirclePath.createPath(key.getRadius(), key.getCurvature());

        return squirclePath;
    }
}
