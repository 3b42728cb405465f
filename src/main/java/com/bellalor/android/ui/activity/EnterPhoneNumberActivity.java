/*
 * Asks for a phone number, prefilled from EXTRA_PHONE, and returns it. Both the continue button
 * and the keyboard's done action lead to onClick. There PhoneValidator either flags the field with
 * an error or supplies a normalized number, returned in EXTRA_PHONE with RESULT_OK.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.a;

import com.bellalor.android.R;
import com.bellalor.android.databinding.PhoneNumberBinding;
import com.bellalor.android.util.PhoneValidator;
import com.bellalor.android.util.ViewUtils;

public class EnterPhoneNumberActivity extends BaseActivity2 implements View.OnClickListener {

    PhoneNumberBinding binding;

    private void setupListeners() {
        binding.continueButton.setOnClickListener(this);
        binding.phoneEditText.setOnEditorActionListener((v, actionId, event) -> {
            // The done action is routed through performClick so the validation in onClick is
            // shared. Other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.continueButton.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhoneNumberBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
        setupListeners();
        D(binding.toolbar);

        a actionBar = y();
        if (actionBar != null) {
            actionBar.r(true);
            // The navigation listener is attached only when an action bar exists. Closing this way
            // returns RESULT_CANCELED.
            binding.toolbar.setNavigationOnClickListener(view -> finish());
        }

        binding.phoneEditText.e();
        binding.phoneEditText.setPhone(getIntent().getStringExtra("EXTRA_PHONE"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            // Invalid input keeps the screen open and shows the error on the field.
            if (!PhoneValidator.isValid(binding.phoneEditText.getText())) {
                binding.phoneEditText.setError(getString(R.string.enter_valid_phone_number));
                return;
            }

            ViewUtils.hideKeyboard(this);
            // The caller receives the normalized form, not the raw typed text.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PHONE", PhoneValidator.normalize(binding.phoneEditText.getText().toString())));
            finish();
        }
    }
}
