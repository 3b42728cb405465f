/*
 * Shows the promo codes passed in through the intent and returns the one the user confirms.
 * onCreate closes at once when the list is missing or empty; otherwise it fills the adapter from
 * promoCodes. The selected flag on each code is the only selection state. onPromoCodeSelected,
 * getSelectedPromoCode and updateConfirmButton all work through that flag, and the bottom bar
 * holding the confirm button is shown only while a code has it set.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import adapter.PromoCodeAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import com.bellalor.core.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.DrawShadowLinearLayout;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

public class RecruiterChooseCouponActivity extends BaseActivity {

    PromoCodeAdapter adapter = new PromoCodeAdapter();
    List<RecruiterPromoCodes.PromoCode> promoCodes;
    protected Toolbar toolbar;
    protected RecyclerView recyclerView;
    protected Button confirmButton;
    protected DrawShadowLinearLayout bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(LayoutRes.activity_recruiter_choose_coupon_cont);
        // initViews must run first so that toolbar is assigned before setSupportActionBar uses it.
        initViews();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(DrawableRes.ic_close_24dp);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);

        promoCodes = getIntent().getParcelableArrayListExtra("EXTRA_PROMO_CODES");
        if (promoCodes == null || promoCodes.isEmpty()) {
            finish();
            // Returning here skips the adapter setup below, since the activity is already
            // finishing.
            return;
        }

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.throttleClicks = false;
        adapter.setItemClickListener(this::onPromoCodeSelected);

        adapter.replaceAll(promoCodes);

        updateConfirmButton();
    }

    private void initViews() {
        toolbar = findViewById(IdRes.toolbar);
        LinearLayout mainContainer = (LinearLayout) findViewById(IdRes.mainContainer);
        recyclerView = findViewById(IdRes.recyclerView);
        bottomBar = findViewById(IdRes.bottomBar);
        confirmButton = findViewById(IdRes.confirmButton);
        CoordinatorLayout alertParent = (CoordinatorLayout) findViewById(IdRes.alertParent);

        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        RecruiterPromoCodes.PromoCode selectedPromoCode = getSelectedPromoCode();
        if (selectedPromoCode != null) {
            // An invalid pick is unselected and removed from the adapter, which hides the bar
            // again. It stays in promoCodes with selected false, so getSelectedPromoCode no longer
            // finds it.
            if (!selectedPromoCode.isValid()) {
                selectedPromoCode.selected = false;
                adapter.removeItem(selectedPromoCode);
                updateConfirmButton();
                ViewUtils.showToastResId(this, StringRes.promo_code_invalid);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_PROMO_CODE_OUTPUT", selectedPromoCode));
                finish();
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPromoCodeSelected(View v, RecruiterPromoCodes.PromoCode promoCode) {
        // Clears the previous pick and upserts it so its row redraws. Tapping the chosen code
        // again leaves it selected, because it is set true after the loop.
        for (RecruiterPromoCodes.PromoCode promoCode1 : promoCodes) {
            if (promoCode1.selected) {
                promoCode1.selected = false;
                adapter.upsertItem(promoCode1);
            }
        }
        promoCode.selected = true;
        adapter.upsertItem(promoCode);

        updateConfirmButton();
    }

    private void updateConfirmButton() {
        bottomBar.setVisibility(getSelectedPromoCode() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first code with selected set, or null. onPromoCodeSelected keeps at most one
     * set.
     */
    private RecruiterPromoCodes.PromoCode getSelectedPromoCode() {
        for (RecruiterPromoCodes.PromoCode promoCode1 : promoCodes) {
            if (promoCode1.selected) {
                return promoCode1;
            }
        }
        return null;
    }
}
