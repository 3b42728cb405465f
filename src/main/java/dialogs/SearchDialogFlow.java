package dialogs;

import androidx.appcompat.app.AlertDialog;

import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.ui.activity.BaseActivity;

import app.lists.SearchSettingsSaver;
import app.resources3.StringRes;

/**
 * The save-search flow of the search and filter screens.
 */
public final class SearchDialogFlow {

    private SearchDialogFlow() {
    }

    /**
     * Saves the search, or deletes it when it is the saved one already (SearchSettingsSaver
     * decides, and sends a guest to log in first). After a save, onSaved runs and a dialog offers
     * the saved searches (onShowSaved) or going on with the search (onDone); after a delete,
     * onDeleted runs.
     */
    public static void showSearchDialogs(BaseActivity activity, SearchSettingsModel model, String source,
                                         Runnable onSaved, Runnable onDeleted, Runnable onShowSaved, Runnable onDone) {
        new SearchSettingsSaver().saveSearch(activity, model, source, saved -> {
            onSaved.run();
            showSavedDialog(activity, onShowSaved, onDone);
        }, onDeleted);
    }

    private static void showSavedDialog(BaseActivity activity, Runnable onShowSaved, Runnable onDone) {
        new AlertDialog.Builder(activity)
                .setMessage(StringRes.search_saved_message)
                .setPositiveButton(StringRes.savedSearchesTab, (dialog, which) -> onShowSaved.run())
                .setNegativeButton(android.R.string.ok, (dialog, which) -> onDone.run())
                .show();
    }
}
