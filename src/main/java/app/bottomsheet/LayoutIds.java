/*
 * Two public int constants named as layout resource ids, with no logic.
 */
package app.bottomsheet;

public final class LayoutIds {
    public static final int layoutPrimary = 2130903046;
    public static final int layoutSecondary = 2130903052;
}
