/*
 * Holds one clip path of a vector drawable. The parsed geometry stays untouched, and a lazily
 * created working copy receives each transform, so every result derives from the parsed shape.
 */
package com.vk.utils.vectordrawable.internal.element;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.Keep;

import com.vk.utils.vectordrawable.AnimationTarget;

import functions.ValueFactory;

import graphics.PathDataParser;

import lazy.LazyValue;
import lazy.LazyValues;

@Keep
public final class ClipPathElement implements AnimationTarget {
    private final Paint clipPaint;
    private final String name;
    private final Path originalPath;
    // Working copy of the original path, rebuilt by transform().
    private final LazyValue<Path> pathLazy;

    public ClipPathElement(String name, String pathData) {
        this.name = name;
        // The factory reads originalPath only on the first getPath() call, so it sees the value
        // assigned further down.
        this.pathLazy = LazyValues.of(new ValueFactory<Path>() {
            @Override
            public Path invoke() {
                return new Path(ClipPathElement.this.originalPath);
            }
        });
        Path parsed = PathDataParser.createPath(pathData);
        // A null parse result falls back to an empty Path.
        this.originalPath = parsed == null ? new Path() : parsed;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clipPaint = paint;
    }

    public final String getName() {
        return this.name;
    }

    public final Path getPath() {
        return this.pathLazy.getValue();
    }

    public final void transform(Matrix matrix) {
        // Resetting from the original first keeps transforms from compounding: two calls with a 2x
        // scale leave a 2x path, not a 4x one.
        getPath().set(this.originalPath);
        getPath().transform(matrix);
    }

    public ClipPathElement(ClipPathElement clipPathElement) {
        // The path built by this call is replaced on the next line, so only the source's geometry
        // remains.
        this(clipPathElement.name, null);
        this.originalPath.set(clipPathElement.originalPath);
        getPath().set(clipPathElement.getPath());
        this.clipPaint.set(clipPathElement.clipPaint);
    }
}
