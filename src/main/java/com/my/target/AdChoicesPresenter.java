/*
 * Connects a list of ad choice items to a dialog and handles what the user picks. showDialog
 * creates and shows the dialog while holding it only through a weak reference. populateLayout
 * fills the dialog with an AdChoicesView wired back to this presenter, and item and close clicks
 * come back through the listener methods. An item click opens the item's non-empty URL and deep
 * link, forwards the click if the item asks for that, then dismisses. onDialogDestroyed drops the
 * reference so isDialogShowing reports false.
 */
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.core.DeepLinkOpener;
import ad.core.LinkOpener;
import ad.core.Logger2;

public final class AdChoicesPresenter implements AdChoicesDialog.AdChoicesDialogListener, AdChoicesView.AdChoicesListener {
    public final List<AdChoices.AdChoiceItem> items;
    /**
     * This is null whenever no dialog is held, and the weak reference does not keep a dismissed
     * dialog alive.
     */
    public WeakReference<AdChoicesDialog> dialogRef;
    public FeatureFlagStore.ClickListener listener;

    public AdChoicesPresenter(List<AdChoices.AdChoiceItem> items) {
        this.items = items;
    }

    public static AdChoicesPresenter create(List<AdChoices.AdChoiceItem> items) {
        return new AdChoicesPresenter(items);
    }

    @Override
    public void onDialogDestroyed() {
        if (dialogRef == null) {
            return;
        }
        dialogRef.clear();
        dialogRef = null;
    }

    @Override
    public void onSoundChanged(boolean isSoundOn) {
        // do nothing
    }

    @Override
    public void onCloseClicked() {
        dismissDialog();
    }

    @Override
    public void onItemClicked(AdChoices.AdChoiceItem item, Context context) {

        // The URL and the deep link are each opened only when non-empty, and both may fire for one
        // item.
        if (item.url != null && item.url.length() != 0)
            LinkOpener.open(item.url, context);

        if (item.deepLink != null && item.deepLink.length() != 0)
            DeepLinkOpener.open(item.deepLink, context);

        // A click is forwarded only when the item sets notifyClick and a listener has been set.
        if (item.notifyClick) {
            if (listener != null) {
                listener.onClick(context);
            }
        }

        dismissDialog();
    }

    public void showDialog(Context context) {
        try {
            AdChoicesDialog dialog = AdChoicesDialog.create(this, context);
            // The reference is stored before show, so callbacks fired during show can already
            // reach the dialog.
            dialogRef = new WeakReference<>(dialog);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error("Unable to start adchoices dialog");
            // On any failure the reference is cleared, so isDialogShowing stays false.
            onDialogDestroyed();
        }
    }

    public void setListener(FeatureFlagStore.ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void populateLayout(AdChoicesDialog dialog, FrameLayout root) {

        final Context context = root.getContext();

        AdChoicesView adChoicesView = new AdChoicesView(context);
        // The two −1 values are MATCH_PARENT, so the view fills the dialog's root in both
        // directions.
        root.addView(adChoicesView, -1, -1);

        adChoicesView.setItems(items, this);
        adChoicesView.animateIn();
    }

    public final void dismissDialog() {

        if (dialogRef == null) {
            return;
        }

        AdChoicesDialog dialog = dialogRef.get();
        // If the dialog has already been garbage-collected, there is nothing to dismiss.
        if (dialog == null) {
            return;
        }

        dialog.dismiss();
    }

    public boolean isDialogShowing() {
        return dialogRef != null && dialogRef.get() != null;
    }
}
