/*
 * Builds a screen where a recruiter picks quantities of paid services and pays for them, with two
 * modes switched by tabs: mode 0 is a per-service count constructor with a running total, and mode
 * 1 offers contact-database access. Selected step indexes live in VasCountStore, keyed by service
 * type. Each change writes the store, rebinds that item and calls updateTotals, which recomputes
 * basePrice, contactsPrice and finalPrice from the loaded prices and the chosen promo code.
 * Network replies go to callback objects built with this activity, and the public on... and
 * bind... methods consume those replies. Payments are launched with request code 12000, and coupon
 * choice returns on 12001.
 */
package com.bellalor.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.api.request.ApiRequest;
import com.bellalor.android.common.actions.AuthActions;
import com.bellalor.android.common.actions.ContactsDbActions;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.ItemList;
import com.bellalor.android.data.local.VasCountStore;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.ui.listener.CountChangeListener;
import com.bellalor.android.ui.view.ContactsDbItemView;
import com.bellalor.android.ui.widget.BackButtonListener;
import com.bellalor.android.ui.widget.DrawShadowLinearLayout;
import com.bellalor.android.ui.widget.InfoBottomSheetDialog;
import com.bellalor.android.ui.widget.TooltipHandle;
import com.bellalor.android.util.FontUtils;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsLogger;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that onClick can dispatch the bundle container and buy button
 * by view id. Binding methods read the prices field, so they must run only after a response has
 * stored it.
 */
public class RecruiterVasConstructorActivity extends BaseActivity2 implements View.OnClickListener {

    protected Toolbar toolbar;
    protected TabLayout tabLayout;
    protected LinearLayout itemsContainer;
    protected TextView totalPriceTextView;
    protected Button buyButton;
    protected CoordinatorLayout rootLayout;
    protected TextView minPriceTextView;
    protected TextView notEnoughTextView;
    protected DrawShadowLinearLayout bundleEmptyContainer;
    protected DrawShadowLinearLayout bundleNotEmptyContainer;
    /**
     * Latest RecruiterVasPrices from any response. updateTotals returns early while it is null,
     * but the bind methods dereference it directly.
     */
    RecruiterVasPrices prices;
    /**
     * Sum of step prices for all valid selections before any promo discount; recomputed from zero
     * on each updateTotals call.
     */
    long basePrice;
    /**
     * Sum of single price times count for selected types that have a single price. It decides
     * which bundle container is shown and whether buying is allowed in onBuyPricesLoaded.
     */
    long contactsPrice;
    /**
     * Coupons loaded by onPromoCodesLoaded; copied into the chooser intent when the coupon card is
     * tapped.
     */
    List<RecruiterPromoCodes.PromoCode> promoCodes;
    boolean hasPromoCodes;
    /**
     * Coupon returned by the chooser activity, or null. When set, it discounts finalPrice and its
     * id and discount go into every payment request.
     */
    RecruiterPromoCodes.PromoCode promoCode;
    /**
     * Tooltip anchored on the second tab; kept so any touch or a mode-1 reload can dismiss it.
     */
    TooltipHandle tooltip;
    /**
     * Passed unchanged as the fourth argument of every ItemList.createItem call in this class.
     */
    String zeroUuid = "00000000-0000-0000-0000-000000000000";
    /**
     * Shared request handle used by the mode-0 price, status, access-info, bundle and buy
     * requests. Basket and buy-price requests use App.getRequests() handles instead.
     */
    ApiRequest request = App.getRequests().createRequest(null);
    /**
     * basePrice after the promo discount; stays equal to basePrice when no coupon is set.
     */
    long finalPrice = 0;
    /**
     * Elevate variant shown when the store reports no selected elevate type. It is changed by the
     * 1d/3d/plus toggles in bindVasItem.
     */
    String elevateType = "job_elevate_3d";

    /**
     * 0 for the package constructor, 1 for the contacts-database tab; initial value comes from
     * EXTRA_MODE.
     */
    int mode = 0;

    /**
     * Registered in onCreate and removed in onDestroy; any touch reported through it closes the
     * tooltip.
     */
    BaseActivity2.TouchListener activityListener = new BaseActivity2.TouchListener() {
        @Override
        public View getTouchView() {
            return null;
        }

        @Override
        public void onTouch(View view, MotionEvent event) {
            dismissTooltip();
        }
    };

    /**
     * Re-requests data for the current mode. Modes other than 0 and 1 send nothing.
     */
    private void reloadPrices() {
        if (mode == 0) {
            sendRequest(null, new VasPricesCallback(this), request, true, true, null, false, false, null);
        } else if (mode == 1) {
            // Mode 1 hides both bundle-price containers up front, since the totals bar belongs to
            // the constructor tab.
            dismissTooltip();
            bundleEmptyContainer.setVisibility(View.GONE);
            bundleNotEmptyContainer.setVisibility(View.GONE);
            sendRequest(null, new BasketPricesCallback(this), App.getRequests().basketRequest, true, true, null, true, false, null);
        }
    }

    /**
     * Nulls the field after dismissing so repeated calls, such as one per touch, do nothing.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * Goes through createIntent so that the open-screen analytics event is logged before launch.
     */
    public static void startWithMode(BaseActivity2 activity, int mode, String where, String item) {
        activity.startActivity(createIntent(activity, mode, where, item));
    }

