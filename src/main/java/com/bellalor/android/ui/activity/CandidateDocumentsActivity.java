/*
 * Lets the user mark whether they have a medical record and which driving license categories they
 * hold, then returns both to the caller as an activity result. The starting state comes from the
 * launch intent on first creation and from the saved bundle after recreation. On continue, the
 * selected view ids are turned back into category codes through each view's tag.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bellalor.android.R;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CandidateDocumentsActivity extends BaseActivity implements View.OnClickListener {

    // Driving license category views; each view's tag holds the category code.
    private static final int[] categoryViewIds = {
            R.id.a_category_textView,
            R.id.a1_category_textView,
            R.id.b_category_textView,
            R.id.be_category_textView,
            R.id.b1_category_textView,
            R.id.c_category_textView,
            R.id.ce_category_textView,
            R.id.c1_category_textView,
            R.id.c1e_category_textView,
            R.id.d_category_textView,
            R.id.de_category_textView,
            R.id.d1_category_textView,
            R.id.d1e_category_textView,
            R.id.m_category_textView,
            R.id.tm_category_textView,
            R.id.tb_category_textView
    };

    protected Toolbar toolbar;
    protected Button continueButton;
    protected SwitchCompat medicalRecordSwitch;
    protected SwitchCompat drivingLicenseSwitch;
    protected LinearLayout drivingLicenseContainer;

    /**
     * Holds resource ids rather than codes; onSaveInstanceState stores it as an integer list and
     * onClick maps it back to codes.
     */
    List<Integer> selectedCategoryIds = new ArrayList<>();

    private void initViews() {
        this.toolbar = findViewById(R.id.toolbar);
        this.continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        this.medicalRecordSwitch = findViewById(R.id.medical_record_switch);
        this.drivingLicenseSwitch = findViewById(R.id.driving_license_categories_switch);
        ViewUtils.setClickListenerByIds(getWindow().getDecorView(), view -> {
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                this.selectedCategoryIds.add(view.getId());
            } else {
                // The cast picks List.remove(Object), removing the id by value; without it
                // remove(int) would treat the id as an index.
                this.selectedCategoryIds.remove((Integer) view.getId());
            }
        }, categoryViewIds);
        this.drivingLicenseContainer = findViewById(R.id.driving_license_categories_container);
        // Hiding the container does not clear selectedCategoryIds; onClick ignores the selection
        // while the switch is off.
        this.drivingLicenseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> drivingLicenseContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.continue_button) {
            ArrayList<String> drivingCategories = new ArrayList<>();
            // Example: with the switch on and the d and b views selected in that order, the outer
            // loop reaches b first, so the result lists b's tag and then d's.
            if(drivingLicenseSwitch.isChecked() && !selectedCategoryIds.isEmpty()) {
                 for(final int categoryId : categoryViewIds) {
                     for(int id2 : selectedCategoryIds) {
                         if(categoryId == id2) {
                             drivingCategories.add((String) findViewById(id2).getTag());
                         }
                     }
                 }
            }
            // The category list is empty, never null, when the switch is off or nothing is picked.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_HAS_MEDICAL_RECORD", medicalRecordSwitch.isChecked()).putExtra("EXTRA_DRIVING_CATEGORIES", drivingCategories));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_candidate_documents);
        initViews();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);

        boolean hasMedicalRecord = getIntent().getBooleanExtra("EXTRA_HAS_MEDICAL_RECORD", false);
        List<String> drivingCategories = getIntent().getStringArrayListExtra("EXTRA_DRIVING_CATEGORIES");

        if(savedInstanceState == null) {
            medicalRecordSwitch.setChecked(hasMedicalRecord);
            // Checking the switch here fires the listener from initViews, so the container is
            // shown when categories were passed in.
            drivingLicenseSwitch.setChecked(drivingCategories != null && !drivingCategories.isEmpty());
            if(drivingCategories != null) {
                for (String category : drivingCategories) {
                    for (int categoryViewId : categoryViewIds) {
                        // Every category view must carry a non-null tag or this throws; codes with
                        // no matching tag are dropped.
                        if (findViewById(categoryViewId).getTag().equals(category)) {
                            selectedCategoryIds.add(categoryViewId);
                        }
                    }
                }
                // The views must end up selected to match selectedCategoryIds, since the toggle in
                // initViews flips each view's flag and adds or removes its id according to that
                // flag.
                ViewUtils.selectByTags(getWindow().getDecorView(), drivingCategories, categoryViewIds);
            }
        } else {
            selectedCategoryIds = savedInstanceState.getIntegerArrayList("drivingLicenseCategories");
            ViewUtils.selectByIds(getWindow().getDecorView(), selectedCategoryIds, categoryViewIds);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because putIntegerArrayList requires one, while the field is
        // typed as List.
        outState.putIntegerArrayList("drivingLicenseCategories", new ArrayList<>(selectedCategoryIds));
    }
}
