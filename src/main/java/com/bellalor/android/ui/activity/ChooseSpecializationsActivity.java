/*
 * Lets the user pick professions within one category and returns the picks to the caller. The
 * category and any preselected profession IDs arrive as intent extras, and the professions are
 * then fetched from the API. Each profession becomes a chip in the flow layout, and its Profession
 * object is stored as the chip's tag, so the selection flag lives on those objects. Every change
 * runs finishActionMode, which restyles all chips, counts the selected ones and updates the
 * select-all button and save visibility. Save gathers the flagged professions and returns them
 * with the category id.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.RequestExecutor;
import com.bellalor.android.data.remote.model.response.Category;
import com.bellalor.android.data.remote.model.response.Profession;
import com.bellalor.android.data.remote.model.response.ProfessionsResponse;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Экран выбора специальностей
 */

public class ChooseSpecializationsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds one chip per loaded profession; the chip tags are the only place that select-all,
     * restyling and save read selection state from.
     */
    protected FlowLayout specializationsContainer;

    protected Toolbar toolbar;
    protected LinearLayout rootLayout;
    protected ScrollView scrollView;
    protected Button selectAllButton;
    protected Button saveButton;

    /**
     * IDs the caller marked as already selected; may be null, and is used both to preselect chips
     * and to keep save visible.
     */
    ArrayList<Integer> selectedIds;
    Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_choose_specializations);
        bindViews();

        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);

        selectedIds = getIntent().getIntegerArrayListExtra("EXTRA_SELECTED_PROFESSION_IDS_INPUT");
        category = getIntent().getParcelableExtra("EXTRA_CATEGORY");
        // A missing EXTRA_CATEGORY leaves category null, so this call would throw.
        setTitle(category.getName());


        // Only the success callback is supplied here; on success the chip list is rebuilt from the
        // returned professions.
        enqueueRequest(ApiClient.getApiService().getProfessions(category.getId()), new RequestExecutor.Callback<ProfessionsResponse>() {
            @Override
            public void onSuccess(final RequestExecutor.Result<ProfessionsResponse> result) {
                showProfessions(result.data.professions);
            }
        });
    }

    /**
     * A null list returns early and leaves any existing chips; otherwise all chips are removed
     * first, so a repeated call does not duplicate them.
     */
    private void showProfessions(List<Profession> professions) {
        if (professions == null)
            return;
        specializationsContainer.removeAllViews();
        for (int i = 0; i < professions.size(); i++) {
            Profession profession = professions.get(i);
            // пометим выбранные специальности
            if (selectedIds != null) {
                for (Integer selectedId : selectedIds) {
                    // Compares unboxed values, because == on two Integer objects compares
                    // references and can fail for equal IDs outside the small cached range.
                    if (selectedId.intValue() == profession.professionId.intValue()) {
                        profession.selected = true;
                        break;
                    }
                }
            }
            ViewGroup chip = (ViewGroup) ViewUtils.inflateView(specializationsContainer, R.layout.view_specialty_chip_green);
            TextView textView = (TextView) chip.findViewById(R.id.textView);
            textView.setText(profession.getTitle());
            // The tag links the chip to its Profession, so click handlers and later loops can
            // recover it from the view alone.
            chip.setTag(profession);
            specializationsContainer.addView(chip);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Profession profession = (Profession) v.getTag();
                    // Toggles only this profession, then restyles every chip and refreshes both
                    // buttons.
                    profession.selected = !profession.selected;
                    finishActionMode();
                }
            });
        }

        // Runs after all chips are added, so preselected chips are styled green from the start.
        finishActionMode();
    }

    /**
     * Recomputes the whole screen state from the tags each time, so callers only flip flags and
     * never style chips directly.
     */
    private void finishActionMode() {
        int countOfSelectedSpecialties = 0;
        for (int i = 0; i < specializationsContainer.getChildCount(); i++) {
            View child = specializationsContainer.getChildAt(i);
            TextView textView = (TextView) child.findViewById(R.id.textView);
            Profession profession = (Profession) child.getTag();
            if (profession.selected) {
                countOfSelectedSpecialties ++;
                textView.setTextColor(ContextCompat.c(this, R.color.white_text));
                child.setBackgroundResource(R.drawable.profession_chip_background_green);

            } else {
                textView.setTextColor(ContextCompat.c(this, R.color.black_text));
                child.setBackgroundResource(R.drawable.profession_chip_background);
            }
        }

        // изменить текст кнопки: если не все выбраны, 'выбрать все', если все выбраны, 'снять все'
        if (countOfSelectedSpecialties == specializationsContainer.getChildCount()) {
            selectAllButton.setVisibility(View.VISIBLE);
            selectAllButton.setText(R.string.remove_all);
            // The listener is replaced on every call, so the button always runs the action that
            // matches its current label.
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAll(false);
                }
            });
        } else {
            selectAllButton.setVisibility(View.VISIBLE);
            selectAllButton.setText(R.string.select_all);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAll(true);
                }
            });
        }

        // Save is hidden only when the caller passed no IDs and nothing is selected. If the caller
        // passed [3] and the user deselects everything, save stays visible, so an empty selection
        // can be returned.
        saveButton.setVisibility((selectedIds == null || selectedIds.isEmpty()) && countOfSelectedSpecialties == 0 ? View.GONE : View.VISIBLE);
    }

    void selectAll(boolean select) {
        for (int i = 0; i < specializationsContainer.getChildCount(); i++) {
            View child = specializationsContainer.getChildAt(i);
            Profession profession = (Profession) child.getTag();
            // Only the flag is set here; the finishActionMode call below applies the colours.
            profession.selected = select;
        }
        finishActionMode();
    }

    /**
     * Must run after setContentView, because the lookups need the inflated layout; it also
     * registers this activity as the save button's listener.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        specializationsContainer = (FlowLayout) findViewById(R.id.specializations_container);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        selectAllButton = (Button) findViewById(R.id.select_all_or_deselect_button);
        saveButton = (Button) findViewById(R.id.save_button);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button: {
                // Collects the selected professions in chip order, which is the order the API
                // returned them.
                ArrayList<Profession> selectedProfessions = new ArrayList<>();
                for (int i = 0; i < specializationsContainer.getChildCount(); i++) {
                    View child = specializationsContainer.getChildAt(i);
                    Profession profession = (Profession) child.getTag();
                    if (profession.selected) {
                        selectedProfessions.add(profession);
                    }
                }
                // Returns the selected Profession objects together with the category id, so the
                // caller knows which category the picks belong to.
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_PROFESSIONS_OUTPUT", selectedProfessions)
                        .putExtra("EXTRA_SELECTED_CATEGORY_ID_OUTPUT", category.getId()));
                finish();
                break;
            }
        }
    }

}
