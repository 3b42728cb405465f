/*
 * Looks up a VectorPath by name and lets callers request a redraw after changing it.
 */
package com.vk.utils.vectordrawable;

public interface VectorPathHost {
    VectorPath findPath(String pathName);

    void invalidatePath();
}
