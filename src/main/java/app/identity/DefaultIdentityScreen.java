/*
 * Identity presenter whose lifecycle overrides delegate to the shared IdentityScreenLifecycle
 * defaults and add card loading on two of them. onStart shows the cached card or starts a fetch,
 * and onDestroyView cancels any fetch in progress; the caching and loading come from
 * IdentityPresenter2.
 */
package app.identity;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultIdentityScreen extends IdentityPresenter2 implements IdentityScreen {
    public DefaultIdentityScreen(IdentityContainer v) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
    }

    @Override // ui.lifecycle.Presenter
    public boolean handleBackPressed() {
        return IdentityScreen.IdentityScreenLifecycle.onBackPressed(this);
    }

    @Override // ui.lifecycle.Presenter
    public void onViewReady() {
        IdentityScreen.IdentityScreenLifecycle.onViewReady(this);
    }

    @Override // ui.lifecycle.Presenter
    public void onDestroy() {
        IdentityScreen.IdentityScreenLifecycle.onDestroy(this);
    }

    @Override // ui.lifecycle.Presenter
    public void onDestroyView() {
        IdentityScreen.IdentityScreenLifecycle.onDestroyView(this);
        // Disposing here keeps a fetch that finishes later from calling the view after it is torn
        // down.
        cancelLoading();
    }

    @Override // ui.lifecycle.Presenter
    public void onPause() {
        IdentityScreen.IdentityScreenLifecycle.onPause(this);
    }

    @Override // ui.lifecycle.Presenter
    public void onResume() {
        IdentityScreen.IdentityScreenLifecycle.onResume(this);
    }

    @Override // ui.lifecycle.Presenter
    public void onStart() {
        IdentityScreen.IdentityScreenLifecycle.onStart(this);
        // Runs on every start, so a returning screen reuses the cached card without a new request.
        showCachedOrLoad();
    }

    @Override // ui.lifecycle.Presenter
    public void onStop() {
        IdentityScreen.IdentityScreenLifecycle.onStop(this);
    }
}
