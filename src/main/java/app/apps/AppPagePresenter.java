/*
 * Adds an active flag to AppPresenter and narrows getView to AppRouterView. The cast in getView
 * means the view passed in must implement AppRouterView, or that call throws ClassCastException.
 */
package app.apps;

import app.superapp.AppRouterView;
import app.superapp.SuperAppView;

import kotlin.jvm.internal.Intrinsics;

public final class AppPagePresenter extends AppPresenter implements AppRouterView.AppRouterPresenter {
	private boolean active;

	public AppPagePresenter(SuperAppView view, AppDataProvider appDataProvider) {
		super(view, appDataProvider);
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(appDataProvider, "dataProvider");
	}

	@Override
	public AppRouterView getView() {
		return (AppRouterView) super.getView();
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
