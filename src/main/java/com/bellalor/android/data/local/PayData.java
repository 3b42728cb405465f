/*
 * Holds a basket of priced items that travels between Android components as a Parcelable and
 * becomes the request body for paying from balance, from bonus or by bank card. toActions maps
 * every Item to a PayDataRequest action, and the three to*Request methods wrap that list with
 * balance, reference or card fields. getTotal adds up itemTotal per item, and clone copies the
 * list and each Item.
 */
package com.bellalor.android.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellalor.android.data.remote.model.request.CardPaymentsRequest;
import com.bellalor.android.data.remote.model.request.PayDataRequest;
import com.bellalor.android.data.remote.model.response.RecruiterBankCard;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayData implements Parcelable, Cloneable {
    /**
     * May be null: toActions, clone, getFirstPaidId and allContactViews handle that, but getTotal,
     * getFirstName, getFirstId and hasMultipleUnits need a list.
     */
    public List<Item> items;
    public boolean hasBonus;
    /**
     * When true, toActions sends a null id for items that are neither job packets nor contact
     * views; contact views still send theirs.
     */
    public boolean anonymous;
    public String reference;
    public int count;
    public long amount;

    // сумма равна сумме всех item
    public static class Item implements Parcelable, Cloneable {
        public String action;
        public String id;
        public long price;
        public String name;
        public String localName;
        /**
         * Defaults to 1; job packets ignore it in toActions, itemTotal and hasMultipleUnits.
         */
        public int count = 1;
        /**
         * Sent only for job packets; unparcelling always assigns a fresh HashMap before filling
         * it.
         */
        public Map<String, Integer> optionCounts;

        /**
         * A null action throws NullPointerException here and in isContactView, and so in toActions
         * and itemTotal.
         */
        public boolean isJobPacket() {
            return action.equals("job_packet");
        }

        public boolean isContactView() {
            return action.equals("contact_view");
        }

        /**
         * Truncating division: 2599 gives 25 units, and any non-positive price gives 0.
         */
        public int getUnits() {
            return price > 0 ? (int) (price / 100) : 0;
        }

        @Override
        public Item clone() {
            Item item = null;
            try {
                // Shallow: the copy shares the optionCounts map with the source. Logs and returns
                // null on the checked exception.
                item = (Item) super.clone();
            } catch (CloneNotSupportedException e) {
                ErrorLogger.e(e);
            }
            return item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Item item = (Item) o;

            // Only action, id and name count, matching hashCode; items differing only in price or
            // count are equal.
            if (action != null ? !action.equals(item.action) : item.action != null) return false;
            if (id != null ? !id.equals(item.id) : item.id != null) return false;
            return !(name != null ? !name.equals(item.name) : item.name != null);

        }

        @Override
        public int hashCode() {
            int result = action != null ? action.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "action='" + action + '\'' +
                    ", id='" + id + '\'' +
                    ", price=" + price +
                    ", nameLocal='" + localName + '\'' +
                    ", count=" + count +
                    '}';
        }

        public Item() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor, which reads values back by position.
            dest.writeString(this.action);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeLong(this.price);
            dest.writeString(this.localName);
            dest.writeInt(this.count);
            dest.writeMap(this.optionCounts);
        }

        protected Item(Parcel in) {
            this.action = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.price = in.readLong();
            this.localName = in.readString();
            this.count = in.readInt();
            this.optionCounts = new HashMap<>();
            in.readMap(this.optionCounts, Integer.class.getClassLoader());
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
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

    public PayData() {

    }

    /**
     * Null payData gives an empty request without the bonus money type; no reference is sent.
     */
    public static PayDataRequest toBonusRequest(PayData payData, long myBalance) {
        PayDataRequest payDataRequest = new PayDataRequest();
        if (payData != null) {
            payDataRequest.moneyType = "bonus";
            payDataRequest.actions = toActions(payData);
            payDataRequest.balance = myBalance;
        }
        return payDataRequest;
    }

    /**
     * Leaves moneyType unset and adds the reference.
     */
    public static PayDataRequest toPayRequest(PayData payData, long myBalance) {
        PayDataRequest payDataRequest = new PayDataRequest();
        if (payData != null) {
            payDataRequest.actions = toActions(payData);
            payDataRequest.balance = myBalance;
            payDataRequest.reference = payData.reference;
        }
        return payDataRequest;
    }

    /**
     * payData must be non-null. A job packet sends action, name and optionCounts; a contact view
     * sends action, id and count; other items send action, count and the id, or null in its place
     * when anonymous is set. A null or empty items list yields an empty list.
     */
    public static ArrayList<PayDataRequest.Action> toActions(PayData payData) {
        ArrayList<PayDataRequest.Action> arr = new ArrayList<>();
        if (payData.items != null && !payData.items.isEmpty()) {
            for (Item item : payData.items) {
                arr.add(item.isJobPacket() ? PayDataRequest.createJobPacketAction(item.action, item.name, item.optionCounts) :
                        item.isContactView() ?
                                PayDataRequest.createContactViewAction(item.action, item.id, item.count) :
                                PayDataRequest.createAction(item.action, payData.anonymous ? null : item.id, item.count));
            }
        }
        return arr;
    }

    public static Item createItem(String action, long price, int count, String name, String localName) {
        Item item = new Item();
        item.action = action;
        item.price = price;
        item.name = name;
        item.count = count;
        item.localName = localName;
        return item;
    }

    public static Item createItemWithOptions(String action, long price, Map<String, Integer> optionCounts, String name, String localName) {
        Item item = new Item();
        item.action = action;
        item.price = price;
        item.optionCounts = optionCounts;
        item.name = name;
        item.localName = localName;
        return item;
    }

    public static Item createItemWithId(String id, String action, long price, String name, String localName) {
        Item item = new Item();
        item.action = action;
        item.id = id;
        item.price = price;
        item.name = name;
        item.localName = localName;
        return item;
    }

    /**
     * amount comes from the argument, not payData.amount; newCard is true exactly when bankCard is
     * null, and cardId is then left unset.
     */
    public static CardPaymentsRequest toCardPaymentsRequest(long amount, PayData payData, RecruiterBankCard bankCard) {
        CardPaymentsRequest cardPaymentsRequest = new CardPaymentsRequest();
        cardPaymentsRequest.amount = amount;
        if (payData != null) {
            cardPaymentsRequest.actions = toActions(payData);
            cardPaymentsRequest.reference = payData.reference;
        }
        if(bankCard != null)
            cardPaymentsRequest.cardId = bankCard.id;
        cardPaymentsRequest.newCard = bankCard == null;

        return cardPaymentsRequest;
    }

    /**
     * Price 500 with count 3 totals 500 for a job packet or an action
     * RecruiterVasPrices.isFixedPrice accepts, and 1500 otherwise.
     */
    public static long itemTotal(Item item) {
        if(item.isJobPacket() || RecruiterVasPrices.isFixedPrice(item.action))
            return item.price;

        return item.price * item.count;
    }

    @Override
    public PayData clone() {
        // A null list stays null in the copy; logs and returns null on the checked exception.
        PayData payData = null;
        try {
            payData = (PayData) super.clone();
            if(this.items != null) {
                payData.items = new ArrayList<>();
                for (Item item : items) {
                    payData.items.add(item.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            ErrorLogger.e(e);
            return null;
        }
        return payData;
    }

    /**
     * Sums in a long, so an empty list totals 0.
     */
    public long getTotal() {
        long total = 0;
        for (Item item : items) {
            total += itemTotal(item);
        }
        return total;
    }

    /**
     * An empty list gives the empty string; otherwise the first item's name, which may be null.
     */
    public String getFirstName() {
        return items.isEmpty() ? "" : items.get(0).name;
    }

    public String getFirstId() {
        return items.isEmpty() ? "" : items.get(0).id;
    }

    /**
     * Takes the id of the first item that is not a contact view, even a null one, without looking
     * further: [contact view, item with id 7] gives 7. Null when there is no such item.
     */
    public String getFirstPaidId() {
        if (items == null || items.isEmpty()) return null;
        for (Item item : items) {
            if(!item.isContactView())
                return item.id;
        }
        return null;
    }

    /**
     * Looks only at the id getFirstPaidId picks, never at a later item's.
     */
    public boolean hasPaidId() {
        return !StringUtils.isEmpty(getFirstPaidId());
    }

    /**
     * Any job packet gives true at once; otherwise counts are summed, so two items of count 1 give
     * true and one gives false.
     */
    public boolean hasMultipleUnits() {
        int c = 0;
        for (Item item : items) {
            if(item.isJobPacket())
                return true;
            c += item.count;
        }
        return c > 1;
    }

    /**
     * A null or empty list throws IllegalStateException rather than returning a default.
     */
    public boolean allContactViews() {
        if(items == null || items.isEmpty())
            throw new IllegalStateException("items is null or empty");
        for (Item item : items) {
            if(!item.isContactView())
                return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; booleans go as one byte each.
        dest.writeTypedList(this.items);
        dest.writeByte(this.hasBonus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeString(this.reference);
        dest.writeInt(this.count);
        dest.writeLong(this.amount);
    }

    protected PayData(Parcel in) {
        this.items = in.createTypedArrayList(Item.CREATOR);
        this.hasBonus = in.readByte() != 0;
        this.anonymous = in.readByte() != 0;
        this.reference = in.readString();
        this.count = in.readInt();
        this.amount = in.readLong();
    }

    public static final Creator<PayData> CREATOR = new Creator<PayData>() {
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
