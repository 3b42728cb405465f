/*
 * Loads nationalities through the activity's request runner and lets the user choose one from a
 * list dialog. pickNationality starts the request with a NationalityCallback, whose success
 * handler calls back into onNationalitiesLoaded, which builds the dialog and passes the chosen
 * item to the consumer.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.Consumer;

import app.remote.cache.Repositories;

import app.resources3.StringRes;

public class NationalityPicker {

    public static void pickNationality(BaseActivity activity, Consumer<Nationalities.Nationality> actionRunnable) {
        // The consumer travels inside NationalityCallback, so it runs only after a successful
        // response and a tap on an item.
        activity.executeRequest(null, new NationalityCallback(activity, actionRunnable), Repositories.getInstance().categories, true, true, null, false, false, null);
    }

    public static void onNationalitiesLoaded(BaseActivity activity, Consumer consumer, RequestRunner.Response2 response) {
        showNationalityPicker(activity, consumer, response);
    }

    private static void showNationalityPicker(BaseActivity activity, Consumer<Nationalities.Nationality> callback, RequestRunner.Response2 response) {
        // The body is cast to Nationalities; when the copied list is null the method returns with
        // no dialog and no callback.
        List<Nationalities.Nationality> list = ((Nationalities) response.body).copyNationalities();
        if (list == null) return;
        // Names are added in list order so a tapped row maps straight back: tapping the second row
        // gives which = 1 and list.get(1).
        List<String> options = new ArrayList<>();
        for (Nationalities.Nationality nationality : list) {
            options.add(nationality.name);
        }
        new AlertDialog.Builder(activity)
                .setTitle(StringRes.choose_nationality)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    callback.accept(list.get(which));
                })
                .show();
    }
}
