// Stand-in for the maker's sign-in SDK (its dialogs): an error is shown in a plain alert with an OK button.
package app.superapp.api;

import android.app.Activity;
import android.app.AlertDialog;

public final class Dialogs {

    public void showError(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
