package items;

import listadapter.Item;

/** Receipt row: the order amount and the total to pay after bonuses. */
public final class ReceiptItem implements Item {
    private final int orderAmount;
    private final int totalAmount;

    public ReceiptItem(int orderAmount, int totalAmount) {
        this.orderAmount = orderAmount;
        this.totalAmount = totalAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    @Override
    public int getItemId() {
        return Item.DefaultImpls.getItemId(this);
    }
}
