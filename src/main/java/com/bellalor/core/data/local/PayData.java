/*
 * Collects what a recruiter is paying for and turns it into the request bodies for bonus payment,
 * payment, order creation and card payment. Each request gets its action list from toActions,
 * which picks an action shape by each Item's action string. Totals come from getItemTotal, which
 * charges job packets and temporary views once and other items per count. PayData and Item travel
 * between screens as Parcelables and can be copied with clone.
 */
package com.bellalor.core.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellalor.core.data.remote.model.request.CardPaymentsRequest;
import com.bellalor.core.data.remote.model.request.CreateOrderRequest;
import com.bellalor.core.data.remote.model.request.PayDataRequest;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterBankCard;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Информация об оплате. Используется для запроса на оплату созданием ордера и платежом картой
 */
public class PayData implements Parcelable, Cloneable {
    /**
     * Товары и услуги
     */
    public List<Item> items;
    public boolean payWithBonus;
    /**
     * Анонимность
     */
    public boolean anonymous;
    /**
     * Любой комментарий, например промокод
     */
    public String comment;
    public int period;
    /**
     * Размер скидки
     */
    public long discount;
    /**
     * Срочность
     */
    public boolean urgent;
    /**
     * The job the order is for, as the balance lookups take it. Not carried through the Parcel.
     */
    public RecruiterBalance.JobInfo jobInfo;

    /**
     * One purchased product. action decides how it is priced and which request action it becomes,
     * and action must be non-null before isJobPacket or isContactView is called.
     */
    public static class Item implements Parcelable, Cloneable {

        public String action;
        public String id;
        /**
         * Цена, в копейках
         */
        public long price;
        /**
         * Локализованное имя
         */
        public String nameLocal;
        /**
         * Количество usages
         */
        public int count = 1;
        /**
         * FIAS id пакета
         */
        public String fiasId;
        /**
         * Лимиты
         */
        public Map<String, Integer> limits;

        public Item() {
        }

        @Override
        public Item clone() {
            try {
                return (Item) super.clone();
            } catch (CloneNotSupportedException e) {
                Logger2.logException(e);
                return null;
            }
        }

        public boolean isJobPacket() {
            return action.equals("job_packet");
        }

        public boolean isContactView() {
            return action.equals("contact_view");
        }

