/*
 * Backs a screen with Navigation.App data. Every app-related getter reads through the current
 * data, so replacing it with setData changes all later answers. The URL fragment target is held in
 * its own field and survives such a swap. buildUrl joins the host from Hosts, the app id, an
 * optional group suffix and the target fragment into one address.
 */
package app.apps;

import app.analytics.events.AdState;
import app.core.Hosts;

import com.vk.superapp.api.dto.app.WebApiApplication;

import java.util.Map;

import kotlin.text.StringsKt;

import navigation.Navigation;

import superapp.scopes.UrlFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppDataSource implements AppDataProvider {
	private Navigation.App data;
	private UrlFragment target;

	public AppDataSource(Navigation.App data) {
		Intrinsics.checkNotNullParameter(data, "data");
		this.data = data;
	}

	@Override
	public Navigation.App getData() {
		return this.data;
	}

	/**
	 * AppPresenter.setApp calls this to put in a copy of the data that holds a different
	 * application.
	 */
	public void setData(Navigation.App data) {
		Intrinsics.checkNotNullParameter(data, "<set-?>");
		this.data = data;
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
	public long getAppId() {
		return getData().getApp().getId();
	}

	@Override
	public boolean isPublishable() {
		return getData().getApp().isPublishable();
	}

	@Override
	public WebApiApplication getApplication() {
		return getData().getApp();
	}

	@Override
	public boolean isInteractive() {
		return getData().getApp().isInteractive();
	}

	@Override
	public AdState getType() {
		return getData().getEntryPoint();
	}

	@Override
	public Integer getLevel() {
		return getData().getDialogId();
	}

	@Override
	public boolean isEmbedded() {
		return false;
	}

	@Override
	public String getTitle() {
		// Returns the URL to load, not a display title; AppPresenter.getUrl passes it through an
		// optional debug decorator.
		return getData().getUrlToLoad();
	}

	@Override
	public Map<String, String> getExtraParams() {
		// AppPresenter.getParams therefore returns null for this source.
		return null;
	}

	@Override
	public String buildUrl() {
		WebApiApplication application = getData().getApp();
		long groupId = application.getGroupId();
		String empty = "";
		// A group id of zero counts as no group and adds nothing; group 42 gives the suffix "_42".
		String suffix = groupId != 0 ? "_" + application.getGroupId() : empty;
		UrlFragment target = getTarget();
		String fragment = target != null ? target.getValue() : null;
		// A null or blank target adds nothing; any other value is prefixed with '#'.
		if (fragment == null || StringsKt.isBlank(fragment)) {
			fragment = empty;
		} else {
			fragment = "#" + fragment;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("https://");
		builder.append(Hosts.getHost());
		builder.append("/app");
		builder.append(application.getId());
		builder.append(suffix);
		builder.append(fragment);
		return builder.toString();
	}

	@Override
	public boolean isLocalOnly() {
		return false;
	}
}
