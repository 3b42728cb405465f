/*
 * Opaque-black RoundRectDrawable that always reports opacity 0; RippleDrawableFactory uses it as a
 * ripple mask.
 */
package ui;

final class TransparentRoundRectDrawable extends RoundRectDrawable {
    TransparentRoundRectDrawable(int cornerRadiusInPixels) {
        super(-16777216, cornerRadiusInPixels);
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
