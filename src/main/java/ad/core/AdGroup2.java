/*
 * Holds at most one AdFormat item and reports a count of 1 while an item is set, 0 otherwise.
 */
package ad.core;

public class AdGroup2 extends AdGroupBase {
    public AdFormat item;

    public static AdGroup2 create() {
        return new AdGroup2();
    }

    @Override
    public int getCount() {
        return this.item == null ? 0 : 1;
    }

    public void setItem(AdFormat item) {
        this.item = item;
    }

    public AdFormat getItem() {
        return item;
    }
}
