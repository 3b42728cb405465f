/*
 * Collects a phone number and returns its digits in the "EXTRA_PHONE" result extra. Continue
 * returns RESULT_OK, but only for a number PhoneUtils accepts. The optional later button returns
 * RESULT_CANCELED with whatever digits were typed. Intent extras set the title, subtitle, initial
 * phone and whether the later button is visible, and the keyboard's done action acts as continue.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.resources3.ResourceIds;
import sharedresources.StringResources;
import app.ui.binding2.PhoneInputBinding;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.PhoneUtils;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class EnterPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    PhoneInputBinding binding;

    private void setupListeners() {
        // listeners
        binding.continueButton.setOnClickListener(this);
        binding.phoneEditText.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done goes through performClick so it passes the same validation as a tap; returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.continueButton.performClick();
            return true;
        }
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLaterClick(View view) {
        ViewUtils.hideKeyboard(this);
        // The cancelled result still carries the typed digits, unvalidated.
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("EXTRA_PHONE", PhoneUtils.stripNonDigits(binding.phoneEditText.getText().toString())));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.continueButton) {
            // An invalid number only shows an error, and the screen stays open.
            if (!PhoneUtils.isValidPhone(binding.phoneEditText.getText())) {
                binding.phoneTextInputLayout.setError(getString(StringResources.wrong_phone_number));
            } else {
                ViewUtils.hideKeyboard(this);
                setResult(RESULT_OK, new Intent()
                        .putExtra("EXTRA_PHONE", PhoneUtils.stripNonDigits(binding.phoneEditText.getText().toString())));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PhoneInputBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());

        setupListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        }

        // Set before the watcher is added, so the initial value does not go through it; the
        // initial button state is set at the end of onCreate instead.
        binding.phoneEditText.setPhone(getIntent().getStringExtra("EXTRA_PHONE"));
        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error, and the button is enabled only while isValidPhone
                // accepts the text.
                binding.phoneTextInputLayout.setError("");
                binding.continueButton.setEnabled(PhoneUtils.isValidPhone(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.toolbar.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        binding.subtitleText.setText(getIntent().getStringExtra("EXTRA_SUB_TITLE"));
        binding.doItLaterButton.setVisibility(getIntent().getBooleanExtra("EXTRA_SHOW_LATER_BUTTON", false) ? View.VISIBLE : View.GONE);
        binding.doItLaterButton.setOnClickListener(this::onLaterClick);

        // The initial state depends only on whether the extra is non-empty; validity is still
        // checked on click.
        binding.continueButton.setEnabled(!TextHelper.isEmpty2(getIntent().getStringExtra("EXTRA_PHONE")));
    }
}