    /**
     * Recomputes the three price fields from VasCountStore and prices, then renders the total and
     * the buy-or-warning state. For example, keys "1","5","10" with stored step 1 select count
     * "5": basePrice adds getPriceForCount(5), and contactsPrice adds singlePrice*5 when a single
     * price exists.
     */
    private void updateTotals() {
        // Reset before the null check so a missing prices object leaves all totals at zero rather
        // than stale.
        finalPrice = 0;
        contactsPrice = 0;
        basePrice = 0;
        if (prices == null) {
            return;
        }
        HashMap<String, Long> singlePrices = prices.getSinglePrices();
        for (Map.Entry<String, Integer> entry : VasCountStore.getCounts().entrySet()) {
            String type = entry.getKey();
            LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = prices.getSteps(type);
            Integer step = entry.getValue();
            // Skips unselected (-1 or below), unknown or out-of-range steps, so a step index saved
            // against an older, shorter step table cannot throw.
            if (step == null ||
                    steps == null ||
                    step.intValue() >= steps.size() ||
                    step < 0) {
                continue;
            }
            // Steps are a LinkedHashMap, so the stored index picks a count key by insertion order.
            // The key string is also the unit count.
            String count = (String) steps.keySet().toArray()[step];
            RecruiterVasPrices.VasPrices.Step stepObject = steps.get(count);
            basePrice += stepObject.getPriceForCount(Integer.valueOf(count));
            if (singlePrices.get(type) != null && Integer.valueOf(count) > 0) {
                contactsPrice += singlePrices.get(type) * Integer.valueOf(count);
            }
        }
        SpannableBuilder sb = SpannableBuilder.create();
        finalPrice = basePrice;
        // With a coupon, a "promo" line with a percentage badge and the saved amount (basePrice -
        // finalPrice) is placed above the total line.
        if (promoCode != null) {
            finalPrice = RecruiterVasPrices.applyDiscount(promoCode.discount, finalPrice);
            sb.append(App.getContext().getString(R.string.promo), false, 12, 0);
            sb.append(" ", false, 12, 0);
            sb.appendBadge(this, promoCode.discount + "%", 12, ContextCompat.getColor(this, R.color.orange7), ContextCompat.getColor(this, R.color.black_text), ViewUtils.dp(8), ViewUtils.dp(5), ViewUtils.dp(1), ViewUtils.dp(5), ViewUtils.dp(1));
            sb.append(" ", false, 12, 0);
            sb.append(String.format(App.getContext().getString(R.string.price), StringUtils.formatPriceDiff(basePrice - finalPrice, true)), false, 12, 0);
            sb.append("\n", false, 14, 0);
        }
        sb.append(App.getContext().getString(R.string.total), false, 14, 0);
        sb.append(" ", false, 14, 0);
        sb.append(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(finalPrice)), true, 14, 0);
        totalPriceTextView.setText(sb.build());
        // The empty-bundle hint hides only when something with a single price is chosen and a
        // positive minimum exists. The not-empty container depends on contactsPrice alone.
        bundleEmptyContainer.setVisibility(contactsPrice > 0 && prices.minSumForBundle > 0 ? View.GONE : View.VISIBLE);
        bundleNotEmptyContainer.setVisibility(contactsPrice > 0 ? View.VISIBLE : View.GONE);
        minPriceTextView.setText(String.format(App.getContext().getString(R.string.min_price), StringUtils.formatPrice(prices.minSumForBundle)));
        // Minimum purchase is checked against the discounted total. For example, minimum 1000 and
        // finalPrice 700 hide the buy button and show the 300 shortfall.
        if (prices.minSumForBundle > finalPrice) {
            buyButton.setVisibility(View.GONE);
            notEnoughTextView.setVisibility(View.VISIBLE);
            notEnoughTextView.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            notEnoughTextView.setText(String.format(App.getContext().getString(R.string.not_enough_to_min_purchase), StringUtils.formatPrice((prices.minSumForBundle - finalPrice))));
        } else if (promoCode != null && (promoCode.minSum > basePrice || promoCode.maxSum < basePrice)) {
            buyButton.setVisibility(View.GONE);
            notEnoughTextView.setVisibility(View.VISIBLE);
            notEnoughTextView.setTextColor(ContextCompat.getColor(this, R.color.pink_text));
            notEnoughTextView.setText(promoCode.minSum > basePrice
                    ? String.format(App.getContext().getString(R.string.increase_amount_to_apply_coupon), StringUtils.formatPrice(promoCode.minSum - basePrice))
                    : String.format(App.getContext().getString(R.string.decrease_amount_to_apply_coupon), StringUtils.formatPrice(basePrice - promoCode.maxSum))
            );
        } else {
            buyButton.setVisibility(View.VISIBLE);
            notEnoughTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one service row for the given type and wires its count controls. Returns without
     * binding anything when prices has no entry for the type, leaving the inflated row blank.
     */
    private void bindVasItem(View view, String type) {
        RecruiterVasPrices.VasPrices vasPrices = prices.getVasPrice(type);
        if (vasPrices == null) {
            return;
        }
        String title = vasPrices.shortTitle;
        TextView vasName = view.findViewById(R.id.vas_name_text_view);
        TextView vasDesc = view.findViewById(R.id.desc_textView);
        TextView oldPriceTextView = view.findViewById(R.id.discount_textView);
        TextView newPriceTextView = view.findViewById(R.id.price_textView);
        TextView countTextView = view.findViewById(R.id.vas_count_text_view);
        ImageView minusButton = view.findViewById(R.id.minus_btn);
        ImageView plusButton = view.findViewById(R.id.plus_btn);
        View divider = view.findViewById(R.id.dv);
        TextView priceForCountTitle = view.findViewById(R.id.price_for_count_title_textView);
        TextView priceForCountValue = view.findViewById(R.id.price_for_count_value_textView);
        ViewGroup priceForCountContainer = view.findViewById(R.id.price_for_count_container);

        vasName.setText(title);
        vasName.setCompoundDrawablesWithIntrinsicBounds(RecruiterVasPrices.getIconRes(type, null, false), 0, 0, 0);
        vasDesc.setText(vasPrices.shortDescription);

        // Drives the row's visuals for a step index; it is called once here with the stored step
        // so the row shows the current selection immediately.
        CountChangeListener countChangeListener = new CountStepListener(this, type, view, countTextView, oldPriceTextView, divider, priceForCountContainer, newPriceTextView, priceForCountTitle, priceForCountValue);
        countChangeListener.onCountChanged(VasCountStore.getCount(type));

        // Writes the store first, then re-reads it, so the row renders whatever VasCountStore
        // actually kept, and finally refreshes the totals bar.
        CountChangeListener finalCountStepListener = new CountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                VasCountStore.setCount(type, count);
                countChangeListener.onCountChanged(VasCountStore.getCount(type));
                updateTotals();
            }
        };

