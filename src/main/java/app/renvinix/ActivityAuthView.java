/*
 * Binds AuthView to a FragmentActivity. Progress runs as a dialog tied to the activity around the
 * given Single, errors go through the app's dialog service, and fast login opens as a sheet in the
 * activity's support fragment manager.
 */
package app.renvinix;

import io.reactivex.rxjava3.core.Single;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ext.RxDialogKt;
import app.superapp.api.AppServices;

import com.vk.auth.ui.fastlogin.FastLoginSheet;
import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class ActivityAuthView implements AuthView {

    @NonNull
    private final FragmentActivity activity;

    public ActivityAuthView(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public <T> Single<T> wrapProgress(@NonNull Single<T> single) {
        // The returned Single is the wrapped one, so callers must subscribe to it, not to the
        // original, for the dialog to appear.
        return RxDialogKt.withProgressDialogSingle$default(single, activity, 0L, null, 6, null);
    }

    @Override
    public void showError(@NonNull String error) {
        AppServices.getDialogs().showError(activity, error);
    }

    @Override
    public void showFastLogin(@Nullable JalsaVelInfo info) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        // A null info gives an empty user list, so the sheet opens with no preset user.
        List list = info != null ?
                CollectionsKt.listOf(info) : CollectionsKt.emptyList();

        // "FastLogin" is the fragment tag the sheet is registered under in the support fragment
        // manager.
        new FastLoginSheet.Builder().setUsers(list).show(supportFragmentManager, "FastLogin");
    }
}
