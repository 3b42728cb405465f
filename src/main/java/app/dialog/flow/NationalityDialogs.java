/*
 * Lets the candidate choose a nationality in a full-screen dialog. showNationalityDialog and
 * buildNationalityDialog turn a response whose body is Nationalities into a single-choice list in
 * which id 1 starts checked. Tapping a row moves the check mark to it, the action button returns
 * the checked entry and closes the dialog, and the optional runnable runs on every dismissal.
 * showNationalityChooser only starts a request with a NationalityDialogCallback, and
 * showNationalityPicker hands off to NationalityPicker.
 */
package app.dialog.flow;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.BaseListAdapter;

import app.callback.Consumer;
import app.callback.ValueCallback2;
import app.databinding.TextItemBinding;
import app.databinding.ToolbarListBinding;
import app.dialogs.ContentDialog;
import app.dialogs.NationalityPicker;
import app.remote.cache.Repositories;
import app.resources3.IconIds;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.ui.activity.BaseActivity;

import java.util.List;
import java.util.stream.Collectors;

public class NationalityDialogs {
    private static void runOnDismiss(Runnable runnable, DialogInterface dialogInterface) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Applied to each item while the list is collected, so id 1 is already checked when rows first
     * bind; other checked flags are left as they came.
     */
    private static void preselectDefault(Nationalities.Nationality nationality) {
        if (nationality.id == 1) {
            nationality.checked = true;
        }
    }

    /**
     * Keeps a single check: every checked row is cleared and redrawn, then the tapped row is
     * checked and redrawn. Tapping the row that is already checked clears and rechecks it, so the
     * same position is notified twice.
     */
    private static void selectNationality(List list, BaseListAdapter baseListAdapter, View view, Nationalities.Nationality nationality) {
        for (Nationalities.Nationality nationality2 : (List<Nationalities.Nationality>) list) {
            if (nationality2.checked) {
                nationality2.checked = false;
                baseListAdapter.notifyItemChanged(list.indexOf(nationality2));
            }
        }
        nationality.checked = true;
        baseListAdapter.notifyItemChanged(list.indexOf(nationality));
    }

    /**
     * Takes the last checked entry, or null when none is checked, and passes it to the callback
     * before the dialog is dismissed. Closing the dialog any other way passes nothing.
     */
    private static void confirmSelection(List list, ValueCallback2 valueCallback2, ContentDialog contentDialog, View view) {
        Nationalities.Nationality nationality = null;
        for (Nationalities.Nationality nationality2 : (List<Nationalities.Nationality>) list) {
            if (nationality2.checked) {
                nationality = nationality2;
            }
        }
        valueCallback2.accept(nationality);
        contentDialog.dismiss();
    }

    private static void buildNationalityDialog(BaseActivity baseActivity, Runnable runnable, ValueCallback2 valueCallback2, RequestRunner.Response2 response) {
        final ToolbarListBinding inflate = ToolbarListBinding.inflate(baseActivity.getLayoutInflater());
        ContentDialog contentDialog = new ContentDialog(baseActivity, inflate.getRoot());
        contentDialog.enableEdgeToEdge();
        contentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        contentDialog.show();
        // The runnable runs on every dismissal, including the one after confirmSelection; a null
        // runnable is skipped.
        contentDialog.setOnDismissListener(dialogInterface -> runOnDismiss(runnable, dialogInterface));
        // Removes the toolbar's navigation icon.
        inflate.toolbar.setNavigationIcon(null);
        final BaseListAdapter<Nationalities.Nationality, BaseListAdapter.BaseViewHolder<Nationalities.Nationality>> baseListAdapter = new BaseListAdapter<Nationalities.Nationality, BaseListAdapter.BaseViewHolder<Nationalities.Nationality>>() {
            @Override
            public BaseListAdapter.BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
                return new NationalityViewHolder(TextItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
            }

            class NationalityViewHolder extends BaseListAdapter.BaseViewHolder<Nationalities.Nationality> {
                final TextItemBinding binding;

                protected NationalityViewHolder(TextItemBinding textItemBinding) {
                    super(textItemBinding.getRoot());
                    this.binding = textItemBinding;
                }

                @Override
                public void bind(Nationalities.Nationality nationality, int i) {
                    this.binding.textView.setText(nationality.name);
                    // Only a checked row shows the check mark at its end; 0 clears the drawable
                    // when the row is rebound unchecked.
                    this.binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, nationality.checked ? IconIds.checkMark : 0, 0);
                }
            }
        };
        baseListAdapter.throttleClicks = false;
        // Both click handlers capture this same list, so the checked flags changed by taps are the
        // ones confirmSelection reads.
        List list = ((Nationalities) response.body).copyNationalities().stream().peek(nationality -> preselectDefault(nationality)).collect(Collectors.toList());
        baseListAdapter.appendItems(list);
        inflate.recyclerView.setAdapter(baseListAdapter);
        baseListAdapter.setItemClickListener((BaseListAdapter.ItemClickListener<Nationalities.Nationality>) (view, nationality) -> selectNationality(list, baseListAdapter, view, nationality));
        inflate.actionButton.setOnClickListener(view -> confirmSelection(list, valueCallback2, contentDialog, view));
    }

    public static void showNationalityPicker(BaseActivity baseActivity, Consumer<Nationalities.Nationality> consumer) {
        NationalityPicker.pickNationality(baseActivity, consumer);
    }

    /**
     * Only starts the request; the dialog is not built here.
     */
    public static void showNationalityChooser(BaseActivity baseActivity, ValueCallback2<Nationalities.Nationality> valueCallback2, Runnable runnable) {
        baseActivity.executeRequest(null, new NationalityDialogCallback(baseActivity, runnable, valueCallback2), Repositories.getInstance().categories, true, true, null, false, false, null);
    }

    public static void showNationalityDialog(BaseActivity baseActivity, Runnable runnable, ValueCallback2 valueCallback2, RequestRunner.Response2 response) {
        buildNationalityDialog(baseActivity, runnable, valueCallback2, response);
    }
}
