/*
 * Sorts incoming ad items into four collections by runtime type: timed items and banners each get
 * their own collection, priority items go into a list kept in descending priority order, and
 * everything else goes into a plain set. merge folds another container in and can scale the
 * percentages of its timed and priority items. The getters return copies of the collections, but
 * the items in them are the same objects.
 */
package ad.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdContainer {

    public final Set<AdItem> items = new HashSet<>();
    public final Set<TimedAdItem> timedItems = new HashSet<>();
    /**
     * Kept ordered from highest to lowest priority, because the binary search in add depends on
     * that order.
     */
    public final List<PriorityAdItem> sortedItems = new ArrayList<>();
    public final List<AdBanner> banners = new ArrayList<>();
    /**
     * The arguments are swapped so that higher priorities sort first; priorities within the
     * FloatComparator tolerance count as equal.
     */
    public final Comparator<PriorityAdItem> priorityComparator = (lhs, rhs) -> FloatComparator.compare(rhs.getPriority(), lhs.getPriority());

    public AdContainer() {
    }

    public static AdContainer create() {
        return new AdContainer();
    }

    public ArrayList<AdBanner> getBanners() {
        return new ArrayList<>(banners);
    }

    public ArrayList<AdItem> findItemsByType(String type) {

        ArrayList<AdItem> result = new ArrayList<>();

        for (AdItem item : items) {
            if (type.equals(item.getType())) {
                result.add(item);
            }
        }

        return result;
    }

    public void addTimedItems(ArrayList<TimedAdItem> timedItems) {
        this.timedItems.addAll(timedItems);
    }

    public void addAll(List<AdItem> items) {
        for (AdItem item : items) {
            this.add(item);
        }
    }

    public void add(AdItem item) {
        // The checks run in this order, so an item that matches more than one type lands only in
        // the first matching collection.
        if (item instanceof TimedAdItem) {
            timedItems.add((TimedAdItem) item);
        } else if (item instanceof PriorityAdItem) {
            PriorityAdItem pItem = (PriorityAdItem) item;
            // For priorities [5, 3, 1] and a new 4, the search misses and returns -2, which gives
            // index 1 and the list [5, 4, 3, 1]; on an equal priority the new item goes in at the
            // matched index, ahead of that item.
            int index = Collections.binarySearch(sortedItems, pItem, priorityComparator);
            if (index < 0) {
                index = -index - 1;
            }
            sortedItems.add(index, pItem);
        } else if (item instanceof AdBanner) {
            banners.add((AdBanner) item);
        } else {
            items.add(item);
        }
    }

    public void merge(AdContainer container, float percent) {
        items.addAll(container.getItems());
        banners.addAll(container.getBanners());
        // With a zero or negative percent, timed items are copied as they are and priority items
        // are re-inserted one by one so the priority order holds.
        if (percent <= 0) {
            timedItems.addAll(container.getTimedItems());
            for (PriorityAdItem i : container.getSortedItems()) {
                add(i);
            }
        } else {
            for (TimedAdItem i : container.getTimedItems()) {
                float p = i.getPercent();
                // A positive percent scales each non-negative item percent in place, so 50 merged
                // at 40 becomes 20, and resets the offset to -1.
                if (p >= 0) {
                    i.setPercent(p * percent / 100);
                    i.setOffset(-1);
                }
                add(i);
            }

            for (PriorityAdItem i : container.getSortedItems()) {
                float p = i.getPercent();
                if (p >= 0) {
                    i.setPercent(p * percent / 100);
                    i.setOffset(-1);
                }
                add(i);
            }
        }
    }

    public ArrayList<PriorityAdItem> getSortedItems() {
        return new ArrayList<>(sortedItems);
    }

    public Set<TimedAdItem> getTimedItems() {
        return new HashSet<>(timedItems);
    }

    public Set<AdItem> getItems() {
        return new HashSet<>(items);
    }

}
