package app.ui.animation;

// Android resource ids.
public final class AnimationResourceIdsFirst {
    public static final int firstResId;
    public static final int secondResId;

    static {
        // Kept as literals, so they must be changed by hand if resources are renumbered.
        firstResId = 2131100702;
        secondResId = 2131100711;
    }
}
