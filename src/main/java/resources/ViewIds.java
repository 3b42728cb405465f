/*
 * Gathers R.id view ids for this package, each named after the R.id field it copies; an id finds a
 * view only within a layout that declares it.
 */
package resources;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class ViewIds {
    public static final int amountText = R.id.amountText;
    public static final int buttonLabel = R.id.buttonLabel;
    public static final int cardForm = R.id.cardForm;
    public static final int cardSelectorField = R.id.cardSelectorField;
    public static final int changeMethod = R.id.changeMethod;
    public static final int methodIcon = R.id.methodIcon;
    public static final int methodTitle = R.id.methodTitle;
    public static final int orderAmount = R.id.orderAmount;
    public static final int orderDescription = R.id.orderDescription;
    /**
     * termsCheckbox is a view id like the rest; the checked state is read from the view found with
     * it, not from this int.
     */
    public static final int termsCheckbox = R.id.termsCheckbox;
}
