/*
 * Helpers that change a named path through a VectorPathHost.
 */
package com.vk.utils.vectordrawable;

public final class VectorPathUtilsKt {
    public static final void setPathFillColor(VectorPathHost vectorPathHost, String pathName, int color) {
        VectorPath findPath = vectorPathHost.findPath(pathName);
        // An unknown name changes nothing and causes no invalidation.
        if (findPath != null) {
            findPath.setFillColor(color);
            vectorPathHost.invalidatePath();
        }
    }
}
