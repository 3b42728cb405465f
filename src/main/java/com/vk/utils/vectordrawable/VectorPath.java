/*
 * Path in a vector drawable, also an AnimationTarget, whose fill color, stroke color, stroke alpha
 * and stroke width can be read and set.
 */
package com.vk.utils.vectordrawable;

import androidx.annotation.Keep;

@Keep
public interface VectorPath extends AnimationTarget {
    int getFillColor();

    int getStrokeAlpha();

    int getStrokeColor();

    float getStrokeWidth();

    void setFillColor(int color);

    void setStrokeAlpha(int alpha);

    void setStrokeColor(int color);

    void setStrokeWidth(float width);
}
