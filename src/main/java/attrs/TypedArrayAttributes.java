/*
 * Reads styled attribute values out of an Android TypedArray for the AttributeReader base, with
 * each getter taking an attribute index. Numeric getters fall back to fixed defaults when the
 * attribute is absent. The object and resource-id getters first ask the inherited isReference test
 * about the attribute's resource id, and return null or 0 when it says yes. Call recycle only
 * after every read, because a recycled TypedArray must not be read again.
 */
package attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import fonts.FontLoader;

import kotlin.jvm.internal.Intrinsics;

public final class TypedArrayAttributes extends AttributeReader {

    private final Context context;
    private final TypedArray typedArray;

    public TypedArrayAttributes(Context context, TypedArray typedArray) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(typedArray, "typedArray");
        this.context = context;
        this.typedArray = typedArray;
    }

    @Override
    public void recycle() {
        this.typedArray.recycle();
    }

    @Override
    public boolean hasValue(int i) {
        return this.typedArray.hasValue(i);
    }

    @Override
    public boolean getBoolean(int i) {
        // An absent attribute reads as false.
        return this.typedArray.getBoolean(i, false);
    }

    @Override
    public ColorStateList getColorStateList(int i) {
        if (isReferenced(i)) {
            return null;
        }
        return this.typedArray.getColorStateList(i);
    }

    @Override
    public int getDimensionPixelSize(int i) {
        // An absent dimension yields -1, and getFloat, getInt and getLayoutDimension below use the
        // same -1 default.
        return this.typedArray.getDimensionPixelSize(i, -1);
    }

    @Override
    public Drawable getDrawable(int i) {
        if (isReferenced(i)) {
            return null;
        }
        return this.typedArray.getDrawable(i);
    }

    @Override
    public float getFloat(int i) {
        return this.typedArray.getFloat(i, -1.0f);
    }

    @Override
    public Typeface getFont(int i) {
        if (isReferenced(i)) {
            return null;
        }
        // A resource id of 0 means the attribute holds no font resource, so its string is used as
        // a family name with style 0 (Typeface.NORMAL).
        int resourceId = this.typedArray.getResourceId(i, 0);
        if (resourceId != 0) {
            return FontLoader.loadFont(this.context, resourceId);
        }
        return Typeface.create(this.typedArray.getString(i), 0);
    }

    @Override
    public int getInt(int i) {
        return this.typedArray.getInt(i, -1);
    }

    @Override
    public int getLayoutDimension(int i) {
        return this.typedArray.getLayoutDimension(i, -1);
    }

    @Override
    public int getResourceId(int i) {
        if (isReferenced(i)) {
            return 0;
        }
        return this.typedArray.getResourceId(i, 0);
    }

    @Override
    public CharSequence getText(int i) {
        if (isReferenced(i)) {
            return null;
        }
        return this.typedArray.getText(i);
    }

    /**
     * When the attribute carries no resource id, 0 goes to isReference, and the inherited check
     * decides what counts as a reference.
     */
    private boolean isReferenced(int i) {
        return isReference(this.typedArray.getResourceId(i, 0));
    }
}
