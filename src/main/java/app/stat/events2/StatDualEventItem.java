/*
 * Fieldless type usable as a coupon action item and as an indexed action-scheme item.
 */
package app.stat.events2;

import com.vk.stat.scheme.ActionScheme;
import com.vk.stat.scheme.CouponScheme;

public final class StatDualEventItem implements CouponScheme.CouponActionItem, ActionScheme.IndexedItem {
}
