package res;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class AnimRes {
    public static final int shake = R.anim.shake;
}
