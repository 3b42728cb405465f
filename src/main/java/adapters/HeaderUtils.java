package adapters;

/**
 * Both checks ignore their argument and always return false.
 */
public final class HeaderUtils {

    public static boolean isHeaderHidden(BaseListAdapter.HeaderProvider headerProvider) {
        return false;
    }

    public static boolean isStickyDisabled(BaseListAdapter.HeaderProvider headerProvider) {
        return false;
    }
}
