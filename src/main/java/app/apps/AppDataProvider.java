/*
 * Describes where one super-app screen gets its data: the navigation data, the app and its id, a
 * URL fragment target, several flags and the URL from buildUrl. AppDataSource and
 * AppPlaceholderDataProvider implement it.
 */
package app.apps;

import app.analytics.events.AdState;

import com.vk.superapp.api.dto.app.WebApiApplication;

import java.util.Map;

import navigation.Navigation;

import superapp.scopes.UrlFragment;

public interface AppDataProvider {
	Navigation getData();

	long getAppId();

	boolean isPublishable();

	UrlFragment getTarget();

	void setTarget(UrlFragment target);

	WebApiApplication getApplication();

	boolean isInteractive();

	boolean isLocalOnly();

	boolean isEmbedded();

	AdState getType();

	Integer getLevel();

	String getTitle();

	Map<String, String> getExtraParams();

	String buildUrl();
}
