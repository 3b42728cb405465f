/*
 * Contract for one level of a vector element tree that stores clip paths, groups and paths, draws
 * them, finds them by name and scales stroke widths.
 */
package com.vk.utils.vectordrawable.internal.element;

import android.graphics.Canvas;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface ElementHolder {
    void addClipPath(ClipPathElement clipPathElement);

    void addGroup(GroupElement groupElement);

    void addPath(PathElement pathElement);

    void draw(Canvas canvas);

    ClipPathElement findClipPath(String name);

    GroupElement findGroup(String name);

    PathElement findPath(String name);

    List<ClipPathElement> getClipPathElements();

    List<GroupElement> getGroupElements();

    List<PathElement> getPathElements();

    void scaleAllStrokeWidth(float ratio);
}
