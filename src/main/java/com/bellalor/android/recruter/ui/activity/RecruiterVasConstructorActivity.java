/*
 * Runs a recruiter shop screen with two tabs: tab 0 builds a cart of paid job services row by row,
 * and tab 1 sells time-limited contact-view packages. The mode field mirrors the selected tab and
 * steers loadVasData. Resume, tab changes, coupon changes and resets all call loadVasData to
 * rebuild containerLayout from fresh server prices. In tab 0 each row's chosen step index lives in
 * RecruiterVasStorage, and updateTotals sums those picks, applies the selected promo code and
 * decides which panels and warnings show. buildPayData turns the same picks into PayData for
 * PaymentActivity. Tab 1 chains status, price and balance requests before showContactsSection
 * draws either a contacts card or three package options that each pay for a single item.
 */
package com.bellalor.android.recruter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import analytics2.RecruiterAnalytics;

import app.ui.binding.TabCoordinatorBinding;

import app.callback.IntCallback;

import app.dialog.VasDialogs;

import bi.ColorRes;
import bi.DrawableRes;
import bi.IdRes;
import bi.LayoutRes;
import bi.PluralRes;
import bi.StringRes;

import com.google.android.material.tabs.TabLayout;
import com.bellalor.android.recruter.ui.view.ContactsDbItemView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.local.RecruiterVasStorage;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.view.TooltipFactory;
import com.bellalor.core.ui.widget.BottomSheetDialog;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.ViewTooltip;
import android.widget.NumberPicker;
import com.bellalor.core.util.FontUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import recruiter.RecruiterRequestHub;
import recruiter.RecruiterVasPricesRequest;

/**
 * Serves as the click listener for the two panels and the action button wired in setupTabs. The
 * fields below are shared by loading, totals and payment building, so any change to stored picks,
 * the promo code or the elevate type has to end in updateTotals for them to agree.
 */
public class RecruiterVasConstructorActivity extends BaseActivity implements View.OnClickListener {
    TabCoordinatorBinding binding;
    String emptyUuid = "00000000-0000-0000-0000-000000000000";
    /**
     * Sum of getPriceForCount over every valid stored pick, before any promo. It is reset and
     * recomputed on each updateTotals call, and the discount sent to payment is this value minus
     * discountedTotal.
     */
    long totalCost;
    /**
     * totalCost after RecruiterVasPrices.applyDiscount with the selected promo percent, or equal
     * to totalCost without a promo; the bundle minimum is checked against this value.
     */
    long discountedTotal = 0;
    /**
     * Set from the coupon chooser result and cleared by removePromoCode. When non-null it switches
     * the banner to its subtitle form, discounts the total and fills comment and period in
     * PayData.
     */
    RecruiterPromoCodes.PromoCode selectedPromoCode;
    /**
     * Sum of base price times count across picks whose base price is positive. A positive value
     * shows panelTwo, and onPaymentPricesLoaded requires one before it opens payment.
     */
    long contactViewCost;
    /**
     * Only gates whether applyVasPrices inserts the promo banner; it is set from the loaded list
     * and forced to true after a coupon is picked.
     */
    boolean hasPromoCodes;
    /**
     * Last price response, replaced by every price callback and read by row binding, totals,
     * pickers and payment building, so those all assume a price load has finished.
     */
    RecruiterVasPrices vasPrices;
    /**
     * Calculator codes from the last promo request, passed whole to the coupon chooser.
     */
    List<RecruiterPromoCodes.PromoCode> promoCodes;
    /**
     * Elevate code used for the elevate row when storage yields no valid code; the three day
     * toggles overwrite it.
     */
    String selectedElevateType = "job_elevate_3d";
    ActivityResultLauncher<Intent> paymentLauncher;
    ActivityResultLauncher<Intent> couponLauncher;
    /**
     * Either 0 or 1, equal to the selected tab position; createIntent and onCreate feed it from
     * EXTRA_MODE, and the tab listener updates it.
     */
    int mode = 0;
    /**
     * Current tooltip, kept so dismissTooltip can close it; null after closing.
     */
    ViewTooltip tooltip;

    /**
     * One request object reused by every price fetch on the screen, in both tabs and both click
     * paths.
     */
    RecruiterVasPricesRequest vasRequest = RecruiterRequestHub.getInstance2().getVasPricesRequest(null);

    /**
     * Tracks analytics when the intent is built rather than when the screen opens. Mode 1 records
     * a temporary-view shop visit with action and source, mode 0 records a shop click with source,
     * and any other mode records nothing. The mode travels as EXTRA_MODE, which onCreate reads
     * back with 0 as the default.
     */
    public static Intent createIntent(final Context context, final int mode, final String anlAction, final String source) {
        if (mode == 1) {
            RecruiterAnalytics.trackShopTemporaryView(anlAction, source);
        } else if (mode == 0) {
            RecruiterAnalytics.trackVasShopClick(source);
        }

        Intent i = new Intent(context, RecruiterVasConstructorActivity.class);
        i.putExtra("EXTRA_MODE", mode);
        return i;
    }

