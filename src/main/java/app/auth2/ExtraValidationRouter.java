/*
 * Validation router for an activity that overrides only the install confirmation step. It logs the
 * request, then shows a migration bottom sheet built from the service and the service list carried
 * in the given info.
 */
package app.auth2;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.router.BaseValidationRouter;
import app.logging.AppLogger;

import com.vk.auth.ui.fastlogin.BaseBottomSheetFragment;
import com.vk.auth.validation.VkInstallServiceRouterInfo;

import migration.ui.MigrationScreenBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraValidationRouter extends BaseValidationRouter {

    public ExtraValidationRouter(FragmentActivity activity) {
        super(activity);
        // The base constructor runs before this check, so a null activity reaches
        // BaseValidationRouter first.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void showInstallConfirmation(VkInstallServiceRouterInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        AppLogger.INSTANCE.log("[ExtraValidation] install confirmation");
        // The builder forces the sheet to show and turns on its title and logo. The service and
        // the list are taken straight from info.
        BaseBottomSheetFragment.Builder show = new MigrationScreenBottomSheetFragment.Builder().setForceShow(true).setShowTitle(true).setShowLogo(true).setInstallService(info.getService()).setServiceList(info.getServices());
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // The sheet is added to the activity's support fragment manager under the tag
        // installService, so it can be looked up there by that tag.
        show.show(supportFragmentManager, "installService");
    }
}
