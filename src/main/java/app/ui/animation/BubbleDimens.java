package app.ui.animation;

import com.bellalor.android.R;

/**
 * The pieces of the tooltip bubble frame (EdgeFrameDrawable): the vertical pieces for a bubble
 * above or below the anchor and the horizontal ones for a bubble beside it.
 */
final class BubbleDimens {
    /** Horizontal bottom piece. */
    static final int horizontalBottom = R.drawable.tooltip_edge_horizontal_bottom;
    /** Vertical top and bottom piece of a bubble aligned to the anchor's end. */
    static final int verticalEnd = R.drawable.tooltip_edge_vertical_end;
    /** Horizontal top piece. */
    static final int horizontalTop = R.drawable.tooltip_edge_horizontal_top;
    /** Vertical bottom piece. */
    static final int verticalBottom = R.drawable.tooltip_edge_vertical_bottom;
    /** Vertical left piece. */
    static final int verticalLeft = R.drawable.tooltip_edge_vertical_left;
    /** Horizontal left piece. */
    static final int horizontalLeft = R.drawable.tooltip_edge_horizontal_left;
    /** Vertical right piece. */
    static final int verticalRight = R.drawable.tooltip_edge_vertical_right;
    /** Horizontal right piece. */
    static final int horizontalRight = R.drawable.tooltip_edge_horizontal_right;
    /** Vertical right piece when the anchor runs past the right screen edge. */
    static final int verticalRightOverflow = R.drawable.tooltip_edge_vertical_right_overflow;
    /** Vertical top piece. */
    static final int verticalTop = R.drawable.tooltip_edge_vertical_top;
    /** Vertical top piece when the anchor runs past the right screen edge. */
    static final int verticalTopOverflow = R.drawable.tooltip_edge_vertical_top_overflow;

    private BubbleDimens() {
    }
}
