/*
 * A generic text-entry screen that returns the edited text. The launcher passes a title, a hint,
 * the initial text, an optional character limit and a Parcelable object. The object is returned
 * unchanged alongside the text. updateCounter enforces the limit by truncating and shows a colored
 * count. The fab checks the input and returns EXTRA_TEXT and EXTRA_OBJECT. A global layout
 * listener raises a bottom space view by the keyboard height.
 */
package com.bellalor.android.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.a;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bellalor.android.R;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.ViewUtils;

public class EditTextActivity extends BaseActivity2 implements View.OnClickListener {

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    EditText editText;
    TextView limitsTextView;
    FloatingActionButton fab;
    LinearLayout rootLayout;
    View spaceView;

    ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Starts at -1 so the first layout pass applies the margin even with an offset of 0.
     */
    int lastKeyboardOffset = -1;
    Rect visibleFrame = new Rect();

    String title, hint, text;
    int limit;
    Object extraObject;

    private void setupKeyboardListener() {
        // Keeps the bottom space above the soft keyboard
        keyboardListener = () -> {
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
            if (lastKeyboardOffset != rootLayout.getBottom() - visibleFrame.bottom) {
                int offset = rootLayout.getBottom() - visibleFrame.bottom;
                lastKeyboardOffset = offset;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        rootLayout.getRootWindowInsets() != null) {
                    offset += rootLayout.getRootWindowInsets().getSystemWindowInsetTop();
                }
                ((ViewGroup.MarginLayoutParams) spaceView.getLayoutParams()).bottomMargin = offset;
                spaceView.requestLayout();
            }
        };
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appbar_layout);
        editText = findViewById(R.id.editText);
        limitsTextView = findViewById(R.id.limits_text_view);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        rootLayout = findViewById(R.id.root_layout);
        spaceView = findViewById(R.id.space);
        setupKeyboardListener();

        // This runs before onCreate reads EXTRA_LIMIT, so limit is still 0 and the counter is
        // hidden. It relies on the text listener to run again once text is set.
        updateCounter();
        ViewUtils.addTextChangedListener(editText, () ->
                updateCounter());
    }

    private void updateCounter() {
        // A limit of 0 or below means no limit and no counter.
        if (limit <= 0) {
            limitsTextView.setVisibility(View.GONE);
            return;
        }

        String currentText = editText.getText().toString();
        // With a limit of 10, pasting 14 characters keeps the first 10 and puts the cursor at 10.
        // The re-entrant call from setText then finds the length equal to the limit and does not
        // cut again.
        if (currentText.length() > limit) {
            editText.setText(currentText.substring(0, limit));
            editText.setSelection(limit);
        }
        limitsTextView.setVisibility(View.VISIBLE);
        limitsTextView.setText(String.format(getString(R.string.n_n_counter), editText.length(), limit));
        // The count turns pink exactly at the limit and uses the cyan color below it.
        limitsTextView.setTextColor(a.d(this, editText.length() == limit ? R.color.pink_text : R.color.cyan_text3));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // Text made only of whitespace does not count as filled.
            boolean textFilled = !TextUtils.isEmpty(editText.getText()) && editText.getText().toString().trim().length() >= 1;

            // Empty input is rejected only when the screen opened with no initial text, so a user
            // can still clear an existing value and return "".
            if (TextUtils.isEmpty(text) && !textFilled) {
                showSnackbar(findViewById(R.id.content_box), getString(R.string.message_enter_description));
                return;
            }

            ViewUtils.hideKeyboard(this);
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_TEXT", editText.getText().toString())
                    .putExtra("EXTRA_OBJECT", (Parcelable) extraObject));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        initViews();
        D(toolbar);

        {
            androidx.appcompat.app.a actionBar = y();
            if (actionBar != null) {
                actionBar.r(true);
                actionBar.s(R.drawable.toolbar_close_black);
                DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
            }
            // Closing from the navigation icon sets no result, so the caller gets RESULT_CANCELED.
            toolbar.setNavigationOnClickListener(v -> finish());
        }

        title = getIntent().getStringExtra("EXTRA_TITLE");
        hint = getIntent().getStringExtra("EXTRA_HINT");
        text = getIntent().getStringExtra("EXTRA_TEXT");
        // A missing EXTRA_LIMIT defaults to 0, which means unlimited.
        limit = getIntent().getIntExtra("EXTRA_LIMIT", 0);
        extraObject = getIntent().getParcelableExtra("EXTRA_OBJECT");

        setTitle(title);
        editText.setHint(hint);
        editText.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed only while the observer is alive, because removing from a dead one throws.
        if (rootLayout.getViewTreeObserver().isAlive()) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

}