    /**
     * Goes through createIntent, so the same analytics fire before startActivity.
     */
    public static void launch(final BaseActivity activity, final int mode, final String anlAction, final String source) {
        activity.startActivity(RecruiterVasConstructorActivity.createIntent(activity, mode, anlAction, source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a cached recruiter the screen closes before inflating anything, so later code
        // can assume a recruiter existed at start.
        if (LocalCache.getRecruiter() == null) {
            finish();
            return;
        }

        binding = TabCoordinatorBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());

        // The tabs must exist before getTabAt(mode) is used below.
        setupTabs();

        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(this::closeScreen);

        // mode is assigned before the tab is selected so the tab listener sees an equal position
        // and returns early. The first load is left to onResume instead of running twice.
        mode = getIntent().getIntExtra("EXTRA_MODE", 0);

        // With EXTRA_MODE 1 this selects the second tab. Its custom title view is then marked
        // selected by hand, because setupTabs leaves every title unselected.
        binding.tabLayout.getTabAt(mode).select();
        TabLayout.Tab tab = binding.tabLayout.getTabAt(mode);
        View customView = tab.getCustomView();
        View tabTitle = customView.findViewById(IdRes.tab_title);
        tabTitle.setSelected(true);

        // The tooltip points at the second tab, so it is only scheduled when the screen opens on
        // the first tab; it appears one second later.
        if (mode != 1) {
            App.mainHandler.postDelayed(this::showTooltip, 1000);
        }

        // Registered here and removed in onDestroy, so outside touches stop reaching a destroyed
        // screen.
        addTouchOutsideListener(tooltipListener);

        // The Activity Result API requires registration before the activity is started, which is
        // why both launchers are created in onCreate rather than when first used.
        paymentLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPaymentResult
        );

        // Coupon results go to onPromoResult, which stores the chosen code and redraws.
        couponLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPromoResult
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeTouchOutsideListener(tooltipListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from payment or the coupon chooser redraws from fresh
        // prices. onPromoCodesLoaded then calls loadVasData a second time with hasPromoCodes
        // updated.
        loadVasData();
        executeWithProgressFlagAndMessage(ApiServiceProvider.getService().getPromoCodes(), this::onPromoCodesLoaded, false, null);
    }

    /**
     * Any touch outside closes the tooltip, whatever view was touched.
     */
    BaseActivity.TouchOutsideListener tooltipListener = new BaseActivity.TouchOutsideListener() {
        @Override
        public View getView() {
            return null;
        }

        @Override
        public void onTouchOutside(View v, MotionEvent ev) {
            dismissTooltip();
        }
    };

    @Override
    public void onClick(View view) {
        // Both branches refetch prices through vasRequest first. Checkout and payment therefore
        // work on a new response rather than the cached vasPrices.
        if (view.getId() == IdRes.add_promo_view) {
            executeRequest(null, this::onCheckoutPricesLoaded, vasRequest, true, true, null, false, false, null);
        } else if (view.getId() == binding.panelTwo.getId()) {
            executeRequest(null, this::onPaymentPricesLoaded, vasRequest, true, true, null, false, false, null);
        }
    }

    /**
     * Builds two custom tab views from item_tab with the app font at 12sp and adds them
     * unselected. It then attaches the listener that switches mode and reloads.
     */
    private void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(App.getInstance().getString(StringRes.subscriptions));
        tabTitles.add(App.getInstance().getString(StringRes.payment_history));
        for (int i = 0; i < tabTitles.size(); i++) {
            String title = tabTitles.get(i);
            View customView = ViewUtils.inflate(this, LayoutRes.item_tab);
            TextView tabTitle = customView.findViewById(IdRes.tab_title);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tabTitle.setText(title);
            tabTitle.setTypeface(FontUtils.getTypeface());
            // Passing false keeps selection out of this loop; onCreate selects the tab from
            // EXTRA_MODE.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(customView), false);
            tabTitle.setSelected(false);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting the current position does nothing, including the initial select from
                // onCreate.
                if (mode == tab.getPosition()) {
                    return;
                }
                mode = tab.getPosition();
                // Only a switch to the second tab is tracked here, with "vas_shop" as source and
                // no action.
                if (mode == 1) {
                    RecruiterAnalytics.trackShopTemporaryView(null, "vas_shop");
                }
                loadVasData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Routes clicks on both panels and the action button to onClick.
        ViewUtils.setWrappedClickListeners(this,
                binding.panelOne,
                binding.panelTwo,
                binding.actionButton);
    }

    /**
     * A successful payment closes the shop; any other result keeps the screen and the stored picks
     * as they are.
     */
    private void onPaymentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }

