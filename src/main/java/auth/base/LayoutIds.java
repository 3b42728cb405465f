package auth.base;

/**
 * Layout resource ids kept as literal int constants.
 */
public final class LayoutIds {
    public static final int checkoutLayout = 2130903054;
    public static final int checkoutItemLayout = 2130903055;
    public static final int checkoutFooterLayout = 2130903056;
}
