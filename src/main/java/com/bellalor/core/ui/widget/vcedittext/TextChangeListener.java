/*
 * Declares two callbacks: one receives the edited text, the other the changed range.
 */
package com.bellalor.core.ui.widget.vcedittext;

/**
 * Callbacks for text changes.
 */
public interface TextChangeListener {
    void onTextEdited(CharSequence editable);

    void onTextChangedRange(CharSequence s, int start, int charactersDeleted, int charactersAdded);
}
