/*
 * Groups small mode and alignment constants, numbered from zero, with two fixed arrays of
 * attribute identifiers holding three and two entries.
 */
package app.ui.ids;

public final class StyleableIds {
    public static final int modeStart = 0;

    public static final int modeCenter = 1;

    public static final int modeEnd = 2;

    public static final int alignStart = 0;

    public static final int alignCenter = 1;

    public static final int[] attrsPrimary = new int[]{2130969945, 2130969946, 2130969947};

    public static final int[] attrsSecondary = new int[]{2130970245, 2130970247};
}
