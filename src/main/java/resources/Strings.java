/*
 * Holds string resource ids for this package, each field named exactly after the R.string field it
 * copies, so renaming a resource breaks compilation here first.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class Strings {
    public static final int appName = R.string.appName;
    public static final int candidateRegAfterCallMessage = R.string.candidateRegAfterCallMessage;
    public static final int candidateRegAfterCloseMessage = R.string.candidateRegAfterCloseMessage;
    public static final int candidateRegAfterCloseTitle = R.string.candidateRegAfterCloseTitle;
    public static final int unavailableAccountMessage = R.string.unavailableAccountMessage;
    /**
     * Neutral and positive button texts are separate resources; no negative button text is among
     * these ids.
     */
    public static final int unavailableAccountNeutralButton = R.string.unavailableAccountNeutralButton;
    public static final int unavailableAccountPositiveButton = R.string.unavailableAccountPositiveButton;
    public static final int unavailableAccountTitle = R.string.unavailableAccountTitle;
}
