/*
 * Lets the user enter a salary range and choose a period (monthly, daily or hourly). When the
 * input passes validation, Continue returns the result as a Salary in the result intent. Text
 * watchers and period taps both call updateContinueButton, which keeps Continue enabled only when
 * at least one bound is positive and a period is chosen. On first creation the fields are filled
 * from an incoming Salary. After recreation only the period is restored from the saved bundle, and
 * its view is selected again by simulating a click on it.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.Salary;
import com.bellalor.android.ui.widget.SuffixEditText;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ErrorLogger;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.TextChangeWatcher;

public class SalaryActivity extends BaseActivity2 implements View.OnClickListener {

    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    protected SuffixEditText fromEditText;
    protected SuffixEditText toEditText;
    protected TextInputLayout fromInputLayout;
    protected TextInputLayout toInputLayout;
    protected Button continueButton;
    protected LinearLayout rootLayout;
    protected TextView monthlyView;
    protected TextView dailyView;
    protected TextView hourlyView;

    Salary inputSalary;
    String salaryType;

    /**
     * Text that cannot be parsed is logged and counts as 0, so a field holding only letters
     * enables nothing on its own.
     */
    private void updateContinueButton() {
        double salaryFrom = 0;
        try {
            salaryFrom = fromEditText.getText() == null ? 0 : StringUtils.parseDouble(fromEditText.getText().toString());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        double salaryTo = 0;
        try {
            salaryTo = toEditText.getText() == null ? 0 : StringUtils.parseDouble(toEditText.getText().toString());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // For example, from 30000 with no period gives false, and empty from with to 500 and
        // "daily" gives true.
        boolean hasOneFilledSalary = (salaryFrom > 0 || salaryTo > 0) && !TextUtils.isEmpty(salaryType);
        continueButton.setEnabled(hasOneFilledSalary);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        fromEditText = findViewById(R.id.salary_from_editText);
        fromInputLayout = findViewById(R.id.salary_from_inputlayout);
        toEditText = findViewById(R.id.salary_to_editText);
        toInputLayout = findViewById(R.id.salary_to_inputlayout);
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        rootLayout = findViewById(R.id.root_layout);
        monthlyView = findViewById(R.id.monthly_textView);
        monthlyView.setOnClickListener(this);
        dailyView = findViewById(R.id.daily_textView);
        dailyView.setOnClickListener(this);
        hourlyView = findViewById(R.id.hourly_textView);
        hourlyView.setOnClickListener(this);
        fromEditText.addTextChangedListener(new TextChangeWatcher(fromEditText, true, s -> updateContinueButton()));
        toEditText.addTextChangedListener(new TextChangeWatcher(toEditText, true, s -> updateContinueButton()));
        // The currency suffix is set only on API levels above KitKat; older devices show the bare
        // number.
        if (Build.VERSION_CODES.KITKAT < android.os.Build.VERSION.SDK_INT)
            fromEditText.setSuffix("\u20bd");
        if (Build.VERSION_CODES.KITKAT < android.os.Build.VERSION.SDK_INT)
            toEditText.setSuffix("\u20bd");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            Salary salary = new Salary();
            try {
                // An empty field becomes 0; a failed parse is logged and leaves the setter
                // uncalled, so the Salary keeps whatever value it starts with.
                salary.setSalaryFrom(TextUtils.isEmpty(fromEditText.getText()) ? 0 : StringUtils.parseDouble(fromEditText.getText().toString()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            try {
                salary.setSalaryTo(TextUtils.isEmpty(toEditText.getText()) ? 0 : StringUtils.parseDouble(toEditText.getText().toString()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            salary.setSalaryPeriod(salaryType);
            // Any earlier error is cleared first, so a corrected entry leaves the screen without a
            // stale message.
            fromInputLayout.setErrorEnabled(false);
            // Rejects a bound of -1 and a range whose from is greater than to when both fields are
            // filled; for example 50000 to 30000 shows the error on the from field and keeps the
            // screen open.
            if (salary.getSalaryFrom() == -1 || salary.getSalaryTo() == -1 || (!TextUtils.isEmpty(fromEditText.getText()) && !TextUtils.isEmpty(toEditText.getText()) && salary.getSalaryFrom() > salary.getSalaryTo())) {
                fromInputLayout.setError(App.getContext().getString(R.string.wrong_salary));
            } else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_SALARY_OUTPUT", salary));
                finish();
            }
        } else if (v.getId() == R.id.monthly_textView) {
            // Each period button selects itself and clears the other two, so at most one is
            // selected; the button state is then rechecked because the period is part of the rule.
            salaryType = "monthly";
            monthlyView.setSelected(true);
            dailyView.setSelected(false);
            hourlyView.setSelected(false);
            updateContinueButton();
        } else if (v.getId() == R.id.daily_textView) {
            salaryType = "daily";
            monthlyView.setSelected(false);
            dailyView.setSelected(true);
            hourlyView.setSelected(false);
            updateContinueButton();
        } else if (v.getId() == R.id.hourly_textView) {
            salaryType = "hourly";
            monthlyView.setSelected(false);
            dailyView.setSelected(false);
            hourlyView.setSelected(true);
            updateContinueButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        inputSalary = getIntent().getParcelableExtra("EXTRA_SALARY_INPUT");

        initViews();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.toolbar_close_black);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        toolbar.setNavigationOnClickListener(view -> finish());

        // Fields are filled only on a fresh start, so values restored by the views after
        // recreation are not overwritten; bounds of 0 or less leave their field empty.
        if (savedInstanceState == null && inputSalary != null) {
            if (inputSalary.getSalaryFrom() > 0) fromEditText.setText(String.valueOf(inputSalary.getSalaryFrom()));
            if (inputSalary.getSalaryTo() > 0) toEditText.setText(String.valueOf(inputSalary.getSalaryTo()));
            salaryType = inputSalary.getSalaryPeriod();
            if (salaryType != null) {
                // callOnClick runs onClick, which selects the view and updates the Continue
                // button; an unknown period is kept in salaryType, but no view is selected.
                if (salaryType.equals("monthly")) monthlyView.callOnClick();
                else if (salaryType.equals("daily")) dailyView.callOnClick();
                else if (salaryType.equals("hourly")) hourlyView.callOnClick();
            }
        } else if (savedInstanceState != null) {
            // Only the period needs restoring here, because the edit texts bring back their own
            // text.
            salaryType = savedInstanceState.getString("salaryType");
            if ("monthly".equals(salaryType)) monthlyView.callOnClick();
            else if ("daily".equals(salaryType)) dailyView.callOnClick();
            else if ("hourly".equals(salaryType)) hourlyView.callOnClick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the period so that onCreate can select its view again after recreation.
        outState.putString("salaryType", salaryType);
    }
}
