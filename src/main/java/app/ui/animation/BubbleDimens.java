package app.ui.animation;

import com.bellalor.android.R;

/**
 * The pieces of the tooltip bubble frame (EdgeFrameDrawable): the vertical pieces for a bubble
 * above or below the anchor and the horizontal ones for a bubble beside it.
 */
final class BubbleDimens {
    /** Horizontal bottom piece. */
    static final int a = R.drawable.tooltip_edge_horizontal_bottom;
    /** Vertical top and bottom piece of a bubble aligned to the anchor's end. */
    static final int b = R.drawable.tooltip_edge_vertical_end;
    /** Horizontal top piece. */
    static final int c = R.drawable.tooltip_edge_horizontal_top;
    /** Vertical bottom piece. */
    static final int d = R.drawable.tooltip_edge_vertical_bottom;
    /** Vertical left piece. */
    static final int e = R.drawable.tooltip_edge_vertical_left;
    /** Horizontal left piece. */
    static final int f = R.drawable.tooltip_edge_horizontal_left;
    /** Vertical right piece. */
    static final int g = R.drawable.tooltip_edge_vertical_right;
    /** Horizontal right piece. */
    static final int h = R.drawable.tooltip_edge_horizontal_right;
    /** Vertical right piece when the anchor runs past the right screen edge. */
    static final int i = R.drawable.tooltip_edge_vertical_right_overflow;
    /** Vertical top piece. */
    static final int j = R.drawable.tooltip_edge_vertical_top;
    /** Vertical top piece when the anchor runs past the right screen edge. */
    static final int k = R.drawable.tooltip_edge_vertical_top_overflow;

    private BubbleDimens() {
    }
}
