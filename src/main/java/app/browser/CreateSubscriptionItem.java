package app.browser;

import app.api.OrderState;

/**
 * Paged item for a create-subscription result. The order id is the index, and the item is final
 * once the state is Confirmed.
 */
public final class CreateSubscriptionItem implements PagedItem {
    private final OrderState createResult;

    private final int index;

    private final boolean subscribed;

    public CreateSubscriptionItem(OrderState createSubscriptionResult) {
        this.createResult = createSubscriptionResult;
        this.index = createSubscriptionResult.getOrderId();
        this.subscribed = createSubscriptionResult instanceof OrderState.Confirmed;
    }

    @Override // app.browser.PagedItem
    public int getIndex() {
        return this.index;
    }

    @Override // app.browser.PagedItem
    public boolean isLast() {
        return this.subscribed;
    }

    public final OrderState getResult() {
        return this.createResult;
    }
}
