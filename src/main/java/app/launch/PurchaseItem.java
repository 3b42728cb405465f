/*
 * Holds one purchasable item: its order id, status, photo, name, description, price, currency and
 * the user's balance, plus the auto-buy flags, a confirm hash and an already-paid marker. All
 * fields are final and are set once by either constructor. The JSON constructor reads an object
 * field by field and hands the values to the main constructor, so both paths give the same shape
 * of object. Only getters follow, so an instance does not change after it is built.
 */
package app.launch;

import com.vk.superapp.api.dto.app.SubscriptionStatus;
import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebPhoto;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseItem {
    private final int balance;
    @Nullable
    private final String confirmHash;
    private final boolean autoBuyChecked;
    private final boolean autoBuyCheckboxVisible;
    private final boolean autoBuyEnabled;
    private final int orderId;
    @Nullable
    private final WebPhoto photo;
    private final int price;
    @Nullable
    private final String name;
    @NotNull
    private final SubscriptionStatus status;
    @Nullable
    private final String description;
    @Nullable
    private final String currency;
    private final boolean alreadyPaid;

    /**
     * The checks reject a null itemId or status before any field is assigned. itemId is checked,
     * but the class has no field or getter for it.
     */
    public PurchaseItem(int orderId, @NotNull String itemId, @NotNull SubscriptionStatus status, @Nullable WebPhoto photo, @Nullable String name, int balance, int price, boolean autoBuyEnabled, boolean autoBuyCheckboxVisible, boolean autoBuyChecked, @Nullable String confirmHash, @Nullable String description, @Nullable String currency, boolean alreadyPaid) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.orderId = orderId;
        this.status = status;
        this.photo = photo;
        this.name = name;
        this.balance = balance;
        this.price = price;
        this.autoBuyEnabled = autoBuyEnabled;
        this.autoBuyCheckboxVisible = autoBuyCheckboxVisible;
        this.autoBuyChecked = autoBuyChecked;
        this.confirmHash = confirmHash;
        this.description = description;
        this.currency = currency;
        this.alreadyPaid = alreadyPaid;
    }

    public final int getBalance() {
        return this.balance;
    }

    @Nullable
    public final String getConfirmHash() {
        return this.confirmHash;
    }

    @Nullable
    public final WebPhoto getPhoto() {
        return this.photo;
    }

    public final int getOrderId() {
        return this.orderId;
    }

    public final int getPrice() {
        return this.price;
    }

    @NotNull
    public final SubscriptionStatus getStatus() {
        return this.status;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final boolean isAutoBuyCheckboxVisible() {
        return this.autoBuyCheckboxVisible;
    }

    public final boolean isAutoBuyChecked() {
        return this.autoBuyChecked;
    }

    /**
     * Auto-buy state is kept in three separate booleans: whether the feature is on, whether its
     * checkbox is shown, and whether that checkbox is ticked.
     */
    public final boolean isAutoBuyEnabled() {
        return this.autoBuyEnabled;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getCurrency() {
        return this.currency;
    }

    public final boolean isAlreadyPaid() {
        return this.alreadyPaid;
    }

    /**
     * order_id, item_id and status are read with getInt and getString, so a missing key throws
     * JSONException. The other keys are optional: images gives a null photo when absent, optString
     * gives "" rather than null, and optInt gives 0. is_auto_buy_checked defaults to true, while
     * the other booleans default to false. For example, {"order_id":5,"item_id":"x","status":…}
     * yields balance 0, price 0, name "", autoBuyChecked true and alreadyPaid false.
     */
    public PurchaseItem(@NotNull JSONObject jsonObject) throws JSONException {
        this(
                jsonObject.getInt("order_id"),
                jsonObject.getString("item_id"),
                SubscriptionStatus.Companion.fromString(jsonObject.getString("status")),
                jsonObject.optJSONArray("images") != null ?
                        new WebPhoto(WebImage.CREATOR.fromJsonArray(jsonObject.optJSONArray("images"))) : null,
                jsonObject.optString("name"),
                jsonObject.optInt("balance"),
                jsonObject.optInt("price"),
                jsonObject.optBoolean("is_auto_buy_enabled", false),
                jsonObject.optBoolean("is_auto_buy_checkbox_visible", false),
                jsonObject.optBoolean("is_auto_buy_checked", true),
                jsonObject.optString("confirm_hash"),
                jsonObject.optString("description"),
                jsonObject.optString("currency"),
                jsonObject.optBoolean("is_already_paid", false)
        );
    }
}
