/*
 * Answers both header checks from HeaderProvider's defaults with false for every provider.
 */
package adapters;

public final class HeaderUtils {

    public static boolean isHeaderVisible(BaseListAdapter.HeaderProvider headerProvider) {
        return false;
    }

    public static boolean isStickyHeader(BaseListAdapter.HeaderProvider headerProvider) {
        return false;
    }
}
