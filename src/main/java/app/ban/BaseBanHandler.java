package app.ban;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.auth2.SupportReason;
import app.launch.LaunchIntent;
import app.superapp.api.DialogRequest;
import app.superapp.api.WebAppEvent;
import app.webapp.CommunityWidget;
import app.webapp.WebAppBottomSheet;

import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.core.api.models.BanInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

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
     * Opens the maker's payment settings screen; the base has none to open.
     */
    public void openPaymentSettings(Context context) {
    }

    /**
     * Opens the maker's support screen; the base has none to open.
     */
    public void openSupport(Context context, SupportReason reason) {
    }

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
            askInSheet(context, context.getString(permission.getTitleRes()), callbacks);
        }
    }

    /** A sheet with the title whose primary button refuses and whose secondary one allows. */
    private void askInSheet(Context context, String title, WebAppBottomSheet.Callbacks callbacks) {
        openSearchResult(new WebAppBottomSheet.Builder().setTitle(title)
                .setPrimaryButton(context.getString(com.bellalor.android.R.string.vk_apps_access_disallow), callbacks::onPrimary)
                .setSecondaryButton(context.getString(com.bellalor.android.R.string.vk_apps_access_allow), callbacks::onSecondary)
                .setCancelListener(callbacks::onCancel).build());
    }

    /** Asks the user to confirm the page's action in a dialog: its primary button refuses, its secondary one agrees. */
    public void handleAction(WebAppEvent action, WebAppBottomSheet.Callbacks callbacks) {
        Fragment fragment = getFragment();
        Context context = fragment != null ? fragment.getContext() : null;
        if (context != null && action instanceof WebAppEvent.GroupJoin) {
            String name = ((WebAppEvent.GroupJoin) action).getGroup().getName();
            askInSheet(context, context.getString(com.bellalor.android.R.string.vk_apps_join_group_title, name), callbacks);
        }
    }

    /** Shows the community's widget as the mini app's method made it; the request code is the preview's own. */
    public void showCommunityWidgetPreview(CommunityWidget widget, int requestCode) {
        openSearchResult(new WebAppBottomSheet.Builder().setTitle(widget.getGroupName()).setBody(widget.getName()).build());
    }

    /** Asks which of the intents the group may message the user about; allowing passes the checked ones, refusing or cancelling calls onDeny. */
    public void showAllowMessagesFromGroup(WebGroup group, Map<LaunchIntent, Boolean> intents, Function1<List<LaunchIntent>, ?> onAllow, Function0<?> onDeny) {
        Fragment fragment = getFragment();
        Context context = fragment != null ? fragment.getContext() : null;
        if (context == null) {
            return;
        }
        List<LaunchIntent> choices = new ArrayList<>(intents.keySet());
        String[] names = new String[choices.size()];
        boolean[] checked = new boolean[choices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.get(i).getName();
            checked[i] = intents.get(choices.get(i));
        }
        new AlertDialog.Builder(context).setTitle(group.getName())
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(com.bellalor.android.R.string.vk_apps_access_allow, (d, which) -> {
                    List<LaunchIntent> allowed = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            allowed.add(choices.get(i));
                        }
                    }
                    onAllow.invoke(allowed);
                })
                .setNegativeButton(com.bellalor.android.R.string.vk_apps_access_disallow, (d, which) -> onDeny.invoke())
                .setOnCancelListener(d -> onDeny.invoke())
                .show();
    }
}