    private void onPromoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            hasPromoCodes = true;
            // The chooser returns the code under EXTRA_PROMO_CODE_OUTPUT. Reloading redraws the
            // banner in its subtitle form and reapplies the discount in updateTotals.
            selectedPromoCode = result.getData().getParcelableExtra("EXTRA_PROMO_CODE_OUTPUT");
            loadVasData();
        }
    }

    /**
     * Used by the tab 1 option buttons to pay for one item at the given price.
     * buildSingleItemPayData copies any selected promo and the tab 0 totals into the PayData.
     */
    private void payForItem(String code, int steps, String title, long price, View view) {
        PayData payData = buildSingleItemPayData(code, steps, title, price);
        PaymentActivity.startPaymentActivity(this, payData, paymentLauncher, false, null, "vas_shop");
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes that type.
     */
    private void openCouponChooser(View view) {
        Intent intent = new Intent(getApplicationContext(), RecruiterChooseCouponActivity.class)
                .putParcelableArrayListExtra("EXTRA_PROMO_CODES", new ArrayList<>(promoCodes));
        couponLauncher.launch(intent);
    }

    /**
     * Clearing the code and reloading drops the discount. While hasPromoCodes stays true, the
     * banner switches back to its pick-a-coupon form.
     */
    private void removePromoCode(View view) {
        selectedPromoCode = null;
        loadVasData();
    }

    // =========================================================================
    // Data Loading and Response Processing
    // =========================================================================

    private void loadLimits(RequestRunner.Response2 response) {
        // Runs as the status request callback in tab 1. Limits come from the cached recruiter
        // status, falling back to 150 and 30 when it has no limits object. The price callback
        // captures them, and later the contacts dialog and option prices use them.
        int maxLimit = LocalCache.getRecruiterStatus().limits == null ? 150 : LocalCache.getRecruiterStatus().limits.maxLimit;
        int minLimit = LocalCache.getRecruiterStatus().limits == null ? 30 : LocalCache.getRecruiterStatus().limits.minLimit;
        executeRequest(null, pricesResponse -> reloadVasPrices(maxLimit, minLimit, pricesResponse), vasRequest, true, true, null, false, false, null);
    }

    private void loadVasData() {
        // Tab 0 draws rows straight from prices. Tab 1 first hides the tooltip and both bottom
        // panels, which only apply to tab 0, then starts the status, price and balance chain that
        // ends in showContactsSection.
        if (mode == 0) {
            executeRequest(null, this::applyVasPrices, vasRequest, true, true, null, false, false, null);
        } else if (mode == 1) {
            dismissTooltip();
            binding.panelOne.setVisibility(View.GONE);
            binding.panelTwo.setVisibility(View.GONE);
            executeRequest(null, this::loadLimits, RecruiterRequestHub.getInstance2().statusRequest, true, true, null, true, false, null);
        }
    }

    private void applyVasPrices(RequestRunner.Response2 response) {
        vasPrices = (RecruiterVasPrices) response.body;
        // The container is cleared first, so repeated loads never stack rows.
        binding.containerLayout.removeAllViews();
        // The banner is inserted at index 0, so it stays above the rows added next.
        if (hasPromoCodes) {
            addPromoBanner();
        }
        // Row order is fixed: publish, refresh and highlight, followed by a single elevate row.
        addVasRow("job_publish");
        addVasRow("job_refresh");
        addVasRow("job_highlight");
        // Показываем только одну чем-то из 1/3/7 дней
        String elevateCode = RecruiterVasStorage.findFirstValidVas() == null
                ? selectedElevateType
                : RecruiterVasStorage.findFirstValidVas();
        // Whatever findFirstValidVas returns takes precedence; selectedElevateType is only the
        // fallback when it returns null.
        addVasRow(elevateCode);
        // Totals run after every row is bound, so they use the same vasPrices as the rows.
        updateTotals();
    }

    private void addPromoBanner() {
        // Without a chosen code the banner invites a pick and opens the chooser. With one, it
        // shows the code's title, its percent and a remove control.
        if (selectedPromoCode == null) {
            View bannerView = ViewUtils.inflate(binding.containerLayout, LayoutRes.item_promocode_banner);
            TextView promoTextView = bannerView.findViewById(IdRes.tab_title);
            promoTextView.setText(SpanTextBuilder.create().
                            appendStyledText(App.getInstance().getString(StringRes.has_promo_you_can_pick),
                                    true,
                                    16,
                                    ContextCompat.getColor(this, ColorRes.orange))
                    .appendStyledText("\n\n",
                            false,
                            16,
                            0)
                    .appendStyledText(App.getInstance().getString(StringRes.has_promo_you_can_pick),
                            false,
                            14,
                            ContextCompat.getColor(this, ColorRes.orange))
                    .build());
            View promoView = bannerView.findViewById(IdRes.action_promo);
            promoView.setOnClickListener(this::openCouponChooser);
            binding.containerLayout.addView(bannerView, 0);
        } else {
            View bannerView = ViewUtils.inflate(binding.containerLayout, LayoutRes.item_promocode_subtitle);
            TextView promoTextView = bannerView.findViewById(IdRes.subtitle);
            promoTextView.setText(SpanTextBuilder.create().
                            appendStyledText(App.getInstance().getString(StringRes.choose_another_coupon),
                                    false,
                                    14,
                                    ContextCompat.getColor(this, ColorRes.gray))
                    .appendStyledText("\n\n",
                            false,
                            14,
                            0)
                    .appendStyledText(selectedPromoCode.title,
                            true,
                            14,
                            ContextCompat.getColor(this, ColorRes.gray))
                    .build());
            // The percent and the discount label are joined with a newline and split back apart.
            // With a discount of 15, part 0 is "15%" in 18sp bold and part 1 is the label in 10sp.
            String lines = selectedPromoCode.discount + "%"
                    + "\n"
                    + App.getInstance().getString(StringRes.discount);
            TextView discountView = bannerView.findViewById(IdRes.price);
            discountView.setText(SpanTextBuilder.create()
                    .appendStyledText(lines.split("\n")[0],
                            true,
                            18,
                            ContextCompat.getColor(this, ColorRes.orange))
                    .appendStyledText("\n",
                            false,
                            10,
                            0)
                    .appendStyledText(lines.split("\n")[1],
                            false,
                            10,
                            ContextCompat.getColor(this, ColorRes.orange))
                    .build());
            View removeView = bannerView.findViewById(IdRes.remove_coupon);
            removeView.setOnClickListener(this::removePromoCode);
            binding.containerLayout.addView(bannerView, 0);
        }
    }

    /**
     * Each row is appended after any banner, keeping the order set in applyVasPrices.
     */
    private void addVasRow(String code) {
        View rowView = ViewUtils.inflate(binding.containerLayout, LayoutRes.item_vas);
        bindPriceRow(rowView, code);
        binding.containerLayout.addView(rowView);
    }

    /**
     * Recomputes all three sums from storage and vasPrices, then rewrites the total text, panel
     * visibility and the minimum warnings. Every change to a pick, the promo or the elevate type
     * ends here.
     */
    private void updateTotals() {
        discountedTotal = 0;
        contactViewCost = 0;
        totalCost = 0;
        // Sums stay zero when no prices have loaded, and the texts and panels keep their previous
        // state.
        if (vasPrices == null) {
            return;
        }
        Map<String, Integer> counts = RecruiterVasStorage.getAllCounts();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            String vasCode = entry.getKey();
            LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = vasPrices.getSteps(null, null, vasCode);
            Integer index = entry.getValue();
            // Picks stored for codes without steps, or with an index outside the step list, are
            // skipped rather than priced.
            if (index == null || steps == null || index >= steps.size() || index < 0) {
                continue;
            }
            // Step maps are keyed by count and keep insertion order, so the stored index picks a
            // key by position. With keys "1", "5" and "10" and index 1, the key is "5", the count
            // is 5, and totalCost grows by getPriceForCount(5).
            String stepKey = String.valueOf(steps.keySet().toArray()[index]);
            RecruiterVasPrices.VasPrices.Step step = steps.get(stepKey);
            int count = Integer.valueOf(stepKey);
            totalCost = totalCost + step.getPriceForCount(count);
            long basePrice = vasPrices.getBasePrice(null, null, vasCode);
            // With a base price of 100 and a count of 5, this adds 500; codes without a positive
            // base price add nothing.
            if (basePrice > 0 && count > 0) {
                contactViewCost = contactViewCost + basePrice * count;
            }
        }

        SpanTextBuilder sb = SpanTextBuilder.create();
        discountedTotal = totalCost;

        // With a promo, a line before the total shows the percent as a badge and the saved amount,
        // totalCost minus discountedTotal, as a signed price.
        if (selectedPromoCode != null) {
            discountedTotal = RecruiterVasPrices.applyDiscount(selectedPromoCode.discount, totalCost);
            sb
                    .appendStyledText(App.getInstance().getString(StringRes.has_promo_applied),
                            false,
                            12,
                            0)
                    .appendStyledText(" ",
                            false,
                            12,
                            0)
                    .appendBadge(this,
                            selectedPromoCode.discount + "%",
                            12,
                            ContextCompat.getColor(this, ColorRes.white),
                            ContextCompat.getColor(this, ColorRes.dark_blue),
                            ViewUtils.dpToPx(8), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1),
                            ViewUtils.dpToPx(5), ViewUtils.dpToPx(1))
                    .appendStyledText(" ",
                            false,
                            12,
                            0)
                    .appendStyledText(String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCentsSigned(totalCost - discountedTotal, true)),
                            false,
                            12,
                            0)
                    .appendStyledText("\n",
                            false,
                            14,
                            0);
        }
        // The total line always shows discountedTotal in bold, after the promo line when there is
        // one.
        binding.textThree.setText(sb
                .appendStyledText(App.getInstance().getString(StringRes.total_with_colon),
                        false,
                        14,
                        0)
                .appendStyledText(" ",
                        false,
                        14,
                        0)
                .appendStyledText(String.format(App.getInstance().getString(StringRes.price_template),
                        TextHelper.formatCents(discountedTotal)),
                        true,
                        14,
                        0)
                .build());

        // Both panels show at once when contactViewCost is positive and minSumForBundle is not;
        // panelTwo only needs a positive contactViewCost.
        boolean onlyVas = contactViewCost <= 0 || vasPrices.minSumForBundle <= 0;
        boolean onlyBd = contactViewCost > 0;
        binding.panelOne.setVisibility(onlyVas ? View.VISIBLE : View.GONE);
        binding.panelTwo.setVisibility(onlyBd ? View.VISIBLE : View.GONE);

        // The bundle minimum text is set whether or not panelOne is visible.
        binding.textOne.setText(String.format(App.getInstance().getString(StringRes.min_rest), TextHelper.formatCents(vasPrices.minSumForBundle)));

        // The bundle minimum is compared with the discounted total. A minimum of 5000 against a
        // discountedTotal of 3200 hides the button and shows 1800 as missing, in orange.
        if (vasPrices.minSumForBundle > discountedTotal) {
            binding.actionButton.setVisibility(View.GONE);
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setTextColor(ContextCompat.getColor(this, ColorRes.orange));
            binding.textTwo.setText(String.format(App.getInstance().getString(StringRes.min_rest_no),
                    TextHelper.formatCents(vasPrices.minSumForBundle - discountedTotal)));
        } else if (selectedPromoCode != null && (selectedPromoCode.minSum > totalCost || selectedPromoCode.maxSum < totalCost)) {
            // The promo range uses the undiscounted totalCost. Below minSum the red text gives
            // minSum minus totalCost; above maxSum it gives totalCost minus maxSum.
            binding.actionButton.setVisibility(View.GONE);
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setTextColor(ContextCompat.getColor(this, ColorRes.red));
            binding.textTwo.setText(selectedPromoCode.minSum > totalCost
                    ? String.format(App.getInstance().getString(StringRes.min_discount_warning),
                    TextHelper.formatCents(selectedPromoCode.minSum - totalCost))
                    : String.format(App.getInstance().getString(StringRes.max_discount_warning),
                    TextHelper.formatCents(totalCost - selectedPromoCode.maxSum)));
        } else {
            // Only when both checks pass is the action button shown. The checkout sheet's pay
            // button copies this visibility.
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.textTwo.setVisibility(View.GONE);
        }
    }

    /**
     * The tooltip is shown only while the SHOWN_TOOLTIP_ABOUT_RECRUITER_DB_CONTACTS setting is
     * false. The flag is written right after showing, so later calls skip the show.
     */
    private void showTooltip() {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
        View customView = tab.getCustomView();
        tooltip = TooltipFactory.createDescriptionTooltip(this, customView, getString(StringRes.tooltip_about_recruiter_db_contacts));
        if (!App.getSettings().getBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_DB_CONTACTS", false)) {
            tooltip.show();
            App.getSettings().putBoolean("SHOWN_TOOLTIP_ABOUT_RECRUITER_DB_CONTACTS", true);
        }
    }

    /**
     * Nulling the field makes repeated calls, from outside touches and from switching to tab 1, do
     * nothing.
     */
    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.close();
            tooltip = null;
        }
    }

    /**
     * Builds a one-line order with the given price, quantity 1 and the title as its name. The
     * promo fields come from the tab 0 state, so the discount is totalCost minus discountedTotal
     * from the last updateTotals.
     */
    private PayData buildSingleItemPayData(String code, int steps, String title, long price) {
        PayData payData = new PayData();
        payData.anonymous = true;
        payData.items = new ArrayList<>();
        payData.items.add(PayData.createItem(code, price, 1, emptyUuid, title));
        payData.comment = selectedPromoCode != null ? selectedPromoCode.id : null;
        payData.discount = totalCost - discountedTotal;
        payData.period = selectedPromoCode != null ? selectedPromoCode.discount : 0;
        return payData;
    }

    /**
     * Uses the same selection rules as updateTotals, listing one item per valid stored pick with
     * the step's unit price and its count. Discount, promo id and percent are copied from the
     * current fields, so updateTotals should have run on the same prices.
     */
    private PayData buildPayData() {
        PayData payData = new PayData();
        payData.anonymous = true;
        payData.items = new ArrayList<>();
        Map<String, Integer> counts = RecruiterVasStorage.getAllCounts();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            String vasCode = entry.getKey();
            Integer index = entry.getValue();
            if (index == null || index < 0) {
                continue;
            }
            LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = vasPrices.getSteps(null, null, vasCode);
            if (steps == null || index >= steps.size()) {
                continue;
            }
            // Uses the same positional key lookup as updateTotals. The key is parsed into the
            // count, and the step is fetched again through getStep.
            int count = Integer.parseInt(String.valueOf(steps.keySet().toArray()[index]));
            RecruiterVasPrices.VasPrices.Step step = vasPrices.getStep(null, null, vasCode, count);
            if (step != null) {
                payData.items.add(PayData.createItem(vasCode, step.price, count, emptyUuid,
                        RecruiterVasPrices.getVasName(vasCode, null, false)));
            }
        }
        payData.comment = selectedPromoCode != null ? selectedPromoCode.id : null;
        payData.discount = totalCost - discountedTotal;
        payData.period = selectedPromoCode != null ? selectedPromoCode.discount : 0;
        return payData;
    }

    /**
     * Only calculator codes are kept, and an empty list hides the banner. The reload redraws the
     * container with the new banner state.
     */
    private void onPromoCodesLoaded(RequestRunner.Response2 response) {
        promoCodes = ((RecruiterPromoCodes) response.body).getCalculatorCodes();
        hasPromoCodes = !promoCodes.isEmpty();
        loadVasData();
    }

    /**
     * Stores the fresh prices, triggers a redraw, then opens the checkout sheet from the current
     * totals.
     */
    private void onCheckoutPricesLoaded(RequestRunner.Response2 response) {
        vasPrices = (RecruiterVasPrices) response.body;
        loadVasData();
        showCheckoutDialog();
    }

    /**
     * Opens the count dialog with the tab 1 limits captured in loadLimits.
     */
    private void onContactsClicked(int maxLimit, int minLimit, View view) {
        VasDialogs.showCountDialog(this, maxLimit, minLimit);
    }

    /**
     * Gates direct payment in three steps. Without a positive contactViewCost a toast appears. A
     * total below minSumForBundle shows the missing amount, here measured against the undiscounted
     * totalCost. Otherwise PaymentActivity receives the whole cart.
     */
    private void onPaymentPricesLoaded(RequestRunner.Response2 pricesResponse) {
        vasPrices = (RecruiterVasPrices) pricesResponse.body;
        loadVasData();
        if (contactViewCost <= 0) {
            ViewUtils.showToastResId(getApplicationContext(), StringRes.tame);
            return;
        }
        if (((RecruiterVasPrices) pricesResponse.body).minSumForBundle > totalCost) {
            ViewUtils.showToastText(getApplicationContext(),
                    String.format(App.getInstance().getString(StringRes.min_rest_no),
                            TextHelper.formatCents(vasPrices.minSumForBundle - totalCost)));
            return;
        }
        PaymentActivity.startPaymentActivity(this, buildPayData(), paymentLauncher, false, null, "vas_shop");
    }

    /**
     * The toolbar up arrow only finishes, leaving the stored picks in place.
     */
    private void closeScreen(View v) {
        finish();
    }

    /**
     * Fills one row from its price entry and wires minus, plus and the count picker. All three end
     * in saveStepAndRefresh, which stores the index, redraws the row and updates totals. A code
     * without a price entry leaves the row inflated but unfilled.
     */
    private void bindPriceRow(View rowView, String vasCode) {
        RecruiterVasPrices.VasPrices vasPriceEntry = vasPrices.findVasPrices(null, null, vasCode);
        if (vasPriceEntry == null) {
            return;
        }
        String shortTitle = vasPriceEntry.shortTitle;
        TextView titleView = rowView.findViewById(IdRes.title);
        TextView descriptionView = rowView.findViewById(IdRes.description);
        TextView priceTextView = rowView.findViewById(IdRes.price);
        TextView selectionTextView = rowView.findViewById(IdRes.selection);
        TextView selectionHintView = rowView.findViewById(IdRes.hint);
        ImageView decreaseView = rowView.findViewById(IdRes.decrease);
        ImageView increaseView = rowView.findViewById(IdRes.increase);
        View stepsLayout = rowView.findViewById(IdRes.steps);
        TextView minimalDescView = rowView.findViewById(IdRes.minimal_description);
        TextView priceDescView = rowView.findViewById(IdRes.price_description);
        ViewGroup differenceView = rowView.findViewById(IdRes.difference);

        titleView.setText(shortTitle);
        Integer vasIconRes = RecruiterVasPrices.getVasIconRes(vasCode, null, false);
        if (vasIconRes != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(vasIconRes, 0, 0, 0);
        }
        descriptionView.setText(vasPriceEntry.shortDescription);
        // Redraws this row for a given index. It is called right away with the stored index, so
        // the row opens in its saved state.
        IntCallback stepActionsIntCallback = index -> updateStepViews(vasCode, rowView, selectionHintView, priceTextView, stepsLayout, differenceView, selectionTextView, minimalDescView, priceDescView, index);
        stepActionsIntCallback.onIndexSelected(RecruiterVasStorage.getCount(vasCode));
        // Wraps the redraw with storage and totals, so every control changes the cart the same
        // way.
        IntCallback refreshIntCallback = (index) -> saveStepAndRefresh(vasCode, stepActionsIntCallback, index);
        selectionHintView.setOnClickListener(new DebouncedClickListener(view -> openStepPicker(vasCode, shortTitle, refreshIntCallback, view)));
        decreaseView.setOnClickListener(view -> decrementStep(vasCode, refreshIntCallback, view));
        increaseView.setOnClickListener(view -> incrementStep(vasCode, refreshIntCallback, view));
        // Elevate rows get 1d, 3d and plus toggles. The toggle matching the row's current code is
        // styled active, and each click swaps the row to another code.
        boolean isElevate = RecruiterVasPrices.isElevateVas(vasCode);
        ViewGroup elevateTypesLayout = rowView.findViewById(IdRes.elevate_types);
        if (isElevate) {
            elevateTypesLayout.setVisibility(View.VISIBLE);
            TextView day1TextView = rowView.findViewById(IdRes.day1);
            TextView day3TextView = rowView.findViewById(IdRes.day3);
            TextView day7TextView = rowView.findViewById(IdRes.day7);
            ViewUtils.setTabStyle(day1TextView, "job_elevate_1d".equals(vasCode), false);
            ViewUtils.setTabStyle(day3TextView, "job_elevate_3d".equals(vasCode), false);
            ViewUtils.setTabStyle(day7TextView, "job_elevate_plus".equals(vasCode), false);
            day1TextView.setOnClickListener(view -> selectElevate1d(vasCode, rowView, view));
            day3TextView.setOnClickListener(view -> selectElevate3d(vasCode, rowView, view));
            day7TextView.setOnClickListener(view -> selectElevatePlus(vasCode, rowView, view));
        } else {
            elevateTypesLayout.setVisibility(View.GONE);
        }
    }

    // Shows the selected step of a VAS row, or the "from" price when nothing is selected
    private void updateStepViews(String vasCode, View rowView, TextView selectionHintView, TextView priceTextView,
                                 View stepsLayout, ViewGroup differenceView, TextView selectionTextView,
                                 TextView minimalDescView, TextView priceDescView, int index) {
        long basePrice = vasPrices.getBasePrice(null, null, vasCode);
        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = vasPrices.getSteps(null, null, vasCode);
        // An index counts as selected only inside the step list. Any negative index, such as the
        // -1 from decrementStep, shows the plain card and the minimum "from" price.
        boolean selected = steps != null && index < steps.size() && index >= 0;
        rowView.setBackgroundResource(selected ? DrawableRes.background_card_vas_selected : DrawableRes.background_card_vas);
        selectionHintView.setBackgroundResource(selected ? DrawableRes.counter_selected : DrawableRes.counter_default);
        selectionHintView.setTextColor(ContextCompat.getColor(this, selected ? ColorRes.dark_blue : ColorRes.gray_light));
        selectionHintView.setText(String.valueOf(0));
        priceTextView.setVisibility(selected ? View.VISIBLE : View.GONE);
        stepsLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        differenceView.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            // The key is found by position, the same way updateTotals does it.
            String stepKey = (String) steps.keySet().toArray()[index];
            int count = Integer.parseInt(stepKey);
            RecruiterVasPrices.VasPrices.Step step = steps.get(stepKey);
            selectionTextView.setText(String.format(App.getInstance().getString(StringRes.price_template),
                    TextHelper.formatCents(step.price)));
            selectionHintView.setText(String.valueOf(count));
            // The base price is shown only when count units at base price cost more than the step.
            // For example, a base of 1000 with count 5 against 4000 shows 1000.
            priceTextView.setVisibility(count * basePrice > step.getPriceForCount(count) ? View.VISIBLE : View.GONE);
            priceTextView.setText(String.format(App.getInstance().getString(StringRes.price_template),
                    TextHelper.formatCents(basePrice)));
            minimalDescView.setText(String.format(App.getInstance().getString(StringRes.count_format), count));
            priceDescView.setText(String.format(App.getInstance().getString(StringRes.price_template),
                    TextHelper.formatCents(step.getPriceForCount(count))));
        } else {
            selectionTextView.setText(String.format(App.getInstance().getString(StringRes.price_from),
                    TextHelper.formatCents(vasPrices.getMinPrice(null, null, vasCode))));
        }
    }

    /**
     * Drops the stored pick of the current elevate code, so that code no longer counts in totals.
     * It then rebinds the same row view with the 1d code and recomputes totals.
     */
    private void selectElevate1d(String vasCode, View rowView, View v) {
        RecruiterVasStorage.removeVas(vasCode);
        selectedElevateType = "job_elevate_1d";
        bindPriceRow(rowView, "job_elevate_1d");
        updateTotals();
    }

    /**
     * Same swap as selectElevate1d, targeting job_elevate_3d.
     */
    private void selectElevate3d(String vasCode, View rowView, View v) {
        RecruiterVasStorage.removeVas(vasCode);
        selectedElevateType = "job_elevate_3d";
        bindPriceRow(rowView, "job_elevate_3d");
        updateTotals();
    }

    /**
     * Same swap as selectElevate1d, targeting job_elevate_plus.
     */
    private void selectElevatePlus(String vasCode, View rowView, View v) {
        RecruiterVasStorage.removeVas(vasCode);
        selectedElevateType = "job_elevate_plus";
        bindPriceRow(rowView, "job_elevate_plus");
        updateTotals();
    }

    /**
     * The index is read back from storage after saving, so the row shows whatever
     * RecruiterVasStorage kept.
     */
    private void saveStepAndRefresh(String vasCode, IntCallback stepCallback, int selectedIndex) {
        RecruiterVasStorage.saveCount(vasCode, selectedIndex);
        stepCallback.onIndexSelected(RecruiterVasStorage.getCount(vasCode));
        updateTotals();
    }

    /**
     * The sheet's peek height is the screen root height, and the zero option is on so a pick can
     * be cleared from the picker.
     */
    private void openStepPicker(String vasCode, String shortTitle, IntCallback refreshIntCallback, View view) {
        showStepPickerDialog(
                RecruiterVasConstructorActivity.this,
                vasCode,
                shortTitle,
                RecruiterVasStorage.getCount(vasCode),
                binding.getRoot().getHeight(),
                refreshIntCallback,
                true);
    }

    /**
     * From 0 the index drops to -1, which clears the pick; at -1 it stays. The method is static
     * because it needs only storage and the callback.
     */
    private static void decrementStep(String vasCode, IntCallback stepCallback, View v) {
        int index = RecruiterVasStorage.getCount(vasCode);
        stepCallback.onIndexSelected(index > -1 ? index - 1 : index);
    }

    /**
     * Stops at the last step, and from -1 it moves to 0. Nothing happens when the code has no
     * steps.
     */
    private void incrementStep(String vasCode, IntCallback stepCallback, View v) {
        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = vasPrices.getSteps(null, null, vasCode);
        if (steps != null) {
            int index = RecruiterVasStorage.getCount(vasCode);
            stepCallback.onIndexSelected(index < steps.size() - 1 ? index + 1 : index);
        }
    }

    /**
     * Shows a bottom sheet with a NumberPicker over the step counts and a live savings summary.
     * Moving the picker only updates the summary; only save passes the index to stepCallback.
     */
    public void showStepPickerDialog(Context context,
                                     String vasCode, String title, int selectedIndex, int buttomMargin, IntCallback stepCallback, boolean showZeroOption) {

        LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> matrixSteps = vasPrices.getSteps(null, null, vasCode);

        View dialogView = LayoutInflater.from(context).inflate(LayoutRes.dialog_vas_step_picker, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.state = 3;
        dialog.peekHeight = buttomMargin;
        dialog.setContentView(dialogView);
        dialog.show();

        TextView titleView = dialogView.findViewById(IdRes.title);
        TextView descriptionView = dialogView.findViewById(IdRes.picker_description);
        titleView.setText(title);
        TextView minimalDescView = dialogView.findViewById(IdRes.full_price);
        TextView priceDescView = dialogView.findViewById(IdRes.savings);
        TextView stepPriceView = dialogView.findViewById(IdRes.selected);
        TextView countView = dialogView.findViewById(IdRes.hint);
        TextView optimalTextView = dialogView.findViewById(IdRes.optimal);
        ViewGroup differenceView = dialogView.findViewById(IdRes.savings_layout);
        ViewGroup resultView = dialogView.findViewById(IdRes.result);

        IntCallback refreshIntCallback = index -> updateElevateSummary(vasCode, matrixSteps, differenceView, minimalDescView, priceDescView, stepPriceView, countView, optimalTextView, descriptionView, resultView, index);
        refreshIntCallback.onIndexSelected(selectedIndex);

        NumberPicker picker = dialogView.findViewById(IdRes.numPicker);
        ArrayList<String> stepTitles = new ArrayList<>(matrixSteps.keySet());
        // The zero option prepends "0", shifting every step one place. Keys "1", "5" and "10" then
        // display as "0", "1", "5" and "10" with values 1 to 4.
        if (showZeroOption) {
            stepTitles.add(0, "0");
        }
        picker.setMinValue(1);
        picker.setMaxValue(stepTitles.size());
        picker.setDisplayedValues(stepTitles.toArray(new String[0]));
        // Picker values start at 1. Index 1 maps to value 3 ("5" above) with the zero option, or
        // to 2 without it. A negative index leaves the picker at its minimum, which is the first
        // displayed entry.
        if (selectedIndex >= 0) {
            picker.setValue(showZeroOption ? selectedIndex + 2 : selectedIndex + 1);
        }
        picker.setOnValueChangedListener((s, i1, i2) -> applyPickerValue(refreshIntCallback, showZeroOption, s, i1, i2));

        dialogView.findViewById(IdRes.save).setOnClickListener(v -> onPickerConfirmed(picker, showZeroOption, stepCallback, refreshIntCallback, dialog, v));

        dialogView.findViewById(IdRes.cancel).setOnClickListener(v -> closePicker(dialog, v));
    }

    /**
     * Inverts the mapping above: with the zero option, value 1 gives -1 (no pick) and value 2
     * gives index 0.
     */
    private static void applyPickerValue(IntCallback refreshIntCallback, boolean showZeroOption, NumberPicker s, int i1, int i2) {
        refreshIntCallback.onIndexSelected(showZeroOption ? i2 - 2 : i2 - 1);
    }

    /**
     * Stores through stepCallback first, then refreshes the summary, then closes the sheet.
     */
    private static void onPickerConfirmed(NumberPicker picker, boolean showZeroOption, IntCallback stepCallback, IntCallback refreshIntCallback, BottomSheetDialog dialog, View v) {
        int index = showZeroOption ? picker.getValue() - 2 : picker.getValue() - 1;
        stepCallback.onIndexSelected(index);
        refreshIntCallback.onIndexSelected(index);
        dialog.dismiss();
    }

    private static void closePicker(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Summarizes the picker's index as the full price at base, the savings, the step price and the
     * count. An out-of-range index or missing steps shows zeros.
     */
    private void updateElevateSummary(String vasCode, LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> matrixSteps, ViewGroup differenceView, TextView minimalDescView, TextView priceDescView, TextView stepPriceView, TextView countView, TextView optimalTextView, TextView descriptionView, ViewGroup resultView, int selectedIndex) {
        Long basePrice = vasPrices.getBasePrice(null, null, vasCode);
        long difference;
        if (matrixSteps == null || selectedIndex >= matrixSteps.size() || selectedIndex < 0) {
            stepPriceView.setText(String.format(App.getInstance().getString(StringRes.price_template),
                    TextHelper.formatCents(0L)));
            countView.setText(String.valueOf(0));
            optimalTextView.setText(String.format(App.getInstance().getString(StringRes.price_template), TextHelper.formatCents(0L)));
            difference = 0;
        } else {
            List<String> matrixKeys = new ArrayList<>(matrixSteps.keySet());
            String matrixKey = matrixKeys.get(selectedIndex);
            RecruiterVasPrices.VasPrices.Step matrixStep = matrixSteps.get(matrixKey);
            int selectedMatrixIndex = Integer.valueOf(matrixKey);
            differenceView.setVisibility(basePrice * selectedMatrixIndex > matrixStep.getPriceForCount(selectedMatrixIndex) ? View.VISIBLE : View.GONE);
            minimalDescView.setText(
                    String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCents(selectedMatrixIndex * basePrice))
            );
            // With a base of 1000, count 10 and getPriceForCount(10) of 8000, the difference is
            // 2000, shown as a signed price.
            difference = basePrice * selectedMatrixIndex - matrixStep.getPriceForCount(selectedMatrixIndex);
            priceDescView.setText(
                    String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCentsSigned(difference, true))
            );
            stepPriceView.setText(
                    String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCents(matrixStep.price))
            );
            countView.setText(String.valueOf(selectedMatrixIndex));
            optimalTextView.setText(
                    String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCents(matrixStep.getPriceForCount(selectedMatrixIndex)))
            );
        }
        // These three lines decide the final visibility, overriding the earlier differenceView
        // setting. Positive savings show the savings and result and hide the description; zero or
        // negative savings do the reverse.
        descriptionView.setVisibility(difference > 0 ? View.GONE : View.VISIBLE);
        differenceView.setVisibility(difference > 0 ? View.VISIBLE : View.GONE);
        resultView.setVisibility(difference > 0 ? View.VISIBLE : View.GONE);
    }

    // =========================================================================
    // Checkout / Payment
    // =========================================================================

    private void showCheckoutDialog() {
        // Lists each item from buildPayData with its count and line total, plus the coupon line
        // when a promo is set. The pay button mirrors the action button, so the sheet offers no
        // pay button where the screen offers none.
        PayData payData = buildPayData();
        View bottomSheet = LayoutInflater.from(this).inflate(LayoutRes.dialog_vas_checkout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.state = 3;
        dialog.setContentView(bottomSheet);
        dialog.show();

        // The reset asks for confirmation before clearing anything.
        bottomSheet.findViewById(IdRes.reset_button).setOnClickListener(view -> showResetDialog(dialog, view));

        LinearLayout vasRows = bottomSheet.findViewById(IdRes.vas_container);
        ViewGroup couponInfo = bottomSheet.findViewById(IdRes.coupon_info);
        TextView discountHint = bottomSheet.findViewById(IdRes.discount_hint);
        TextView discountView = bottomSheet.findViewById(IdRes.discount);
        TextView totalView = bottomSheet.findViewById(IdRes.total_cost);
        TextView bundleInformation = bottomSheet.findViewById(IdRes.bundle_information);
        Button payButton = bottomSheet.findViewById(IdRes.action_button);

        bottomSheet.findViewById(IdRes.confirm_button).setOnClickListener(view -> dismissDialog(dialog, view));

        couponInfo.setVisibility(selectedPromoCode == null ? View.GONE : View.VISIBLE);
        if (selectedPromoCode != null) {
            discountHint.setText(
                    SpanTextBuilder.create().appendStyledText(getString(StringRes.coupon_minus), false, 14, 0)
                            .appendStyledText(" ", false, 12, 0)
                            .appendBadge(this, selectedPromoCode.discount + "%", 14,
                                    ContextCompat.getColor(this, ColorRes.white),
                                    ContextCompat.getColor(this, ColorRes.dark_blue), ViewUtils.dpToPx(8),
                                    ViewUtils.dpToPx(5), ViewUtils.dpToPx(1), ViewUtils.dpToPx(5), ViewUtils.dpToPx(1))
                            .build());
        }

        discountView.setText(String.format(App.getInstance().getString(StringRes.price_template), TextHelper.formatCentsSigned(totalCost - discountedTotal, true)));
        totalView.setText(String.format(App.getInstance().getString(StringRes.price_template), TextHelper.formatCents(discountedTotal)));

        for (PayData.Item item : payData.items) {
            View itemView = ViewUtils.inflate(vasRows, LayoutRes.item_vas_checkout);
            TextView title = itemView.findViewById(IdRes.title);
            TextView price = itemView.findViewById(IdRes.item_price);
            title.setText(SpanTextBuilder.create().appendStyledText(item.nameLocal, false, 14, ContextCompat.getColor(this, ColorRes.dark_blue))
                    .appendStyledText("  ", false, 14, 0)
                    .appendStyledText(String.format(App.getInstance().getString(StringRes.times), item.count), true, 14,
                            ContextCompat.getColor(this, ColorRes.gray_light)).build());
            price.setText(String.format(App.getInstance().getString(StringRes.price_template), TextHelper.formatCents(PayData.getItemTotal(item))));
            vasRows.addView(itemView);
        }

        payButton.setVisibility(binding.actionButton.getVisibility());
        payButton.setText(String.format(App.getInstance().getString(StringRes.pay_with_arg), TextHelper.formatCents(discountedTotal)));
        payButton.setOnClickListener(view -> payWithData(payData, view));
        // The bundle information line is always hidden in this sheet.
        bundleInformation.setVisibility(View.GONE);
    }

    /**
     * Only the positive button resets; the negative one does nothing beyond the dialog's default
     * dismissal.
     */
    private void showResetDialog(BottomSheetDialog dialog, View view) {
        new AlertDialog.Builder(this)
                .setTitle(StringRes.data_will_be_reset)
                .setMessage(StringRes.are_you_sure_reset_data)
                .setNegativeButton(StringRes.answer_no, RecruiterVasConstructorActivity::onDialogIgnored)
                .setPositiveButton(StringRes.yes, (dialogInterface, i) -> onResetConfirmed(dialog, dialogInterface, i)).create().show();
    }

    /**
     * Clears every stored pick, redraws the current tab, then closes the checkout sheet.
     */
    private void onResetConfirmed(BottomSheetDialog dialog, DialogInterface dialogInterface, int i) {
        RecruiterVasStorage.clearAll();
        loadVasData();
        dialog.dismiss();
    }

    private static void onDialogIgnored(DialogInterface dialogInterface, int i) {
    }

    private static void dismissDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Pays with the PayData captured when the sheet opened, not with any later state.
     */
    private void payWithData(PayData payData, View view) {
        PaymentActivity.startPaymentActivity(this, payData, paymentLauncher, false, null, "vas_shop");
    }

    /**
     * Keeps the prices, then fetches the balance so the contacts section knows whether a free
     * packet exists.
     */
    private void reloadVasPrices(int maxLimit, int minLimit, RequestRunner.Response2 pricesResponse) {
        vasPrices = (RecruiterVasPrices) pricesResponse.body;
        executeRequest(null, balanceResponse -> showContactsSection(maxLimit, minLimit, pricesResponse, balanceResponse), RecruiterRequestHub.getInstance2().balanceRequest, true, true, null, false, false, null);
    }

    private void showContactsSection(int maxLimit, int minLimit, RequestRunner.Response2 pricesResponse, RequestRunner.Response2 balanceResponse) {
        binding.containerLayout.removeAllViews();

        // A free packet switches the section from three buyable options to a non-selectable
        // contacts card, and the header text changes to match.
        boolean freeStepAvailable = ((RecruiterBalance) balanceResponse.body).hasFreeStepPacket();
        TextView textView = new TextView(this);
        textView.setTextColor(ContextCompat.getColor(this, ColorRes.dark_blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(freeStepAvailable ? StringRes.buy_or_look_package : StringRes.such_packages);
        textView.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_info, 0);
        textView.setCompoundDrawablePadding(ViewUtils.dpToPx(16));
        // The header opens the count dialog with the limits from loadLimits.
        textView.setOnClickListener(view -> onContactsClicked(maxLimit, minLimit, view));
        binding.containerLayout.addView(textView, 0);
        if (freeStepAvailable) {
            // Здесь show db items
            ContactsDbItemView contactsDbItemView = new ContactsDbItemView(binding.containerLayout.getContext());
            contactsDbItemView.setBackgroundResource(DrawableRes.background_card_vas);
            contactsDbItemView.setCardElevation(0);
            ((ViewGroup.MarginLayoutParams) contactsDbItemView.getLayoutParams()).leftMargin = ViewUtils.dpToPx(16);
            ((ViewGroup.MarginLayoutParams) contactsDbItemView.getLayoutParams()).rightMargin = ViewUtils.dpToPx(16);
            binding.containerLayout.addView(contactsDbItemView);
            contactsDbItemView.setSelectable(false);
        } else {
            // Each option is priced from its step with key "1"; codes missing steps or that step
            // are skipped.
            String[] options = {"temporary_view_1d", "temporary_view_7d", "temporary_view_30d"};
            for (String code : options) {
                LinkedHashMap<String, RecruiterVasPrices.VasPrices.Step> steps = ((RecruiterVasPrices) pricesResponse.body).getSteps(null, null, code);
                if (steps != null) {
                    RecruiterVasPrices.VasPrices.Step step = steps.get("1");
                    int days = RecruiterVasPrices.parseTemporaryViewDays(code);
                    if (step != null) {
                        Long contactPrice = ((RecruiterVasPrices) pricesResponse.body).getBasePrice(null, null, "contact_view");
                        // The comparison price is days times the contact_view base price times
                        // maxLimit; for example, 7 days at 100 with a limit of 150 gives 105000.
                        // Without a contact_view base price it equals the step price, and
                        // addOptionRow then shows no struck price.
                        long itemPrice = contactPrice != null ? days * contactPrice * maxLimit : step.getPriceForCount(1);
                        addOptionRow(code, days, step.getPriceForCount(1), itemPrice);
                    }
                }
            }
        }
    }

    /**
     * count is the day count passed by showContactsSection; it fills the counter and picks the
     * plural form of the label.
     */
    private void addOptionRow(String vasCode, int count, long price, long maximum) {
        View cardView = ViewUtils.inflate(binding.containerLayout, LayoutRes.dialog_list_vas_with_count);
        TextView contactsTextView = cardView.findViewById(IdRes.contacts_count);
        TextView costTextView = cardView.findViewById(IdRes.title);
        TextView packetTextView = cardView.findViewById(IdRes.label_package);
        Button selectButton = cardView.findViewById(IdRes.select_package);
        contactsTextView.setText(String.valueOf(count));
        String string = getString(StringRes.tamo) + " "
                + getString(StringRes.kontakt) + " "
                + getResources().getQuantityString(PluralRes.day, count, count);
        SpanTextBuilder costText = SpanTextBuilder.create()
                .appendStyledText(string,
                        false,
                        16,
                        ContextCompat.getColor(this, ColorRes.dark_blue))
                .appendStyledText("\n\n",
                        false,
                        18,
                        0)
                .appendStyledText(String.format(App.getInstance().getString(StringRes.price_template),
                                TextHelper.formatCents(price)),
                        true,
                        18,
                        ContextCompat.getColor(this, ColorRes.dark_blue))
                .appendStyledText(" ",
                        false,
                        18,
                        0);
        // The maximum is struck through only when it differs from the price.
        if (price != maximum) {
            costText.appendStruckText(String.format(App.getInstance().getString(StringRes.price_template),
                            TextHelper.formatCents(maximum)),
                    true,
                    18,
                    ContextCompat.getColor(this, ColorRes.gray_light),
                    true,
                    ContextCompat.getColor(this, ColorRes.red),
                    null);
        }
        costTextView.setText(costText.build());
        binding.containerLayout.addView(cardView);

        // The 7-day card gets the package label and the active button style; the others get the
        // inactive style.
        boolean isTop = count == 7;
        packetTextView.setVisibility(isTop ? View.VISIBLE : View.GONE);
        if (isTop) {
            selectButton.setBackground(ContextCompat.getDrawable(this, DrawableRes.button_toggle_on));
            selectButton.setTextColor(ContextCompat.getColor(this, ColorRes.button_text_on));
        } else {
            selectButton.setBackground(ContextCompat.getDrawable(this, DrawableRes.button_toggle_off));
            selectButton.setTextColor(ContextCompat.getColor(this, ColorRes.dark_blue));
        }
        // The label text doubles as the item title in PayData.
        selectButton.setOnClickListener(view -> payForItem(vasCode, count, string, price, view));
    }

    /*
     * Static entry points for the listener classes of this screen; each hands the response to the
     * matching handler.
     */
    public static void loadLimitsFrom(RecruiterVasConstructorActivity activity, RequestRunner.Response2 response) {
        activity.loadLimits(response);
    }

    public static void applyVasPricesFrom(RecruiterVasConstructorActivity activity, RequestRunner.Response2 response) {
        activity.applyVasPrices(response);
    }

    public static void onPromoCodesLoadedFrom(RecruiterVasConstructorActivity activity, RequestRunner.Response2 response) {
        activity.onPromoCodesLoaded(response);
    }

    public static void onCheckoutPricesLoadedFrom(RecruiterVasConstructorActivity activity, RequestRunner.Response2 response) {
        activity.onCheckoutPricesLoaded(response);
    }

    /**
     * Routes to onPaymentPricesLoaded, which may stop at a toast instead of opening payment.
     */
    public static void confirmPaymentFrom(RecruiterVasConstructorActivity activity, RequestRunner.Response2 response) {
        activity.onPaymentPricesLoaded(response);
    }

    public static void reloadVasPricesFrom(RecruiterVasConstructorActivity activity, int maxLimit, int minLimit, RequestRunner.Response2 pricesResponse) {
        activity.reloadVasPrices(maxLimit, minLimit, pricesResponse);
    }

    public static void showContactsSectionFrom(RecruiterVasConstructorActivity activity, int maxLimit, int minLimit, RequestRunner.Response2 pricesResponse, RequestRunner.Response2 balanceResponse) {
        activity.showContactsSection(maxLimit, minLimit, pricesResponse, balanceResponse);
    }
}
