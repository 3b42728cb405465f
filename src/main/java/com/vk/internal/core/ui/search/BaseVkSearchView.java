package com.vk.internal.core.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import app.auth.errors.ViewUtils;
import app.events.TextChangeData;
import app.events.ViewValueObservable;
import app.util.KeyboardUtils;
import com.vk.core.util.DensityUtils;
import com.vk.core.extensions.TextViewExtKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import talkback.TalkBackDrawable;

/**
 * The sign-in SDK's search field, which the host's AuthUiFactory supplies to the auth screens.
 */
public class BaseVkSearchView extends FrameLayout {
    private final EditText queryView;
    private final ImageView backView;
    private final ImageView secondaryActionView;
    private boolean voiceInputEnabled = true;

    public BaseVkSearchView(Context context) {
        this(context, null);
    }

    public BaseVkSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVkSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        queryView = new EditText(context);
        queryView.setSingleLine(true);
        addView(queryView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backView = actionView(context, Gravity.START | Gravity.CENTER_VERTICAL);
        secondaryActionView = actionView(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private ImageView actionView(Context context, int gravity) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(DensityUtils.dp(48), DensityUtils.dp(48), gravity));
        return view;
    }

    /** Keeps the query field clear of the back and secondary buttons that are shown. */
    private void updateQueryMargins() {
        LayoutParams params = (LayoutParams) queryView.getLayoutParams();
        params.setMarginStart(backView.getVisibility() == View.VISIBLE ? DensityUtils.dp(48) : 0);
        params.setMarginEnd(secondaryActionView.getVisibility() == View.VISIBLE ? DensityUtils.dp(48) : 0);
        queryView.setLayoutParams(params);
    }

    /** A single-line search field whose keyboard offers the search action. */
    public void setupDefaults() {
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public String getQuery() {
        return queryView.getText().toString();
    }

    public void setQuery(String query) {
        queryView.setText(query);
        queryView.setSelection(queryView.length());
    }

    public void hideKeyboard() {
        queryView.clearFocus();
        KeyboardUtils.hideSoftInput(queryView);
    }

    /** Shows the back button, which runs the listener. */
    public void setOnBackClickListener(Function0<Unit> listener) {
        backView.setImageResource(com.bellalor.android.R.drawable.arrow_back);
        backView.setOnClickListener(v -> listener.invoke());
        backView.setVisibility(View.VISIBLE);
        updateQueryMargins();
    }

    public void setSecondaryActionListener(Function0<Unit> listener) {
        secondaryActionView.setOnClickListener(v -> listener.invoke());
    }

    public void setSecondaryActionIcon(TalkBackDrawable icon) {
        icon.bind(secondaryActionView);
    }

    /** Shows or hides the secondary button; activated marks that it has something set. */
    public void showSecondaryAction(boolean show, boolean activated) {
        secondaryActionView.setVisibility(show ? View.VISIBLE : View.GONE);
        secondaryActionView.setActivated(activated);
        updateQueryMargins();
    }

    public Observable<TextChangeData> observeQueryChangeEvents(long debounceMs) {
        return observeQueryChangeEvents(debounceMs, true);
    }

    public boolean isVoiceInputEnabled() {
        return voiceInputEnabled;
    }

    public void setVoiceInputEnabled(boolean enabled) {
        voiceInputEnabled = enabled;
    }

    /**
     * The query's changes, each once typing has paused for debounceMs, on the main thread;
     * skipCurrent leaves out the query the field holds when subscribed.
     */
    public Observable<TextChangeData> observeQueryChangeEvents(long debounceMs, boolean skipCurrent) {
        ViewValueObservable<TextChangeData> changes = TextViewExtKt.textChanges(queryView);
        return (skipCurrent ? changes.asObservable() : changes)
                .debounce(debounceMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Puts the cursor in the query field and opens the keyboard. */
    public void showKeyboard() {
        ViewUtils.instance.requestFocusWhenWindowReady(queryView);
    }
}
