/*
 * Edits a free-text autoreply and returns it in the "EXTRA_TEXT" result extra with RESULT_OK. The
 * length limit comes from an integer resource. A counter shows current/max length and turns red
 * exactly at the limit, and it is hidden when the limit is zero or less. Longer text is cut down
 * to the limit.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.IntegerRes;
import app.resources3.ResourceIds;
import sharedresources.StringResources;
import app.ui.binding.FormToolbarBinding;

import com.bellalor.core.App;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class EnterVacancyAutoreplyActivity extends BaseActivity implements View.OnClickListener {

    FormToolbarBinding binding;

    /**
     * Read during instance initialisation through the application's resources.
     */
    int maxLength = App.getInstance().getResources().getInteger(IntegerRes.vacancy_autoreply_max_length);

    private void setupListeners() {
        // listeners
        binding.actionButton.setOnClickListener(this);
        binding.inputField.setOnEditorActionListener(this::onEditorAction);
        updateCounter();
        ViewUtils.setOnTextChangedAction(binding.inputField, this::updateCounter);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.actionButton.performClick();
            return true;
        }
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void updateCounter() {
        // With no positive limit, the counter is hidden and no truncation happens.
        if (maxLength <= 0) {
            binding.titleText.setVisibility(View.GONE);
        } else {

            // With a limit of 500, pasting 520 characters keeps the first 500 and puts the cursor
            // at the end. If the change handler fires again, the length now equals the limit, so
            // the cut does not repeat.
            if (binding.inputField.length() > maxLength) {
                binding.inputField.setText(TextHelper.nullToEmpty(binding.inputField.getText()).substring(0, maxLength));
                binding.inputField.setSelection(maxLength);
            }

            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(String.format(getString(StringResources.limited_by_chars_n), binding.inputField.length(), maxLength));
            // Red only when the length equals the limit exactly.
            binding.titleText.setTextColor(ContextCompat.getColor(this, binding.inputField.length() == maxLength ? ColorRes.error_red : ColorRes.more_text_gray));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.actionButton) {
            ViewUtils.hideKeyboard(this);
            // The text is not checked before it is returned, so it may be empty.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_TEXT", TextHelper.nullToEmpty(binding.inputField.getText())));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormToolbarBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());

        setupListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        }

        // The prefill comes from the same "EXTRA_TEXT" key that the result uses.
        binding.inputField.setText(getIntent().getStringExtra("EXTRA_TEXT"));
    }

}
