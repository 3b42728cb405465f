/*
 * Backs a screen with Navigation.Page data, reading the app id, URL, headers and flags from the
 * page instead of from an application object. The other answers are fixed: not publishable, not
 * interactive, no level and type AdState.UNKNOWN. The target fragment is stored, but unlike in
 * AppDataSource it plays no part in buildUrl.
 */
package app.apps;

import app.analytics.events.AdState;

import com.vk.superapp.api.dto.app.WebApiApplication;

import java.util.Map;

import navigation.Navigation;

import superapp.scopes.UrlFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppPlaceholderDataProvider implements AppDataProvider {

	private final Navigation.Page data;
	private UrlFragment target;
	private final AdState appType;

	public AppPlaceholderDataProvider(Navigation.Page data) {
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
		// Fixed at construction, so getType returns UNKNOWN for every page.
		this.appType = AdState.UNKNOWN;
	}

	@Override
	public Navigation.Page getData() {
		return this.data;
	}

	@Override
	public long getAppId() {
		return getData().getAppId();
	}

	@Override
	public boolean isPublishable() {
		return false;
	}

	@Override
	public UrlFragment getTarget() {
		return this.target;
	}

	@Override
	public void setTarget(UrlFragment target) {
		this.target = target;
	}

	@Override
	public WebApiApplication getApplication() {
		// Always null here, so AppPresenter.getApp throws for this provider; callers should use
		// getCurrentApp.
		return null;
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	@Override
	public AdState getType() {
		return this.appType;
	}

	@Override
	public Integer getLevel() {
		return null;
	}

	@Override
	public boolean isEmbedded() {
		// AppPresenter has no caller of isEmbedded; the page flag is only exposed through this
		// provider.
		return getData().getShouldAppendVkUiQueries();
	}

	@Override
	public String getTitle() {
		return getData().getUrlToLoad();
	}

	@Override
	public Map<String, String> getExtraParams() {
		// The page headers become the map returned by AppPresenter.getParams.
		return getData().getHeaders();
	}

	@Override
	public String buildUrl() {
		String urlToLoad = getData().getUrlToLoad();
		// A missing URL becomes an empty string, so buildUrl here never returns null, while
		// getTitle can.
		return urlToLoad == null ? "" : urlToLoad;
	}

	@Override
	public boolean isLocalOnly() {
		// AppPresenter reports this value from isFavorite.
		return getData().isVkUi();
	}
}
