package superapp.scopes;

/**
 * Who sees the user's birth date, as the account's bdate_visibility setting says: 1 all of it, 2 day
 * and month only, 0 none.
 */
public enum BdateVisibility {
    HIDE(0),
    SHOW(1),
    HIDE_YEAR(2);

    private final int value;

    BdateVisibility(int value) {
        this.value = value;
    }

    /** Null for a missing or unknown value. */
    public static BdateVisibility fromValue(Integer value) {
        for (BdateVisibility visibility : values()) {
            if (value != null && visibility.value == value) {
                return visibility;
            }
        }
        return null;
    }
}
