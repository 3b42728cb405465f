/*
 * Shows similar companies in a horizontal list that snaps to items. The layout is inflated when
 * the view is constructed, while orientation, colours, adapter and snapping are set up each time
 * it is attached. setCompanies appends entries, and tapping one opens that company's page with
 * similar_companies as the source.
 */
package com.bellalor.android.candidate.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.CompanyPageResponse;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.Logger2;

import app.adapter.CompanySimilarAdapter;
import res.Colors;
import app.res.LayoutIds2;
import res.Strings;
import app.res.ViewIds;

import java.util.List;

public class SimilarCompaniesView extends LinearLayout {
    RecyclerView companiesList;
    SnapHelper snapHelper;
    CompanySimilarAdapter adapter = new CompanySimilarAdapter();

    public SimilarCompaniesView(Context context) {
        super(context);
        initView();
    }


    void initView() {
        // The inflated layout must contain the list id, because onAttachedToWindow uses the list
        // without a null check.
        LayoutInflater.from(getContext()).inflate(LayoutIds2.viewSimilarCompanies, this);

        companiesList = findViewById(ViewIds.similarCompaniesList);
    }

    private void onCompanyClick(View view, CompanyPageResponse.SimilarCompany company) {
        CompanyInfoActivity.start(getContext(), company.companyPath, company.name, null, null, false, "similar_companies");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), Colors.similarCompaniesBackground));


        // This setup runs on every attach, so the adapter settings are applied again each time.
        adapter.setItemClickListener(this::onCompanyClick);
        adapter.fullScreen = true;

        adapter.setEmptyText(App.getInstance().getString(Strings.similarCompaniesEmpty));

        companiesList.setItemAnimator(null);
        companiesList.setLayoutAnimation(null);
        companiesList.setLayoutManager(new NpaLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        companiesList.setAdapter(adapter);

        try {
            snapHelper = new LinearSnapHelper();
            // The fling listener is cleared first because attaching a snap helper to a
            // RecyclerView that already has one throws an exception, which would happen on a
            // second attach.
            companiesList.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(companiesList);
        } catch (Throwable throwable) {
            Logger2.logException(throwable);
        }
    }

    /**
     * Appends to the existing items rather than replacing them, so repeated calls accumulate.
     */
    public void setCompanies(List<CompanyPageResponse.SimilarCompany> similarCompanies) {
        adapter.appendItems(similarCompanies);
    }
}
