/*
 * Stores one level of the vector element tree as three ordered lists and runs the tree operations
 * over them. Each lookup checks this level's own list before asking each group in turn. Drawing
 * applies the clips first, then paints the groups and then the paths. The copying constructor
 * rebuilds all three lists from another holder through the element copy constructors, keeping
 * their order.
 */
package com.vk.utils.vectordrawable.internal.element;

import android.graphics.Canvas;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@Keep
public final class ElementHolderImpl implements ElementHolder {
    /**
     * Insertion order fixes the draw order and decides which of several same-named elements a
     * lookup returns; duplicates are allowed.
     */
    private final List<GroupElement> groupElements;
    private final List<PathElement> pathElements;
    private final List<ClipPathElement> clipPathElements;

    /**
     * The copying constructor calls this first, so the lists exist before it fills them.
     */
    public ElementHolderImpl() {
        this.groupElements = new ArrayList<>();
        this.pathElements = new ArrayList<>();
        this.clipPathElements = new ArrayList<>();
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public void addClipPath(ClipPathElement clipPathElement) {
        // Appends without any name or duplicate check.
        getClipPathElements().add(clipPathElement);
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public void addGroup(GroupElement groupElement) {
        getGroupElements().add(groupElement);
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public void addPath(PathElement pathElement) {
        getPathElements().add(pathElement);
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public void draw(Canvas canvas) {
        // Each clip path is intersected with the canvas clip before anything is drawn, so it
        // limits both groups and paths. The clip is not restored here, so a caller that needs it
        // bounded must save and restore the canvas around this call.
        Iterator<ClipPathElement> clipIterator = getClipPathElements().iterator();
        while (clipIterator.hasNext()) {
            canvas.clipPath(clipIterator.next().getPath());
        }
        // Groups are painted before direct paths whatever order they were added in, so direct
        // paths end up on top.
        Iterator<GroupElement> groupIterator = getGroupElements().iterator();
        while (groupIterator.hasNext()) {
            groupIterator.next().draw(canvas);
        }
        Iterator<PathElement> pathIterator = getPathElements().iterator();
        while (pathIterator.hasNext()) {
            pathIterator.next().draw(canvas);
        }
    }

    // Looks among the direct children first, then inside nested groups.
    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public ClipPathElement findClipPath(String name) {
        ClipPathElement next;
        Iterator<ClipPathElement> clipIterator = getClipPathElements().iterator();
        // next is reset to null on each pass, so it holds null once the list runs out. With
        // children named a and b, a search for b stops on the second pass with next set to b.
        while (true) {
            next = null;
            if (clipIterator.hasNext()) {
                next = clipIterator.next();
                // Objects.equals lets a null name match an element whose name is null; the first
                // match wins among duplicates.
                if (Objects.equals(next.getName(), name)) {
                    break;
                }
            } else {
                break;
            }
        }
        ClipPathElement clipPathElement = next;
        if (clipPathElement != null) {
            return clipPathElement;
        }
        // Reached only when no direct clip path matched. Groups are asked in list order and the
        // first non-null answer is returned, or null if no group has the name.
        Iterator<GroupElement> groupIterator = getGroupElements().iterator();
        while (true) {
            if (!groupIterator.hasNext()) {
                clipPathElement = null;
                break;
            }
            clipPathElement = groupIterator.next().findClipPath(name);
            if (clipPathElement != null) {
                break;
            }
        }
        return clipPathElement;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public GroupElement findGroup(String name) {
        GroupElement next;
        Iterator<GroupElement> groupIterator = getGroupElements().iterator();
        while (true) {
            next = null;
            if (groupIterator.hasNext()) {
                next = groupIterator.next();
                if (Objects.equals(next.getName(), name)) {
                    break;
                }
            } else {
                break;
            }
        }
        // A direct child group wins over a deeper group with the same name, because nested groups
        // are searched only after this check.
        GroupElement groupElement = next;
        if (groupElement != null) {
            return groupElement;
        }
        Iterator<GroupElement> nestedIterator = getGroupElements().iterator();
        while (true) {
            if (!nestedIterator.hasNext()) {
                groupElement = null;
                break;
            }
            groupElement = nestedIterator.next().findGroup(name);
            if (groupElement != null) {
                break;
            }
        }
        return groupElement;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public PathElement findPath(String name) {
        PathElement next;
        Iterator<PathElement> pathIterator = getPathElements().iterator();
        while (true) {
            next = null;
            if (pathIterator.hasNext()) {
                next = pathIterator.next();
                if (Objects.equals(next.getName(), name)) {
                    break;
                }
            } else {
                break;
            }
        }
        PathElement pathElement = next;
        if (pathElement != null) {
            return pathElement;
        }
        // Falls back to the groups in order when no direct path has the name, and returns null
        // only if every group also finds nothing.
        Iterator<GroupElement> groupIterator = getGroupElements().iterator();
        while (true) {
            if (!groupIterator.hasNext()) {
                pathElement = null;
                break;
            }
            pathElement = groupIterator.next().findPath(name);
            if (pathElement != null) {
                break;
            }
        }
        return pathElement;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public List<ClipPathElement> getClipPathElements() {
        // Returns the live list rather than a copy, so changes made through it affect drawing and
        // lookup.
        return this.clipPathElements;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public List<GroupElement> getGroupElements() {
        return this.groupElements;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public List<PathElement> getPathElements() {
        return this.pathElements;
    }

    @Override // com.vk.utils.vectordrawable.internal.element.ElementHolder
    public void scaleAllStrokeWidth(float ratio) {
        // Groups receive the ratio through their own scaleAllStrokeWidth and direct paths through
        // setStrokeRatio; clip paths are left as they are.
        Iterator<GroupElement> groupIterator = getGroupElements().iterator();
        while (groupIterator.hasNext()) {
            groupIterator.next().scaleAllStrokeWidth(ratio);
        }
        Iterator<PathElement> pathIterator = getPathElements().iterator();
        while (pathIterator.hasNext()) {
            pathIterator.next().setStrokeRatio(ratio);
        }
    }

    /**
     * Copies each group, path and clip path through its copy constructor in source order, so the
     * new holder holds new element objects rather than the source's own.
     */
    public ElementHolderImpl(ElementHolder elementHolder) {
        this();
        Iterator<GroupElement> groupIterator = elementHolder.getGroupElements().iterator();
        while (groupIterator.hasNext()) {
            getGroupElements().add(new GroupElement(groupIterator.next()));
        }
        Iterator<PathElement> pathIterator = elementHolder.getPathElements().iterator();
        while (pathIterator.hasNext()) {
            getPathElements().add(new PathElement(pathIterator.next()));
        }
        Iterator<ClipPathElement> clipIterator = elementHolder.getClipPathElements().iterator();
        while (clipIterator.hasNext()) {
            getClipPathElements().add(new ClipPathElement(clipIterator.next()));
        }
    }
}
