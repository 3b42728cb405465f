/*
 * Screen contract for authentication views: progress, buttons, inline and prominent errors, and a
 * dialog with optional actions. DefaultImpls holds static helpers that fill in default dialog
 * arguments and give a default way to show an auth error.
 */
package com.vk.auth.base;

import app.auth.errors.ErrorMessageMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface AuthView {
    
    static final class DefaultImpls {
        
        // Each set bit of mask replaces the matching optional argument with its default value.
        public static void showDialog(final AuthView authView, final String title, final String message, final String positiveButtonText, final Function0<Unit> positiveAction, final String negativeButtonText, final Function0<Unit> negativeAction, final boolean linkifyMessage, final Function0<Unit> cancelAction, final Function0<Unit> dismissAction, final int mask, final Object marker) {
            // A non-null marker is always rejected, so callers pass null as the last argument.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
            }

            // Title, message, positive text and positive action are never replaced. Only bits 0x10
            // to 0x100 are read, and 0x40 sets linkify to true rather than null. For example, 416
            // keeps the negative text but nulls the negative, cancel and dismiss actions.
            authView.showDialog(title, message, positiveButtonText, positiveAction, (mask & 0x10) != 0 ? null : negativeButtonText, (mask & 0x20) != 0 ? null : negativeAction, (mask & 0x40) != 0 ? true : linkifyMessage, (mask & 0x80) != 0 ? null : cancelAction, (mask & 0x100) != 0 ? null : dismissAction);
        }
        
        public static void showAuthError(final AuthView authView, final ErrorMessageMapper.VkErrorMessage error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // A set toast flag sends the text through showErrorMessage; otherwise it is shown as a
            // non-fatal inline error.
            final boolean toastFlag = error.isToastFlag();
            final String text = error.getText();
            if (toastFlag) {
                authView.showErrorMessage(text);
            }
            else {
                authView.showNonFatalError(text);
            }
        }
    }
    
    void setProgressVisible(final boolean visible);
    
    void showErrorMessage(final String message);
    
    void showAuthError(final ErrorMessageMapper.VkErrorMessage error);
    
    void setButtonsEnabled(final boolean enabled);
    
    void showNonFatalError(final String message);
    
    /**
     * The negative, cancel and dismiss actions may be null when the caller relies on DefaultImpls
     * defaults.
     */
    void showDialog(final String title, final String message, final String positiveButtonText, final Function0<Unit> positiveAction, final String negativeButtonText, final Function0<Unit> negativeAction, final boolean linkifyMessage, final Function0<Unit> cancelAction, final Function0<Unit> dismissAction);
}
