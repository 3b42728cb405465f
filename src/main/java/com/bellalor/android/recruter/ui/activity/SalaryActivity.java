/*
 * Edits a salary range and its period (monthly, daily or hourly) and returns it as a Salary in
 * EXTRA_SALARY_OUTPUT with RESULT_OK. A Salary passed in EXTRA_SALARY_INPUT puts the screen in
 * edit mode: submit is always enabled, and a range with no positive bound returns null. Without
 * one, submit needs a positive bound and a period, and the range is checked before returning. The
 * period survives recreation through saved state and is re-selected by calling the matching text
 * view's click handler, which updates the selection and the submit state.
 */
package com.bellalor.android.recruter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.ui.binding.SuffixInputBinding;
import ui.format.AmountWatcher;

import res.DrawableRes;
import res.IdRes;
import res.StringRes;

import com.bellalor.core.App;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;

public class SalaryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the launching intent in onCreate; when it is not null, the screen is in edit mode.
     */
    Salary salary;
    String salaryPeriod;
    SuffixInputBinding binding;

    /**
     * In edit mode submit is always enabled. Otherwise, for example, from 50000 with no period
     * stays disabled until a period is tapped, and then it becomes enabled.
     */
    private boolean updateSubmitState() {
        boolean isEnabled;
        if (salary != null) {
            isEnabled = true;
        } else {
            double salaryFrom = TextHelper.parseIntFromText(TextHelper.nullToEmpty(binding.suffixEditOne.getText()));
            double salaryTo = TextHelper.parseIntFromText(TextHelper.nullToEmpty(binding.suffixEditTwo.getText()));
            isEnabled = (salaryFrom > 0 || salaryTo > 0) && !TextUtils.isEmpty(salaryPeriod);
        }
        binding.actionButton.setEnabled(isEnabled);
        return isEnabled;
    }

    private void setupListeners() {
        binding.actionButton.setOnClickListener(this);
        binding.textThree.setOnClickListener(this);
        binding.textOne.setOnClickListener(this);
        binding.textTwo.setOnClickListener(this);
        binding.suffixEditOne.addTextChangedListener(new AmountWatcher(binding.suffixEditOne, true, (Long val) -> onMinChanged(val)));
        binding.suffixEditTwo.addTextChangedListener(new AmountWatcher(binding.suffixEditTwo, true, val -> onMaxChanged(val)));

        // The rouble suffix is set only on API levels above 19.
        if (19 < Build.VERSION.SDK_INT) {
            binding.suffixEditOne.setSuffix("₽");
        }
        if (19 < Build.VERSION.SDK_INT) {
            binding.suffixEditTwo.setSuffix("₽");
        }
    }

    private void onMinChanged(Long amount) {
        updateSubmitState();
    }

    private void onMaxChanged(Long amount) {
        updateSubmitState();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.submit_button) {
            Salary tempSalary = new Salary(
                    TextHelper.parseIntFromText(TextHelper.nullToEmpty(binding.suffixEditOne.getText())),
                    TextHelper.parseIntFromText(TextHelper.nullToEmpty(binding.suffixEditTwo.getText())),
                    salaryPeriod);
            binding.inputLayoutOne.setErrorEnabled(false);
            if (salary == null) {
                // For a new salary, a bound equal to -1 or "from" above a given "to" (for example
                // 80000 to 50000) shows the range error and keeps the screen open.
                if (tempSalary.getSalaryFrom() == -1 || tempSalary.getSalaryTo() == -1 || tempSalary.getSalaryTo() > 0 && tempSalary.getSalaryFrom() > tempSalary.getSalaryTo()) {
                    binding.inputLayoutOne.setError(App.getInstance().getString(StringRes.salary_range_error));
                    return;
                }
            } else {

                // For an existing salary, clearing both bounds to zero or below returns a null
                // salary, still with RESULT_OK.
                if (tempSalary.getSalaryFrom() <= 0 && tempSalary.getSalaryTo() <= 0) {
                    tempSalary = null;
                }
            }
            // The result extra may be null when an existing salary is cleared.
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SALARY_OUTPUT", tempSalary));
            finish();
        } else if (v == binding.textThree) {
            // Exactly one period text view is selected after each tap, and submit is re-evaluated.
            salaryPeriod = "monthly";
            binding.textThree.setSelected(true);
            binding.textOne.setSelected(false);
            binding.textTwo.setSelected(false);
            updateSubmitState();
        } else if (v == binding.textOne) {
            salaryPeriod = "daily";
            binding.textThree.setSelected(false);
            binding.textOne.setSelected(true);
            binding.textTwo.setSelected(false);
            updateSubmitState();
        } else if (v == binding.textTwo) {
            salaryPeriod = "hourly";
            binding.textThree.setSelected(false);
            binding.textOne.setSelected(false);
            binding.textTwo.setSelected(true);
            updateSubmitState();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the period is saved; the amounts are left to the edit views.
        outState.putString("STATE_SALARY_PERIOD", salaryPeriod);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SuffixInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        salary = getIntent().getParcelableExtra("EXTRA_SALARY_INPUT");

        setupListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(DrawableRes.ic_toolbar_navigation);
        }
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));

        // Only positive bounds are pre-filled, so a zero "to" leaves that field empty.
        if (savedInstanceState == null && salary != null) {
            if (salary.getSalaryFrom() > 0) {
                binding.suffixEditOne.setText(String.valueOf(salary.getSalaryFrom()));
            }
            if (salary.getSalaryTo() > 0) {
                binding.suffixEditTwo.setText(String.valueOf(salary.getSalaryTo()));
            }

            salaryPeriod = salary.getSalaryPeriod();
        } else if (savedInstanceState != null) {
            salaryPeriod = savedInstanceState.getString("STATE_SALARY_PERIOD");
        }
        if (salaryPeriod != null) {
            // callOnClick reuses onClick to mark the selection and refresh submit. A null or
            // unrecognised period leaves nothing selected.
            switch (salaryPeriod) {
                case "hourly":
                    binding.textTwo.callOnClick();
                    break;
                case "daily":
                    binding.textOne.callOnClick();
                    break;
                case "monthly":
                    binding.textThree.callOnClick();
                    break;
            }
        }
    }
}
