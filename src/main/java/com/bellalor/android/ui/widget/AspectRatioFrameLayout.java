/*
 * Frame layout that narrows its measured size to a stored width-to-height ratio and rotates the
 * first TextureView child to the stored video rotation. onMeasure keeps the normal measurement
 * when the ratio is unset, the mode is 3 or the mismatch is within one percent. Otherwise it
 * measures again at exact sizes picked by resizeMode.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;
    private int resizeMode;
    private Matrix transformMatrix;
    private int videoRotation;
    private boolean drawingReady;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        transformMatrix = new Matrix();
        // Mode 0 falls to the default branch in onMeasure, which shrinks whichever side is too
        // large for the ratio.
        resizeMode = 0;
    }

    public void setDrawingReady(boolean drawingWasReady) {
        if (drawingReady != drawingWasReady) {
            drawingReady = drawingWasReady;
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setResizeMode(int resizeMode) {
        // Layout is requested only on a real change, so repeated calls with the same mode do not
        // trigger measuring.
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (resizeMode == 3 || aspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // This is positive when the target ratio is wider than the view and negative when it is
        // narrower. Example: a 1000x1000 view with ratio 1.778 gives 0.778, so the default branch
        // sets the height to 562.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= 0.01f) {
            return;
        }
        switch (resizeMode) {
            case 1:
                height = (int) (width / aspectRatio);
                break;
            case 2:
                width = (int) (height * aspectRatio);
                break;
            default:
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }
        // Measuring again with EXACTLY specs forces the frame and its children to the corrected
        // size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            if (child instanceof TextureView) {
                transformMatrix.reset();
                // The pivot and the scale use getWidth and getHeight, which give the size from the
                // latest layout, not the width and height just computed.
                int childTransformCurrentPosX = getWidth() / 2;
                int childTransformCurrentPosY = getHeight() / 2;
                transformMatrix.postRotate(videoRotation, childTransformCurrentPosX, childTransformCurrentPosY);
                // For quarter turns x is scaled by width over height and y by height over width. A
                // 1000x562 frame gives 1.779 and 0.562.
                if (videoRotation == 90 || videoRotation == 270) {
                    float childTransformScaleY = (float) getHeight() / getWidth();
                    transformMatrix.postScale(1 / childTransformScaleY, childTransformScaleY, childTransformCurrentPosX, childTransformCurrentPosY);
                }
                ((TextureView) child).setTransform(transformMatrix);
                // Only the first TextureView child receives the transform.
                break;
            }
        }
    }
}
