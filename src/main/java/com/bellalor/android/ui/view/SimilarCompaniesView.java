/*
 * Shows similar companies as a horizontal list that snaps to items, and opens the company info
 * screen for the tapped company with its id and name. The list view is looked up in init, while
 * the adapter, layout manager and snap helper are set up on every attach; setCompanies only passes
 * items to the adapter.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.n_2;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.components.adapter.SimilarCompaniesAdapter;
import com.bellalor.android.data.remote.model.response.CompanyPageResponse;
import com.bellalor.android.ui.activity.CompanyInfoActivity;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.ErrorLogger;

import java.util.List;

public class SimilarCompaniesView extends LinearLayout {

    RecyclerView companiesList;
    SimilarCompaniesAdapter adapter = new SimilarCompaniesAdapter();
    SnapHelper snapHelper;

    public SimilarCompaniesView(Context context) {
        super(context);
        init();
    }

    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_company_info_similar_companies, this);

        companiesList = findViewById(R.id.similar_companies_list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.d(getContext(), R.color.grey_light));

        adapter.setOnItemClickListener((view, value) -> {
            onCompanyClick(view, value);
        });
        adapter.horizontal = true;
        adapter.setEmptyText(App.getAppContext().getString(R.string.search_companies_not_found));
        companiesList.setItemAnimator(null);
        companiesList.setLayoutAnimation(null);
        companiesList.setLayoutManager(new NpaLinearLayoutManager(getContext(), HORIZONTAL, false));
        companiesList.setAdapter(adapter);

        try {
            snapHelper = new n_2();
            // Clearing the fling listener first matters because SnapHelper.attachToRecyclerView
            // throws IllegalStateException when one is already set; any failure is logged instead
            // of crashing.
            companiesList.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(companiesList);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    public void setCompanies(List<CompanyPageResponse.SimilarCompany> companies) {
        adapter.setItems(companies);
    }

    private void onCompanyClick(View view, CompanyPageResponse.SimilarCompany value) {
        // Opens the company screen with "similar_companies" as the source.
        CompanyInfoActivity.start(getContext(), value.id, value.name, null, null, false, "similar_companies");
    }
}
