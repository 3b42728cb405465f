package app.ui.popup;

import android.text.Spannable;

/**
 * Implementations change the given Spannable in place, since nothing is returned.
 */
public interface SpanListener {
    // применить преобразование к данному участку текста
    void applySpan(Spannable text);
}
