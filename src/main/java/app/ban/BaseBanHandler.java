package app.ban;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.superapp.api.DialogRequest;
import app.webapp.WebAppBottomSheet;

import com.vk.superapp.core.api.models.BanInfo;

import java.lang.ref.WeakReference;

/**
 * Base of the handler that the sign-in SDK asks to show why an account is banned. It keeps the
 * fragment on screen weakly, so a handler can start the ban screen from that fragment's context
 * without holding the fragment after it is gone.
 */
public abstract class BaseBanHandler {

    private WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    /**
     * Called with the fragment that shows the SDK's current screen; null when it goes away.
     */
    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * The fragment last set, or null when none was set or it has been collected.
     */
    protected Fragment getFragment() {
        return fragmentRef.get();
    }

    public abstract void openBanInfo(BanInfo banInfo);

    /**
     * Shows the sheet as a dialog over the fragment last set (tertiary, secondary and primary
     * buttons as positive, negative and neutral); without a fragment nothing is shown.
     */
    public void openSearchResult(WebAppBottomSheet sheet) {
        Fragment fragment = getFragment();
        Context context = fragment != null ? fragment.getContext() : null;
        if (context == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle(sheet.getTitle()).setMessage(sheet.getBody()).setIcon(sheet.getIcon());
        WebAppBottomSheet.ButtonInfo tertiary = sheet.getTertiaryButton();
        if (tertiary != null) {
            dialog.setPositiveButton(tertiary.getTitle(), (d, which) -> tertiary.getClickListener().onClick());
        }
        WebAppBottomSheet.ButtonInfo secondary = sheet.getSecondaryButton();
        if (secondary != null) {
            dialog.setNegativeButton(secondary.getTitle(), (d, which) -> secondary.getClickListener().onClick());
        }
        WebAppBottomSheet.ButtonInfo primary = sheet.getPrimaryButton();
        if (primary != null) {
            dialog.setNeutralButton(primary.getTitle(), (d, which) -> primary.getClickListener().onClick());
        }
        WebAppBottomSheet.CancelListener cancel = sheet.getCancelListener();
        if (cancel != null) {
            dialog.setOnCancelListener(d -> cancel.onCancel());
        }
        dialog.show();
    }

    /** Asks for the permission in a dialog: its primary button refuses, its secondary one allows. */
    public void showPermissionDialog(DialogRequest.Permission permission, WebAppBottomSheet.Callbacks callbacks) {
        Fragment fragment = getFragment();
        Context context = fragment != null ? fragment.getContext() : null;
        if (context != null) {
            openSearchResult(new WebAppBottomSheet.Builder().setTitle(context.getString(permission.getTitleRes()))
                    .setPrimaryButton(context.getString(com.bellalor.android.R.string.vk_apps_access_disallow), callbacks::onPrimary)
                    .setSecondaryButton(context.getString(com.bellalor.android.R.string.vk_apps_access_allow), callbacks::onSecondary)
                    .setCancelListener(callbacks::onCancel).build());
        }
    }
}
