/*
 * Lets the user edit a piece of text, capped at a length read from resources, and hands the result
 * back to the calling screen. onCreate inflates the layout, wires the listeners, sets up the
 * toolbar and pre-fills the editor from the incoming "EXTRA_TEXT" extra. Each text change runs
 * updateCounter, which trims overflow and refreshes the counter. Pressing Done on the keyboard or
 * tapping continue returns the text under the same "EXTRA_TEXT" key with RESULT_OK.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.databinding.EnterVacancyAutoreplyBinding;
import com.bellalor.android.util.StringUtils;
import com.bellalor.android.util.ViewUtils;

public class EnterVacancyAutoreplyActivity extends BaseActivity2 implements View.OnClickListener {

    EnterVacancyAutoreplyBinding binding;
    /**
     * Resolved once, when the activity is constructed; a zero or negative value turns off both the
     * counter and the trimming.
     */
    int textLimit = App.getContext().getResources().getInteger(R.integer.vacancy_autoreply_text_limit);

    private void setupListeners() {
        binding.continueButton.setOnClickListener(this);

        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done is routed through the button so that both paths end in the single onClick
                // branch; other actions return false and keep the default IME behaviour.
                binding.continueButton.performClick();
                return true;
            } else {
                return false;
            }
        });
        // Called once here so the counter is correct before the first edit.
        updateCounter();
        ViewUtils.setOnTextChanged(binding.editText, this::updateCounter);
    }

    private void updateCounter() {
        // Written as a negation so that zero and negative limits both take this early exit.
        if (!(textLimit > 0)) {
            binding.counterText.setVisibility(View.GONE);
            return;
        }

        // Trim the text down to the limit
        if (binding.editText.length() > textLimit) {
            // With a limit of 200 and 250 pasted characters, only the first 200 are kept and the
            // cursor is moved to their end.
            binding.editText.setText(StringUtils.toPlainString(binding.editText.getText()).substring(0, textLimit));
            binding.editText.setSelection(textLimit);
        }

        binding.counterText.setVisibility(View.VISIBLE);
        binding.counterText.setText(String.format(getString(R.string.n_n_counter), binding.editText.length(), textLimit));
        // Once trimming has run, the length cannot exceed the limit, so the colour changes exactly
        // when the text is full.
        binding.counterText.setTextColor(ContextCompat.d(this, binding.editText.length() == textLimit ? R.color.pink_text : R.color.cyan_text3));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            ViewUtils.hideKeyboard(this);
            Intent intent = new Intent().putExtra("EXTRA_TEXT", StringUtils.toPlainString(binding.editText.getText()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnterVacancyAutoreplyBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
        setupListeners();
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.r(true);
            binding.toolbar.setNavigationOnClickListener((v) -> finish());
        }
        // Pre-filling runs after setupListeners, so an over-long incoming text goes through the
        // same text-change path as typed input.
        binding.editText.setText(getIntent().getStringExtra("EXTRA_TEXT"));
    }
}
