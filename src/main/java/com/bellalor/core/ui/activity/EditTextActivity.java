/*
 * Edits one piece of text on its own screen and returns it with RESULT_OK, along with an optional
 * Parcelable passed through unchanged. The title, hint, initial text, character limit and
 * pass-through object all come from intent extras. A text listener keeps the counter and
 * truncation current, and a global layout listener keeps a spacer above the soft keyboard until
 * onDestroy removes it.
 */
package com.bellalor.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;
import app.ui.binding2.LimitsBinding;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {

    LimitsBinding binding;

    boolean needArrow;
    String text;
    String title;
    String hint;
    int limit;
    Object resultObject;

    Rect visibleFrame = new Rect();
    /**
     * Holds the last applied keyboard height; starting at -1 rather than 0 means the first layout
     * pass with no keyboard still sets the margin.
     */
    int keyboardHeight = -1;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LimitsBinding.inflate(getLayoutInflater());
        final View rootView = binding.getRoot();
        setContentView(rootView);

        // Runs before limit is read from the intent, so its first updateCounter sees limit 0 and
        // hides the counter; later text changes are checked against the real limit.
        setupListeners();

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        needArrow = getIntent().getBooleanExtra("EXTRA_NEED_ARROW", false);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // "EXTRA_NEED_ARROW" only chooses between the arrow and the close icon; either one
            // just finishes.
            actionBar.setHomeAsUpIndicator(needArrow ? IconIds.icArrowBack : IconIds.icClose);
        }

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        title = getIntent().getStringExtra("EXTRA_TITLE");
        hint = getIntent().getStringExtra("EXTRA_HINT");
        text = getIntent().getStringExtra("EXTRA_TEXT");
        limit = getIntent().getIntExtra("EXTRA_LIMIT", 0);
        resultObject = getIntent().getParcelableExtra("EXTRA_OBJECT");

        setTitle(title);
        binding.editText.setHint(hint);
        binding.editText.setText(text);
        // The keyboard opens by itself only when there is no starting text.
        if (TextHelper.isEmpty2(text)) {
            ViewUtils.focusAndShowKeyboard(binding.editText);
        }
    }

    private void setupListeners() {
        binding.fab.setOnClickListener(this);

        registerLayoutListener();

        updateCounter();
        ViewUtils.setOnTextChangedAction(binding.editText, this::updateCounter);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void registerLayoutListener() {
        layoutListener = this::onGlobalLayout;
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // Keeps the bottom spacer above the soft keyboard
    private void onGlobalLayout() {
        binding.rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        // Keyboard height is the gap between the root layout's bottom and the visible frame's
        // bottom, and an unchanged gap returns early. For example, a bottom of 2000 and a frame
        // bottom of 1200 give 800; on API 23+ a top window inset of 60 makes the margin 860.
        if (keyboardHeight == binding.rootLayout.getBottom() - visibleFrame.bottom) {
            return;
        }
        int newKeyboardHeight = binding.rootLayout.getBottom() - visibleFrame.bottom;
        int bottomMargin = newKeyboardHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && binding.rootLayout.getRootWindowInsets() != null) {
            bottomMargin += binding.rootLayout.getRootWindowInsets().getSystemWindowInsetTop();
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.space.getLayoutParams();
        mlp.bottomMargin = bottomMargin;
        binding.space.requestLayout();

        keyboardHeight = newKeyboardHeight;
    }

    private void updateCounter() {
        // A limit of 0 or less, which is the default when the extra is missing, hides the counter
        // and allows any length.
        if (limit <= 0) {
            binding.limitsTextView.setVisibility(View.GONE);
            return;
        }
        final String currentText = binding.editText.getText().toString();
        final int currentTextLength = currentText.length();
        // Text over the limit is cut to the limit with the cursor at the end; for example, a limit
        // of 10 and 12 characters leaves 10 and shows the limit-reached colour.
        if (currentTextLength > limit) {
            binding.editText.setText(currentText.substring(0, limit));
            binding.editText.setSelection(limit);
        }
        binding.limitsTextView.setVisibility(View.VISIBLE);
        binding.limitsTextView.setText(String.format(getString(StringRes.limitCounterFormat), binding.editText.length(), limit));
        binding.limitsTextView.setTextColor(ContextCompat.getColor(this, binding.editText.length() == limit ? ColorRes.limitReachedText : ColorRes.limitText));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.fab) {
            // Blank text is refused only when the screen started without text; if it started with
            // text, an empty or whitespace-only result is returned.
            final boolean isEmpty = TextUtils.isEmpty(binding.editText.getText()) || binding.editText.getText().toString().trim().length() < 1;
            if (TextUtils.isEmpty(text) && isEmpty) {
                showSnackbar(findViewById(ResourceIds.contentBox), getString(StringRes.emptyTextError));
                return;
            }

            ViewUtils.hideKeyboard(this);
            // The cast selects the Parcelable overload of putExtra; resultObject came from
            // getParcelableExtra.
            setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT", binding.editText.getText().toString()).putExtra("EXTRA_OBJECT", (Parcelable) resultObject));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing a listener from a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the check.
        if (binding.rootLayout.getViewTreeObserver().isAlive()) {
            binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
