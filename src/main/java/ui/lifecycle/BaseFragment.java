/*
 * Fragment base that forwards each lifecycle callback to an optional presenter and does nothing
 * when no presenter is set. Every override calls super first, then the presenter, so the presenter
 * runs after the fragment's own handling. Back handling is delegated the same way.
 */
package ui.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public class BaseFragment<P extends Presenter> extends Fragment implements ContextProvider<P> {
    /**
     * Set from outside through setPresenter. While it is null, every forwarded callback is
     * skipped.
     */
    private P presenter;

    public boolean isBackPressed() {
        P presenter = getPresenter();
        if (presenter != null) {
            // Without a presenter the back press is reported as not handled. With one, the default
            // handleBackPressed also returns false.
            return presenter.handleBackPressed();
        }
        return false;
    }

    public P getPresenter() {
        return this.presenter;
    }

    public void setPresenter(P p) {
        this.presenter = p;
    }

    @Override
    public Context getContext() {
        // The context is the hosting activity, so it is null whenever getActivity returns null.
        return getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleListener presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onDestroyView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleListener presenter = getPresenter();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleListener presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        P presenter = getPresenter();
        if (presenter != null) {
            // The presenter learns the view is ready only after super.onViewCreated has run.
            presenter.onViewReady();
        }
    }
}
