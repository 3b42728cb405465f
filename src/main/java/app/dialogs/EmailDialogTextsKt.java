/*
 * Default texts for EmailDialog.EmailDialogTexts. The toolbar title and continue button text come
 * from string resources, and the link text is null, which keeps the terms view hidden. None of the
 * methods read their texts argument.
 */
package app.dialogs;

import com.bellalor.core.App;

import app.resources3.StringRes;

/**
 * Default implementations of the optional {@link EmailDialog.EmailDialogTexts} texts.
 **/
public final class EmailDialogTextsKt {
    public static String defaultToolbarTitle(EmailDialog.EmailDialogTexts texts) {
        return App.getInstance().getString(StringRes.emailDialogToolbarTitle);
    }

    public static String defaultLinkText(EmailDialog.EmailDialogTexts texts) {
        return null;
    }

    public static String defaultContinueText(EmailDialog.EmailDialogTexts texts) {
        return App.getInstance().getString(StringRes.continueButtonText);
    }
}
