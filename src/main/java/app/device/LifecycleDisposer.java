/*
 * Ties a d_2 disposable to the lifetime of a SuperAppView by adding it to that view's disposables.
 * The host activity is looked up from the view and used only if it is a FragmentActivity; the
 * nested EmptyActivityCallbacks gives every lifecycle callback except onActivityDestroyed an empty
 * body.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.superapp.SuperAppView;

import v00.d_2;

public final class LifecycleDisposer {

    /**
     * With a null view nothing is registered and the disposable is left as it is.
     */
    public final void bindDisposable(SuperAppView view, final d_2 disposable) {
        Activity hostActivity = view != null ? view.getActivity2() : null;
        FragmentActivity activity = hostActivity instanceof FragmentActivity ? (FragmentActivity) hostActivity : null;
        if (view != null) {
            view.getDisposables().addDisposable(disposable);
        } else if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                disposable.k();
            } else {
                activity.getApplication().registerActivityLifecycleCallbacks(
                        new DisposingActivityCallbacks(activity, disposable));
            }
        }
    }

    // No-op callbacks; subclasses supply onActivityDestroyed
    abstract static class EmptyActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
