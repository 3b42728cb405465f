package com.vk.internal.core.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import app.auth.errors.ViewUtils;
import app.events.TextChangeData;
import app.events.ViewValueObservable;
import com.vk.core.extensions.TextViewExtKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * The sign-in SDK's search field, which the host's AuthUiFactory supplies to the auth screens.
 */
public class BaseVkSearchView extends FrameLayout {
    private final EditText queryView;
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
