package ui.squircle;

import android.graphics.Path;

final class SquircleCache extends t.a_2 {
    public SquircleCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Builds a fresh path from the key's radius and curvature; keys must be SquircleParams.
     */
    @Override
    public Object a(Object obj) {
        SquircleParams key = (SquircleParams) obj;
        Path squirclePath = SquirclePath.createPath(key.getRadius(), key.getCurvature());

        return squirclePath;
    }
}
