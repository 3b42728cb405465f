/*
 * Wraps a PurchaseItem as a PagedItem for PagedLoader polling. The order id serves as the index.
 * The item counts as last once its status is LOADED, which lets hasNext stop the polling.
 */
package app.browser;

import app.launch.PurchaseItem;

import com.vk.superapp.api.dto.app.SubscriptionStatus;

public final class OrderInfoItem implements PagedItem {
    private final PurchaseItem orderInfo;
    private final int itemIndex;
    private final boolean loaded;

    public OrderInfoItem(PurchaseItem webOrderInfo) {
        this.orderInfo = webOrderInfo;
        this.itemIndex = webOrderInfo.getOrderId();
        this.loaded = webOrderInfo.getStatus() == SubscriptionStatus.LOADED;
    }

    @Override // app.browser.PagedItem
    public int getIndex() {
        return this.itemIndex;
    }

    @Override // app.browser.PagedItem
    public boolean isLast() {
        return this.loaded;
    }

    public final PurchaseItem getOrder() {
        return this.orderInfo;
    }
}