        /**
         * Converts kopecks to whole units, truncating: 1999 gives 19, and zero or negative prices
         * give 0.
         */
        public int getPricePoints() {
            return price <= 0 ? 0 : (int) (price / 100);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            if (action != null ? !action.equals(item.action) : item.action != null) return false;
            if (id != null ? !id.equals(item.id) : item.id != null) return false;
            if (fiasId != null ? !fiasId.equals(item.fiasId) : item.fiasId != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = action != null ? action.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            result = 31 * result + (fiasId != null ? fiasId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Item{");
            sb.append("action='").append(action).append('\'');
            sb.append(", id='").append(id).append('\'');
            sb.append(", price=").append(price);
            sb.append(", nameLocal='").append(nameLocal).append('\'');
            sb.append(", count=").append(count);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.action);
            dest.writeString(this.id);
            dest.writeString(this.fiasId);
            dest.writeLong(this.price);
            dest.writeString(this.nameLocal);
            dest.writeInt(this.count);
            dest.writeMap(this.limits);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Item(Parcel in) {
            this.action = in.readString();
            this.id = in.readString();
            this.fiasId = in.readString();
            this.price = in.readLong();
            this.nameLocal = in.readString();
            this.count = in.readInt();
            // A map is created before readMap fills it, so limits is never null after unparceling,
            // even when it was null before.
            this.limits = new HashMap<>();
            in.readMap(this.limits, Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /**
     * A null payData yields a request with no fields set. Otherwise it is marked to use the bonus
     * account.
     */
    public static PayDataRequest toBonusRequest(PayData payData, long total) {
        PayDataRequest payDataRequest = new PayDataRequest();
        if (payData != null) {
            payDataRequest.use_account = "bonus";
            payDataRequest.actions = toActions(payData);
            payDataRequest.price = total;
        }
        return payDataRequest;
    }

    public static PayDataRequest toPaymentRequest(PayData payData, long total) {
        PayDataRequest payDataRequest = new PayDataRequest();
        if (payData != null) {
            payDataRequest.actions = toActions(payData);
            payDataRequest.price = total;
            // comment is sent as the promo code id.
            payDataRequest.promo_code_id = payData.comment;
        }
        return payDataRequest;
    }

    /**
     * Returns an empty list for null or empty items. A job packet becomes a FIAS action with its
     * fiasId and limits, and a contact view becomes a user action with its id and count. Anything
     * else becomes a job action whose id is replaced by null when the purchase is anonymous.
     */
    public static ArrayList<PayDataRequest.Action> toActions(PayData payData) {
        ArrayList<PayDataRequest.Action> actions = new ArrayList<>();
        if (payData.items != null && !payData.items.isEmpty()) {
            for (Item el : payData.items) {
                actions.add(el.isJobPacket() ? PayDataRequest.newFiasAction(el.action, el.fiasId, el.limits)
                        : (el.isContactView() ? PayDataRequest.newUserAction(el.action, el.id, el.count)
                        : PayDataRequest.newJobAction(el.action, payData.anonymous ? null : el.id, el.count)));
            }
        }
        return actions;
    }

    public static CreateOrderRequest toCreateOrderRequest(final long bonusToAdd, PayData payData) {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        // Without payData the order only tops up the wallet, as a single fill-wallet action for
        // bonusToAdd.
        createOrderRequest.actions = payData == null ? new ArrayList<PayDataRequest.Action>(){{add(PayDataRequest.newFillWalletAction(bonusToAdd));}} : toActions(payData);
        if (payData != null) {
            createOrderRequest.promoCodeId = payData.comment;
        }
        return createOrderRequest;
    }

    public static Item createItem(String action, long price, int count, String fiasId, String nameLocal) {
        Item item = new Item();
        item.action = action;
        item.price = price;
        item.fiasId = fiasId;
        item.count = count;
        item.nameLocal = nameLocal;
        return item;
    }

    /**
     * count stays at its default of 1, and the given limits map is stored without copying.
     */
    public static Item createItemWithLimits(String action, long price, Map<String, Integer> limits, String fiasId, String nameLocal) {
        Item item = new Item();
        item.action = action;
        item.price = price;
        item.limits = limits;
        item.fiasId = fiasId;
        item.nameLocal = nameLocal;
        return item;
    }

    /**
     * count stays 1 and limits stays null, which the job action path in toActions does not use.
     */
    public static Item createItemWithId(String id, String action, long price, String fiasId, String nameLocal) {
        Item item = new Item();
        item.action = action;
        item.id = id;
        item.price = price;
        item.fiasId = fiasId;
        item.nameLocal = nameLocal;
        return item;
    }

    /**
     * amount is set even with no payData. noSelectedBind is true exactly when no card is given,
     * and then bindId stays unset.
     */
    public static CardPaymentsRequest toCardPaymentsRequest(long total, PayData payData, RecruiterBankCard bankCard, String orderId) {
        CardPaymentsRequest cardPaymentsRequest = new CardPaymentsRequest();
        cardPaymentsRequest.amount = total;
        if (payData != null) {
            cardPaymentsRequest.actions = toActions(payData);
            cardPaymentsRequest.promoCodeId = payData.comment;
        }
        if (bankCard != null) {
            cardPaymentsRequest.bindId = bankCard.bindId;
        }
        cardPaymentsRequest.noSelectedBind = bankCard == null;
        cardPaymentsRequest.orderId = orderId;
        return cardPaymentsRequest;
    }

    /**
     * Job packets and temporary views cost their price once, and other items cost price times
     * count. For price 5000 and count 3, a job packet gives 5000 and a job action gives 15000.
     */
    public static long getItemTotal(Item item) {
        return item.isJobPacket() || RecruiterVasPrices.isTemporaryView(item.action) ? item.price : item.price * item.count;
    }

    public PayData() {
    }

    /**
     * The items list is rebuilt with a cloned copy of each Item, so editing the clone's list or
     * items leaves the original alone. jobInfo is still shared.
     */
    @Override
    public PayData clone() {
        try {
            PayData clone = (PayData) super.clone();
            if (this.items != null) {
                clone.items = new ArrayList<>();
                for (Item item : this.items) {
                    clone.items.add(item.clone());
                }
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * items must be non-null, and an empty list gives 0. discount is not subtracted here.
     */
    public long getTotal() {
        long total = 0;
        for (Item item : items) {
            total += getItemTotal(item);
        }
        return total;
    }

    /**
     * Reads only the first item. An empty list gives "", while a first item with no fiasId gives
     * null.
     */
    public String getFiasId() {
        return items.isEmpty() ? "" : items.get(0).fiasId;
    }

    public String getId() {
        return items.isEmpty() ? "" : items.get(0).id;
    }

    /**
     * Returns the id of the first item that is not a contact view. Returns null when there is no
     * such item or items is null or empty.
     */
    public String getPayableId() {
        String payableId = null;
        if (items != null && !items.isEmpty()) {
            for (Item item : items) {
                if (!item.isContactView()) {
                    payableId = item.id;
                    break;
                }
            }
        }
        return payableId;
    }

    public boolean hasPayableId() {
        return !TextHelper.isEmpty2(getPayableId());
    }

    /**
     * Any job packet counts as multiple at once. Otherwise counts are summed: two items of count 1
     * give 2, which is true, and one item of count 1 gives false.
     */
    public boolean hasMultipleItems() {
        int count = 0;
        for (Item item : items) {
            if (item.isJobPacket()) {
                return true;
            } else {
                count += item.count;
            }
        }
        return count > 1;
    }

    public boolean isContactViewOnly() {
        // Unlike getPayableId, a null or empty items list is an error here, not a false result.
        if (items == null || items.isEmpty()) throw new IllegalStateException("items is null or empty");
        for (Item item : items)
            if (!item.isContactView()) return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.items);
        dest.writeByte(this.payWithBonus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeString(this.comment);
        dest.writeInt(this.period);
        dest.writeLong(this.discount);
        dest.writeByte(this.urgent ? (byte) 1 : (byte) 0);
    }

    protected PayData(Parcel in) {
        this.items = in.createTypedArrayList(Item.CREATOR);
        this.payWithBonus = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
        this.comment = in.readString();
        this.period = in.readInt();
        this.discount = in.readLong();
        this.urgent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PayData> CREATOR = new Parcelable.Creator<PayData>() {
        @Override
        public PayData createFromParcel(Parcel source) {
            return new PayData(source);
        }

        @Override
        public PayData[] newArray(int size) {
            return new PayData[size];
        }
    };
}
