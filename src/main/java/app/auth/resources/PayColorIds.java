package app.auth.resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class PayColorIds {
    public static final int first_layer_color = R.color.first_layer_color;
    public static final int outline_color = R.color.outline_color;
    public static final int second_layer_color = R.color.second_layer_color;
    public static final int third_layer_color = R.color.third_layer_color;
}