        // The count view opens the picker sheet with a leading "0" entry, which allows clearing
        // the selection, and peeks at the root layout's height.
        countTextView.setOnClickListener(new BackButtonListener(view1 -> showCountPicker(this, type, title, VasCountStore.getCount(type), rootLayout.getHeight(), finalCountStepListener, true)));
        minusButton.setOnClickListener(view1 -> {
            int count = VasCountStore.getCount(type);
            // Minus steps down to -1, the unselected state, and stays there. For example, step 0
            // becomes -1 and -1 stays -1.
            finalCountStepListener.onCountChanged(count > -1 ? count - 1 : count);
        });
        plusButton.setOnClickListener(view1 -> {
            // Plus clamps at the last step index. With three steps, step 2 stays 2; with no step
            // table the tap is ignored.
            LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = prices.getSteps(type);
            if (steps == null) {
                return;
            }
            int count = VasCountStore.getCount(type);
            finalCountStepListener.onCountChanged(count < steps.size() - 1 ? count + 1 : count);
        });

        ViewGroup elevateContainer = view.findViewById(R.id.vacancy_of_day_days_container);
        // Elevate types share one row whose 1d/3d/plus toggles swap the type in place instead of
        // adding rows.
        if (RecruiterVasPrices.isElevate(type)) {
            elevateContainer.setVisibility(View.VISIBLE);
            TextView oneDay = view.findViewById(R.id.vacancy_of_day_1_text_view);
            TextView threeDays = view.findViewById(R.id.vacancy_of_day_3_text_view);
            TextView sevenDays = view.findViewById(R.id.vacancy_of_day_7_text_view);

            ViewUtils.setSelectedState(oneDay, "job_elevate_1d".equals(type), false);
            ViewUtils.setSelectedState(threeDays, "job_elevate_3d".equals(type), false);
            ViewUtils.setSelectedState(sevenDays, "job_elevate_plus".equals(type), false);

            // Each toggle clears the count of the type currently bound, remembers the new variant
            // in elevateType and rebinds this same view. That replaces its text, listeners and
            // toggle states before totals refresh.
            oneDay.setOnClickListener(view1 -> {
                VasCountStore.resetCount(type);
                elevateType = "job_elevate_1d";
                bindVasItem(view, "job_elevate_1d");
                updateTotals();
            });
            threeDays.setOnClickListener(view1 -> {
                VasCountStore.resetCount(type);
                elevateType = "job_elevate_3d";
                bindVasItem(view, "job_elevate_3d");
                updateTotals();
            });
            sevenDays.setOnClickListener(view1 -> {
                VasCountStore.resetCount(type);
                elevateType = "job_elevate_plus";
                bindVasItem(view, "job_elevate_plus");
                updateTotals();
            });
        } else {
            elevateContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a bottom sheet with a number picker over the step counts for a type. Scrolling
     * previews through a local listener; only Select calls countChangeListener, so Cancel leaves
     * the stored count untouched. Assumes prices has steps for the type.
     */
    public void showCountPicker(Context context, String type, String title, int count, int peekHeight, CountChangeListener countChangeListener, boolean addZero) {
        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = prices.getSteps(type);

        final View contentView = LayoutInflater.from(context).inflate(R.layout.vas_count_bottomsheet, null);
        final InfoBottomSheetDialog bottomSheetDialog = new InfoBottomSheetDialog(context);
        bottomSheetDialog.state = BottomSheetBehavior.STATE_EXPANDED;
        bottomSheetDialog.peekHeight = peekHeight;
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();

        TextView vasName = contentView.findViewById(R.id.vas_name_text_view);
        TextView discountHint = contentView.findViewById(R.id.discount_hint_text_view);
        vasName.setText(title);
        TextView costNoDiscount = contentView.findViewById(R.id.cost_without_discount_text_view);
        TextView discountValue = contentView.findViewById(R.id.volume_discount_text_view);
        TextView priceValue = contentView.findViewById(R.id.vas_price_by_one_text_view);
        TextView countValue = contentView.findViewById(R.id.vas_count_text_view);
        TextView summValue = contentView.findViewById(R.id.vas_summ_text_view);
        ViewGroup costWithoutDiscountContainer = contentView.findViewById(R.id.cost_without_discount_container);
        ViewGroup discountContainer = contentView.findViewById(R.id.volume_discount_container);

        CountChangeListener listener = new VolumeDiscountListener(this, type, steps, costWithoutDiscountContainer, costNoDiscount, discountValue, priceValue, countValue, summValue, discountHint, discountContainer);
        // Fills the sheet's price breakdown for the starting step before the picker exists, so the
        // first frame is already correct.
        listener.onCountChanged(count);

        NumberPicker numberPicker = contentView.findViewById(R.id.number_picker);
        // Displayed values are the step count keys in table order, optionally prefixed by "0".
        ArrayList arrayList = new ArrayList(steps.keySet());
        if (addZero) {
            arrayList.add(0, "0");
        }
        // Picker values start at 1; the optional "0" entry shifts step indexes by one more
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(arrayList.size());
        numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
        // A negative count leaves the picker at its default value. Otherwise, with keys
        // "1","5","10" and addZero, step 1 ("5") maps to value 3, whose displayed entry is "5".
        if (count >= 0) {
            numberPicker.setValue(count + (addZero ? 2 : 1));
        }
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Maps picker value back to a step index for the preview. With addZero, value 1 (the
            // "0" entry) gives -1, the unselected step.
            listener.onCountChanged(newVal - (addZero ? 2 : 1));
        });

        contentView.findViewById(R.id.select).setOnClickListener(view -> {
            int v = numberPicker.getValue() - (addZero ? 2 : 1);
            // Commits the chosen step to the caller before refreshing the preview and closing the
            // sheet.
            countChangeListener.onCountChanged(v);
            listener.onCountChanged(v);
            bottomSheetDialog.dismiss();
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Inflates a count row against itemsContainer for layout params, binds it, and appends it in
     * call order.
     */
    private void addVasCountItem(String type) {
        View view = ViewUtils.inflate(itemsContainer, R.layout.item_edit_vas_count);
        bindVasItem(view, type);
        itemsContainer.addView(view);
    }

    /**
     * Builds the coupon card at the top of the list: a chooser prompt when no coupon is set,
     * otherwise a card for the active coupon with a way to drop it.
     */
    private void addPromoCodeItem() {
        if (promoCode == null) {
            View view = ViewUtils.inflate(itemsContainer, R.layout.item_has_promocode);
            TextView textTextView = view.findViewById(R.id.text_textView);

            SpannableBuilder sb = SpannableBuilder.create();
            sb.append(App.getContext().getString(R.string.have_coupons), true, 16, ContextCompat.getColor(this, R.color.black_text));
            sb.append("\n\n", false, 16, 0);
            sb.append(App.getContext().getString(R.string.have_coupons), false, 14, ContextCompat.getColor(this, R.color.black_text));
            textTextView.setText(sb.build());
            view.findViewById(R.id.choose_button).setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), RecruiterChooseCouponActivity.class)
                        .putParcelableArrayListExtra("EXTRA_PROMO_CODES", new ArrayList<>(promoCodes))
                        ;
                // Result comes back in onActivityResult under 12001 with the chosen coupon
                // parcelable.
                startActivityForResult(intent, 12001);
            });
            // Inserted at index 0 so the card sits above the service rows regardless of when it is
            // added.
            itemsContainer.addView(view, 0);
        } else {
            final View view = ViewUtils.inflate(itemsContainer, R.layout.item_selected_promocode);

            TextView titleTextView = view.findViewById(R.id.title_textView);
            SpannableBuilder sb = SpannableBuilder.create();
            sb.append(App.getContext().getString(R.string.promo_coupon_activated), false, 14, ContextCompat.getColor(this, R.color.white_text));
            sb.append("\n\n", false, 14, 0);
            sb.append(promoCode.title, true, 14, ContextCompat.getColor(this, R.color.white_text));
            titleTextView.setText(sb.build());

            // Percentage and label are joined with a newline and then split back, giving a large
            // bold first line and a small second line.
            String discount = promoCode.discount + "%\n" + App.getContext().getString(R.string.discount);
            TextView discountTextView = view.findViewById(R.id.discount_textView);
            SpannableBuilder discountSB = SpannableBuilder.create();
            discountSB.append(discount.split("\n")[0], true, 18, ContextCompat.getColor(this, R.color.black_text));
            discountSB.append("\n", false, 10, 0);
            discountSB.append(discount.split("\n")[1], false, 10, ContextCompat.getColor(this, R.color.black_text));
            discountTextView.setText(discountSB.build());

            view.findViewById(R.id.cancel_button).setOnClickListener(v -> {
                // Dropping the coupon and reloading lets the rebuilt list show the chooser card
                // and undiscounted totals again.
                promoCode = null;
                reloadPrices();
            });
            itemsContainer.addView(view, 0);
        }
    }

    /**
     * Logs the open event for modes 1 and 0 with different tracker calls, then returns an intent
     * carrying only the mode. where and item are used only for analytics.
     */
    public static Intent createIntent(Context context, int mode, String where, String item) {
        if (mode == 1) {
            AnalyticsTracker2.trackOpenWithSource(where, item);
        } else if (mode == 0) {
            AnalyticsTracker2.trackOpen(item);
        }
        Intent intent = new Intent(context, RecruiterVasConstructorActivity.class)
                .putExtra("EXTRA_MODE", mode);
        return intent;
    }

    /**
     * Stores prices before building rows, because bindVasItem and updateTotals read it. The list
     * is cleared first so each reload replaces rather than duplicates rows.
     */
    public void onPricesLoaded(final ApiCallbacks.ApiResponse response) {
        prices = (RecruiterVasPrices) response.data;
        itemsContainer.removeAllViews();
        if (hasPromoCodes) {
            addPromoCodeItem();
        }
        addVasCountItem("job_publish");
        addVasCountItem("job_refresh");
        addVasCountItem("job_highlight");
        // Uses the store's selected elevate variant when present, otherwise the last toggle choice
        // kept in elevateType.
        addVasCountItem(VasCountStore.getSelectedElevateType() == null ? elevateType : VasCountStore.getSelectedElevateType());
        updateTotals();
    }

    public void onAccessInfoLoaded(final ApiCallbacks.ApiResponse response) {
        // Falls back to 150 views and 30 days when the recruiter status has no access info. Both
        // values are handed on to the access-info request callback.
        int viewsLimit = CandidateStore.recruiterStatus.viewsAccessInfo == null ? 150 : CandidateStore.recruiterStatus.viewsAccessInfo.initialViewsLimit;
        int daysLimit = CandidateStore.recruiterStatus.viewsAccessInfo == null ? 30 : CandidateStore.recruiterStatus.viewsAccessInfo.contactLifetimeInDays;
        sendRequest(null, new AccessInfoCallback(this, viewsLimit, daysLimit), request, true, true, null, false, false, null);
    }

    /**
     * Rebuilds the list for the database tab from a prices response and a balance response. With
     * an active step it shows the current access card; otherwise it shows one purchase offer per
     * temporary-view duration that has a price.
     */
    public void bindContactsDbSection(final int viewsLimit, final int daysLimit, final ApiCallbacks.ApiResponse response, final ApiCallbacks.ApiResponse balanceResponse) {
        itemsContainer.removeAllViews();

        boolean hasAccess = ((RecruiterBalance) balanceResponse.data).hasActiveStep();

        TextView infoView = new TextView(this);
        infoView.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoView.setText(hasAccess ? R.string.you_have_already_activated_access : R.string.buy_contacts_db_hint);
        infoView.setPadding(ViewUtils.dp(16), ViewUtils.dp(16), ViewUtils.dp(16), ViewUtils.dp(16));
        infoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info_24_grey, 0);
        infoView.setCompoundDrawablePadding(ViewUtils.dp(16));
        // The info line opens the contacts database flow with the same limits passed in here.
        infoView.setOnClickListener(view -> {
            ContactsDbActions.openContactsDb(RecruiterVasConstructorActivity.this, viewsLimit, daysLimit);
        });
        // Added at index 0 so the hint stays first above the access card or offers.
        itemsContainer.addView(infoView, 0);

        if (hasAccess) {
            ContactsDbItemView view = new ContactsDbItemView(itemsContainer.getContext());
            view.setBackgroundResource(R.drawable.button_white_round2cyan_fill_1dp);
            view.setCardElevation(0f);
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the casts below are valid
            // once these params are set.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = ViewUtils.dp(16);
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin = ViewUtils.dp(16);
            itemsContainer.addView(view);
            view.updateView(false);
        } else {
            String[] tempViews = {"temporary_view_1d", "temporary_view_7d", "temporary_view_30d"};
            for (String temp : tempViews) {
                // Durations without a step table in the response are skipped, so fewer than three
                // offers may appear.
                LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = ((RecruiterVasPrices) response.data).getSteps(temp);
                if (steps == null) {
                    continue;
                }
                // Offers use the step keyed "1", priced for a single unit; a duration without that
                // step gets no offer.
                RecruiterVasPrices.VasPrices.Step stepObject = steps.get("1");
                int count_days = RecruiterVasPrices.parseTemporaryViewDays(temp);
                if (stepObject != null) {
                    Long priceNoDiscount = ((RecruiterVasPrices) response.data).getSinglePrices().get("contact_view");
                    // Original price is days * single contact_view price * viewsLimit. For
                    // example, 7 days, price 2 and limit 150 give 2100. Without a single price it
                    // equals the current price, so no struck-out price is shown.
                    addVasItem(temp, count_days, stepObject.getPriceForCount(1), priceNoDiscount == null ? stepObject.getPriceForCount(1) : count_days * priceNoDiscount * viewsLimit);
                }
            }
        }
    }

    /**
     * Keeps the prices from this response and requests the buy data, passing both limits and the
     * response on to the next callback.
     */
    public void onBuyPricesRequested(final int viewsLimit, final int daysLimit, final ApiCallbacks.ApiResponse response) {
        prices = (RecruiterVasPrices) response.data;
        sendRequest(null, new BuyPricesRequestCallback(this, viewsLimit, daysLimit, response), App.getRequests().buyRequest, true, true, null, false, false, null);
    }

    /**
     * Stores the basket prices, refreshes the current mode, then opens the basket sheet built from
     * the stored counts and current totals.
     */
    public void onBasketPricesLoaded(final ApiCallbacks.ApiResponse response) {
        prices = (RecruiterVasPrices) response.data;
        reloadPrices();
        showBasket();
    }

    /**
     * Decides between a toast and the payment screen using contactsPrice and basePrice as computed
     * by the last updateTotals. The minimum check uses the response's minSumForBundle against
     * basePrice, before any coupon.
     */
    public void onBuyPricesLoaded(final ApiCallbacks.ApiResponse response) {
        prices = (RecruiterVasPrices) response.data;
        reloadPrices();
        if (contactsPrice <= 0) {
            ViewUtils.showToast(getApplicationContext(), R.string.vas_not_selected);
        } else if (((RecruiterVasPrices) response.data).minSumForBundle > basePrice) {
            ViewUtils.showToastText(getApplicationContext(),
                    String.format(App.getContext().getString(R.string.not_enough_to_min_purchase), StringUtils.formatPrice(prices.minSumForBundle - basePrice)));
        } else {
            // Payment result returns under request code 12000, which finishes this activity on
            // success.
            PaymentActivity.launch(RecruiterVasConstructorActivity.this, createBasketPaymentRequest(), 12000, "vas_shop");
        }
    }

    public void onPricesUpdated(ApiCallbacks.ApiResponse response) {
        prices = (RecruiterVasPrices) response.data;
        reloadPrices();
    }

    /**
     * hasPromoCodes controls whether onPricesLoaded adds the coupon card; an empty list means no
     * card.
     */
    public void onPromoCodesLoaded(ApiCallbacks.ApiResponse response) {
        promoCodes = ((RecruiterPromoCodes) response.data).getCalculatorPromoCodes();
        hasPromoCodes = !promoCodes.isEmpty();
        reloadPrices();
    }

    /**
     * Renders one service row for a step index. In range, it shows the count, unit price, total
     * for the count and, when volume pricing is cheaper, the single price. Out of range, the row
     * is unselected and shows the type's minimum price.
     */
    public void bindCountStep(final String type, final View view, final TextView countValue, final TextView discountValue, final View divider, final ViewGroup priceForCountContainer, final TextView priceValue, final TextView priceForCountTitle, final TextView priceForCountValue, final int step) {
        Long priceNoDiscount = prices.getSinglePrices().get(type);
        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = prices.getSteps(type);
        // Any index outside 0..size-1, including -1 from the minus button or picker, counts as
        // unselected.
        boolean isSelected = steps != null && step < steps.size() && step >= 0;

        view.setBackgroundResource(isSelected ? R.drawable.button_cyan2_rect_2dp : R.drawable.button_white_round2cyan_fill_1dp);

        countValue.setBackgroundResource(isSelected ? R.drawable.white_rounded4dp_corners : R.drawable.button_gray_round4_fill);
        countValue.setTextColor(ContextCompat.getColor(this, isSelected ? R.color.black_text : R.color.cyan_text20));

        // Reset to 0 first so an unselected row never shows a previous count.
        countValue.setText(String.valueOf(0));
        discountValue.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        divider.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        priceForCountContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        if (isSelected) {
            String count = (String) steps.keySet().toArray()[step];
            Integer count_int = Integer.valueOf(count);
            RecruiterVasPrices.VasPrices.Step stepObject = steps.get(count);
            priceValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(stepObject.price)
                    )
            );
            countValue.setText(String.valueOf(count_int));
            // The single price is shown only when buying count units one by one would cost more
            // than the step's price for that count.
            discountValue.setVisibility(count_int * priceNoDiscount > stepObject.getPriceForCount(count_int) ? View.VISIBLE : View.GONE);
            discountValue.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(priceNoDiscount)));
            priceForCountTitle.setText(
                    String.format(
                            App.getContext().getString(R.string.price_for_),
                            count_int
                    )
            );
            priceForCountValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(stepObject.getPriceForCount(count_int))
                    )
            );
        } else {
            priceValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price_from),
                            StringUtils.formatPrice(prices.getMinPrice(type))
                    )
            );
        }
    }

    /**
     * Appends one database-access offer row showing the duration, current price and, if different,
     * the original price struck out. Its buy button pays for just this offer.
     */
    private void addVasItem(final String type, final int count, final long currentPrice, final long originalPrice) {
        View view = ViewUtils.inflate(itemsContainer, R.layout.item_contact_db);

        TextView vacancyOfDayDaysCountTextView = view.findViewById(R.id.days_text_view);
        TextView vacancyOfDayTextView = view.findViewById(R.id.vas_name_text_view);
        TextView bestSellerTextView = view.findViewById(R.id.bestseller_text_view);
        MaterialButton buyButton = view.findViewById(R.id.buy_button);

        vacancyOfDayDaysCountTextView.setText(String.valueOf(count));
        String name = getString(R.string.access_database) +
                " " + getString(R.string.on) +
                " " + getResources().getQuantityString(R.plurals.day_count_plurals, count, count);
        SpannableBuilder sb = SpannableBuilder.create();
        sb.append(name, false, 16, ContextCompat.getColor(this, R.color.black_text));
        sb.append("\n\n", false, 18, 0);
        sb.append(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(currentPrice)), true, 18, ContextCompat.getColor(this, R.color.black_text));
        sb.append(" ", false, 18, 0);
        // The original price is shown struck out only when it differs from the current one
        if (currentPrice != originalPrice) {
            sb.appendWithStroke(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(originalPrice)), true, 18, ContextCompat.getColor(this, R.color.cyan_text28), true, ContextCompat.getColor(this, R.color.pink_text), null);
        }
        vacancyOfDayTextView.setText(sb.build());
        itemsContainer.addView(view);

        // The 7-day offer is marked as bestseller and gets the accented button colours.
        boolean isBestseller = count == 7;
        bestSellerTextView.setVisibility(isBestseller ? View.VISIBLE : View.GONE);
        buyButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, isBestseller ? R.color.pink_text : R.color.cyan_background)));
        buyButton.setTextColor(ContextCompat.getColor(this, isBestseller ? R.color.white_text : R.color.black_text));
        // Pays a single item: quantity 1 with currentPrice as its amount, labelled with the row's
        // name.
        buyButton.setOnClickListener(v -> PaymentActivity.launch(RecruiterVasConstructorActivity.this, createSinglePaymentRequest(type, count, name, currentPrice), 12000, "vas_shop") );
    }

    /**
     * Turns the stored step indexes into payment items, skipping the same unselected or
     * out-of-range steps as updateTotals. Savings reuse the last updateTotals result, so the
     * totals must be current when this is called.
     */
    private ItemList createBasketPaymentRequest() {
        ItemList itemList = new ItemList();
        itemList.isVasShop = true;
        itemList.items = new ArrayList<>();
        String description;
        for (Map.Entry<String, Integer> entry : VasCountStore.getCounts().entrySet()) {
            String type = entry.getKey();
            Integer step = entry.getValue();
            if (step == null || step < 0) {
                continue;
            }
            LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = prices.getSteps(type);
            if (steps == null || step >= steps.size()) {
                continue;
            }
            String count = (String) steps.keySet().toArray()[step];
            // Looks the step up again by count through prices.getStep; a missing step drops the
            // item rather than failing.
            RecruiterVasPrices.VasPrices.Step stepObject = prices.getStep(type, Integer.valueOf(count));
            if (stepObject == null) {
                continue;
            }
            description = RecruiterVasPrices.getLabel(type, null, false);
            // Each item carries the step's price field and the selected count as its quantity.
            itemList.items.add(ItemList.createItem(type, stepObject.price, Integer.valueOf(count), zeroUuid, description));
        }
        // Coupon id and discount go to the payment; with no coupon they are null and 0.
        itemList.promoCode = promoCode != null ? promoCode.id : null;
        itemList.savings = basePrice - finalPrice;
        itemList.discount = promoCode == null ? 0 : promoCode.discount;
        return itemList;

    }

    /**
     * Builds a one-item payment for a database-access offer. Coupon id, savings and discount are
     * still copied from the constructor's current state.
     */
    private ItemList createSinglePaymentRequest(final String type, final int count, final String description, final long itemSumm) {
        ItemList itemList = new ItemList();
        itemList.isVasShop = true;
        itemList.items = new ArrayList<>();
        itemList.items.add(ItemList.createItem(type, itemSumm, 1, zeroUuid, description));
        itemList.promoCode = promoCode != null ? promoCode.id : null;
        itemList.savings = basePrice - finalPrice;
        itemList.discount = promoCode == null ? 0 : promoCode.discount;
        return itemList;
    }

    /**
     * Finds the views and builds the two custom tabs. Tab order must match the mode values, since
     * onCreate selects getTabAt(mode) and the tooltip anchors on tab 1.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        {
            String[] titles = new String[]{
                    App.getContext().getString(R.string.placement_packages),
                    App.getContext().getString(R.string.base_resume),
            };
            // Each tab gets the shared custom layout with its counter hidden and the app typeface.
            for (String title : titles) {
                View tab = ViewUtils.inflate(this, R.layout.custom_tab_text);
                TextView textView = tab.findViewById(R.id.text_textView);
                tab.findViewById(R.id.tv_count).setVisibility(View.GONE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(title);
                textView.setTypeface(FontUtils.getTypeface());
                tabLayout.f(tabLayout.newTab().setCustomView(tab), false);
                textView.setSelected(false);
            }
            tabLayout.c(new TabLayout.d() {
                @Override
                public void b(TabLayout.Tab tab) {
                    // Switching tabs changes mode and reloads, so the list content always follows
                    // the selected tab. Entering tab 1 also logs the open event.
                    mode = tab.f();
                    if (mode == 1) {
                        AnalyticsTracker2.trackOpenWithSource(null, "vas_shop");
                    }
                    reloadPrices();
                }

                @Override
                public void a(TabLayout.Tab tab) {

                }

                @Override
                public void c(TabLayout.Tab tab) {

                }
            });
        }
        itemsContainer = findViewById(R.id.items_container);
        totalPriceTextView = findViewById(R.id.total_price_text_view);
        buyButton = findViewById(R.id.buy_button);
        rootLayout = findViewById(R.id.root_layout);

        bundleEmptyContainer = findViewById(R.id.bundle_price_empty_container);
        bundleNotEmptyContainer = findViewById(R.id.bundle_price_not_empty_container);
        minPriceTextView = findViewById(R.id.min_price_bundle_text_view);
        notEnoughTextView = findViewById(R.id.not_enough_to_min_purchase_text_view);

        // Applies ViewUtils shadows to both bundle containers and the buy button.
        ViewUtils.applyShadows(this, bundleEmptyContainer, bundleNotEmptyContainer, buyButton);
    }

    /**
     * Opens the basket summary sheet for the current selection. The item list is built once when
     * the sheet opens, so the pay button pays for that snapshot.
     */
    private void showBasket() {
        ItemList itemList = createBasketPaymentRequest();

        final View contentView = LayoutInflater.from(this).inflate(R.layout.vas_check_bottomsheet, null);
        final InfoBottomSheetDialog bottomSheetDialog = new InfoBottomSheetDialog(this);
        bottomSheetDialog.state = BottomSheetBehavior.STATE_EXPANDED;
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();

        // Clearing asks for confirmation. The R.string.clear button empties every stored count,
        // reloads and closes the sheet; the R.string.cancel button does nothing.
        contentView.findViewById(R.id.clear_basket_btn).setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.q(R.string.dialog_clear_basket_);
            builder.h(R.string.dialog_clear_basket_message);
            builder.j(R.string.cancel, (dialogInterface, i) -> {
            });
            builder.n(R.string.clear, (dialogInterface, i) -> {
                VasCountStore.clear();
                reloadPrices();
                bottomSheetDialog.dismiss();
            });
            builder.a().show();
        });

        LinearLayout servicesContainer = contentView.findViewById(R.id.services_container);
        ViewGroup promoContainer = contentView.findViewById(R.id.promo_code_discount_container);
        TextView promoTitle = contentView.findViewById(R.id.promo_code_discount_title_text_view);
        TextView promoDiscount = contentView.findViewById(R.id.promo_code_discount_text_view);
        TextView priceValue = contentView.findViewById(R.id.total_price_textView);
        TextView availableDate = contentView.findViewById(R.id.bundle_available_date_text_view);
        Button payButton = contentView.findViewById(R.id.pay_button);

        contentView.findViewById(R.id.close_button).setOnClickListener(view -> bottomSheetDialog.dismiss());

        promoContainer.setVisibility(promoCode == null ? View.GONE : View.VISIBLE);
        if (promoCode != null) {
            SpannableBuilder sb = SpannableBuilder.create();
            sb.append(getString(R.string.promo2), false, 14, 0);
            sb.append(" ", false, 12, 0);
            sb.appendBadge(this, promoCode.discount + "%", 14, ContextCompat.getColor(this, R.color.orange7), ContextCompat.getColor(this, R.color.black_text), ViewUtils.dp(8), ViewUtils.dp(5), ViewUtils.dp(1), ViewUtils.dp(5), ViewUtils.dp(1));
            promoTitle.setText(sb.build());
        }
        // Shows basePrice - finalPrice as the promo saving; it is set even when the promo row is
        // hidden.
        promoDiscount.setText(String.format(
                App.getContext().getString(R.string.price),
                StringUtils.formatPriceDiff(basePrice - finalPrice, true)
        ));
        priceValue.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(finalPrice)));
        // One line per payment item with its title, count and total from ItemList.getItemTotal.
        for (ItemList.ListItem item : itemList.items) {
            View view2 = ViewUtils.inflate(servicesContainer, R.layout.item_payment_vas);

            TextView vasNameTextView = view2.findViewById(R.id.vas_name_text_view);
            TextView vasPriceTextView = view2.findViewById(R.id.vas_price_text_view);

            SpannableBuilder sb = SpannableBuilder.create();
            sb.append(item.title, false, 14, ContextCompat.getColor(this, R.color.black_text));
            sb.append("  ", false, 14, 0);
            sb.append(String.format(App.getContext().getString(R.string._doodah), item.count), true, 14, ContextCompat.getColor(this, R.color.cyan_text3));
            vasNameTextView.setText(sb.build());
            vasPriceTextView.setText(String.format(App.getContext().getString(R.string.price), StringUtils.formatPrice(ItemList.getItemTotal(item))));
            servicesContainer.addView(view2);
        }

        availableDate.setVisibility(View.GONE);
        // Mirrors the main buy button, so the minimum-sum and coupon-range rules from updateTotals
        // also block paying from the basket.
        payButton.setVisibility(buyButton.getVisibility());
        payButton.setText(String.format(App.getContext().getString(R.string.pay_), StringUtils.formatPrice(finalPrice)));
        payButton.setOnClickListener(e -> PaymentActivity.launch(RecruiterVasConstructorActivity.this, itemList, 12000, "vas_shop"));
    }

    /**
     * Code 12000 is a payment launched from this screen and 12001 is the coupon chooser. Other
     * results are ignored after the base call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 12000 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 12001 && resultCode == RESULT_OK) {
            // Setting hasPromoCodes ensures the reload shows the selected-coupon card even if the
            // loaded list was empty.
            hasPromoCodes = true;
            promoCode = result.getParcelableExtra("EXTRA_PROMO_CODE_OUTPUT");
            reloadPrices();
        }
    }

    /**
     * Both actions start with a server request. The callback decides whether the bundle view or
     * the purchase follows.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bundle_price_not_empty_container) {
            sendRequest(null, new BundlePricesCallback(this), request, true, true, null, false, false, null);
        } else if (view.getId() == R.id.buy_button) {
            sendRequest(null, new BuyPricesCallback(this), request, true, true, null, false, false, null);
        }
    }

    /**
     * Leaves at once without a current candidate; the early return keeps views and tooltip from
     * being set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CandidateStore.getCandidate() == null) {
            finish();
            return;
        }

        super.setContentView(R.layout.activity_recruiter_vas_constructor);
        initViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
        }
        toolbar.setNavigationOnClickListener(view -> finish());

        // Mode from the intent selects the matching tab and marks its custom text as selected,
        // since the tab listener handles only later changes.
        mode = getIntent().getIntExtra("EXTRA_MODE", 0);
        tabLayout.getTabAt(mode).k();
        tabLayout.getTabAt(mode).getCustomView().findViewById(R.id.text_textView).setSelected(true);

        // The tooltip is always created and kept in the field, but shown at most once per install
        // via the stored preference flag.
        tooltip = AuthActions.showTooltip(
                this,
                tabLayout.getTabAt(1).getCustomView(),
                getString(R.string.tooltip_recruiter_db_contacts)
        );

        if (!App.getPreferences().getBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_DB_CONTACTS", false)) {
            tooltip.show();
            App.getPreferences().putBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_DB_CONTACTS", true);
        }

        // Lets touches anywhere in the activity dismiss the tooltip; removed in onDestroy.
        addTouchListener(activityListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTouchListener(activityListener);
    }

    /**
     * Runs on every return to the screen, so status and promo codes are refreshed after coming
     * back from payment or the coupon chooser.
     */
    @Override
    protected void onResume() {
        super.onResume();

        sendRequest(null, new StatusCallback(this), request, true, true, null, false, false, null);
        subscribe(ApiClient.getInstance().getPromoCodes(), new PromoCodesCallback(this), false, null);

        AnalyticsLogger.logScreen("просмотр страницы с калькулятором");
    }

    /**
     * Fills the picker sheet's breakdown for a step index. discountSumm = single price * count -
     * step price for count. For example, single 100, count 5 and step total 400 give 100: the hint
     * is hidden and the saving rows are shown. Out-of-range steps show zeros and the hint.
     */
    public void bindVolumeDiscount(String type, LinkedHashMap steps, ViewGroup costNoDiscountContainer, TextView costNoDiscount, TextView discountValue, TextView priceValue, TextView countValue, TextView summValue, TextView discountHint, ViewGroup discountContainer, int step) {
        long discountSumm;
        Long priceNoDiscount = prices.getSinglePrices().get(type);
        // Covers missing steps and the -1 unselected index produced by the picker's "0" entry.
        if (steps == null || step >= steps.size() || step < 0) {
            discountSumm = 0;
            priceValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(0)
                    )
            );
            countValue.setText(String.valueOf(0));
            summValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(0)
                    )
            );
        } else {
            String count = (String) steps.keySet().toArray()[step];
            RecruiterVasPrices.VasPrices.Step stepObject = (RecruiterVasPrices.VasPrices.Step) steps.get(count);
            Integer count_int = Integer.valueOf(count);
            costNoDiscountContainer.setVisibility(
                    priceNoDiscount * count_int > stepObject.getPriceForCount(count_int) ? View.VISIBLE : View.GONE
            );
            costNoDiscount.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(count_int * priceNoDiscount)
                    )
            );
            discountSumm = (priceNoDiscount * count_int) - stepObject.getPriceForCount(count_int);
            discountValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPriceDiff(discountSumm, true)
                    )
            );
            priceValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(stepObject.price)
                    )
            );
            countValue.setText(String.valueOf(count_int));
            summValue.setText(
                    String.format(
                            App.getContext().getString(R.string.price),
                            StringUtils.formatPrice(stepObject.getPriceForCount(count_int))
                    )
            );
        }
        // Final visibility of the hint and both discount rows depends only on discountSumm,
        // whichever branch ran.
        discountHint.setVisibility(discountSumm > 0 ? View.GONE : View.VISIBLE);
        costNoDiscountContainer.setVisibility(discountSumm > 0 ? View.VISIBLE : View.GONE);
        discountContainer.setVisibility(discountSumm > 0 ? View.VISIBLE : View.GONE);
    }

}
