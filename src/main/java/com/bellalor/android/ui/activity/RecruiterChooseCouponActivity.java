/*
 * Lets the user pick one promo code from the list passed under EXTRA_PROMO_CODES and returns it as
 * EXTRA_PROMO_CODE_OUTPUT. The selection lives in each code's selected flag: the item click
 * handler clears the others and marks the clicked one, and getSelectedPromoCode scans for it. The
 * use button's container shows only while a code is selected. A missing or empty list closes the
 * screen at once.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.R;
import com.bellalor.android.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.android.presentation.adapter.PromoCodeAdapter;
import com.bellalor.android.ui.widget.DrawShadowLinearLayout;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.ViewUtils;

import java.util.List;

public class RecruiterChooseCouponActivity extends BaseActivity {
    protected Toolbar toolbar;
    protected LinearLayout itemsContainer;
    protected RecyclerView recyclerView;
    protected Button useButton;
    protected CoordinatorLayout rootLayout;
    protected DrawShadowLinearLayout useButtonContainer;
    PromoCodeAdapter adapter = new PromoCodeAdapter();
    /**
     * Codes from the intent; their selected flags are the only selection state.
     */
    List<RecruiterPromoCodes.PromoCode> promoCodes;

    /**
     * Returns the first code with selected set, or null when none is. onCreate returns early when
     * the list is null or empty, so it is non-null for every call.
     */
    private RecruiterPromoCodes.PromoCode getSelectedPromoCode() {
        for (RecruiterPromoCodes.PromoCode promoCode : promoCodes) {
            if (promoCode.selected) {
                return promoCode;
            }
        }
        return null;
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        itemsContainer = (LinearLayout) findViewById(R.id.items_container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        useButtonContainer = (DrawShadowLinearLayout) findViewById(R.id.use_button_container);
        useButton = (Button) findViewById(R.id.use_button);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
        useButton.setOnClickListener(v -> {
            RecruiterPromoCodes.PromoCode promoCode = getSelectedPromoCode();
            if(promoCode != null) {
                // An expired code is deselected and dropped from the adapter instead of returned,
                // which hides the use button again.
                if(!promoCode.isValid()) {
                    promoCode.selected = false;
                    adapter.removeItem(promoCode);
                    ViewUtils.showToast(this, R.string.promo_code_expired);
                    updateUseButtonVisibility();
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("EXTRA_PROMO_CODE_OUTPUT", promoCode));
                    finish();
                }
            }
        });
    }

    private void updateUseButtonVisibility() {
        useButtonContainer.setVisibility(getSelectedPromoCode() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_choose_coupon);
        bindViews();
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
        }
        toolbar.setNavigationOnClickListener(view -> finish());

        promoCodes = getIntent().getParcelableArrayListExtra("EXTRA_PROMO_CODES");

        // With nothing to choose from, the screen closes before the adapter is set up.
        if(promoCodes == null || promoCodes.isEmpty()) {
            finish();
            return;
        }

        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.loadMoreEnabled = false;
        adapter.setOnItemClickListener(item -> {
            // Clearing every selected code first leaves exactly one selected, even if several
            // arrived selected.
            for(RecruiterPromoCodes.PromoCode c : promoCodes) {
                if(c.selected) {
                    c.selected = false;
                    adapter.updateItem(c);
                }
            }
            item.selected = true;
            adapter.updateItem(item);
            updateUseButtonVisibility();
        });
        adapter.setItems(promoCodes);
        // Shows the button at once if a code was already selected in the intent data.
        updateUseButtonVisibility();
    }
}
