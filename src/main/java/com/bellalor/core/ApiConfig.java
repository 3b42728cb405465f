/*
 * Holds the backend environments and the web URL helpers. Each Environment bundles API and
 * websocket URLs, a TorvaViaConfig and a tracker id, and adds itself to a static registry that
 * findByName searches. getApiUrl, getWebSocketUrl and getTrackerId all read from
 * getCurrentEnvironment. Vacancy and blog links pick their domain from the RU_DOMAIN_ENABLED_FLAG
 * feature flag, and blog links also get tracking query parameters. VersionInfo is a plain holder
 * for the version code, version name and API version.
 */
package com.bellalor.core;

import android.net.Uri;

import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.resources3.IntegerRes;
import app.resources3.StringRes;

import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

import maps.wrapper.MapsConfig;

public class ApiConfig {

	/**
	 * Every Environment built here registers itself in Environment.all. TorvaViaConfig loads on
	 * first reference here.
	 */
	public static final Environment PROD = new Environment("PROD", System.getProperty("bellalor.api.url", "https://api.jobboard.example/api/"), System.getProperty("bellalor.ws.url", "https://api.jobboard.example/api/v1/chat/websocket"), TorvaViaConfig.PROD, App.getInstance().getString(StringRes.mytracker_id_prod));
	/**
	 * Static initialization reads strings and integers through App.getInstance(), so this class
	 * must not be touched before App.onCreate sets the instance. PROD registers first, then
	 * PREPROD and STAGING in the block below, and findByName scans in that order.
	 */
	public static final Environment STAGING;

	static {
		// Registered only so that it can be found by name
		new Environment("PREPROD", "https://api.preprod.jobboard.example/api/", "https://api.preprod.jobboard.example/api/v1/chat/websocket", TorvaViaConfig.PREPROD, App.getInstance().getString(StringRes.mytracker_id_preprod));
		STAGING = new Environment("STAGING", "https://api.staging.jobboard.example/api/", "https://api.staging.jobboard.example/api/v1/chat/websocket", TorvaViaConfig.STAGING, App.getInstance().getString(StringRes.mytracker_id_staging));
	}

	public static boolean isProduction() {
		return true;
	}

	/**
	 * Whether sign-in asks for the phone permissions (call log, phone state) to confirm the number.
	 * No switch for it is known, so the sign-in SDK gets its default configuration.
	 */
	public static boolean isPhoneAuthEnabled() {
		return false;
	}

	public static String getApiUrl() {
		return getCurrentEnvironment().apiUrl;
	}
	
	public static String getWebSocketUrl() {
		return getCurrentEnvironment().webSocketUrl;
	}

	public static Environment getCurrentEnvironment() {
		// Because isProduction returns true, this yields PROD. Otherwise the name saved under
		// CURRENT_MODE, which defaults to STAGING, is looked up, and an unknown name returns null.
		return isProduction() ? PROD : Environment.findByName(App.getSettings().getString("CURRENT_MODE", STAGING.toString()));
	}

	public static MapsConfig getMapsConfig() {
		return MapsConfig.of("auto");
	}

	public static String getVacancyUrl() {
		return FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ?
				"https://jobsite-ru.example/vacancy/" :
				"https://jobsite.example/vacancy/";
	}

	/**
	 * appendQueryParameter puts the three pairs after any query already present. For example, a
	 * link ending in /blog/ gets ?view=embedded&utm_source=app&utm_medium=android appended, and a
	 * link that already has a query gets the pairs joined with &.
	 */
	public static String addTrackingParams(String link) {
		return Uri.parse(link).buildUpon()
				.appendQueryParameter("view", "embedded")
				.appendQueryParameter("utm_source", "app")
				.appendQueryParameter("utm_medium", "android")
				.toString();
	}

	public static String getBlogUrl(String path) {
		final String prefix = FeatureFlags.Companion.isEnabled(FeatureFlag.RU_DOMAIN_ENABLED_FLAG) ?
				"https://jobsite-ru.example/blog/" :
				"https://jobsite.example/blog/";

		// Recruiters get an extra hr/ segment. A path that TextHelper.isEmpty2 does not report as
		// empty follows with its own trailing slash. For example, a recruiter with path tips gets
		// .../blog/hr/tips/ before the tracking parameters, while an empty path stops at
		// .../blog/hr/.
		String url = (prefix + (UserRole.isRecruiter() ? "hr/" : ""));
		if (!TextHelper.isEmpty2(path)) {
			url += path + "/";
		}
		return addTrackingParams(url);
	}
	
	
	public static class Environment {

		public TorvaViaConfig torvaViaConfig;
		String apiUrl;
		String webSocketUrl;
		String name;
		String trackerId;
		/**
		 * Shared registry filled by every constructor call. It only grows, and it keeps creation
		 * order.
		 */
		static final List<Environment> all = new ArrayList<>();

		Environment(String name, String apiUrl, String webSocketUrl, TorvaViaConfig torvaviaConfig, String trackerId) {
			this.name = name;
			this.apiUrl = apiUrl;
			this.webSocketUrl = webSocketUrl;
			this.torvaViaConfig = torvaviaConfig;
			this.trackerId = trackerId;
			all.add(this);
		}

		@Override
		public String toString() {
			return name;
		}

		public static Environment findByName(String name) {
			for (int i = 0; i < all.size(); i++) {
				// The match on name is exact and case-sensitive. The first registered match wins,
				// and null means no environment has that name.
				if (all.get(i).toString().equals(name)) {
					return all.get(i);
				}
			}
			return null;
		}

	}

	public static class TorvaViaConfig {
		static final TorvaViaConfig PROD = new TorvaViaConfig(App.getInstance().getResources().getInteger(IntegerRes.vk_app_id_prod), App.getInstance().getString(StringRes.vk_client_secret_prod));
		static final TorvaViaConfig PREPROD = new TorvaViaConfig(App.getInstance().getResources().getInteger(IntegerRes.vk_app_id_prod), App.getInstance().getString(StringRes.vk_client_secret_prod));
		static final TorvaViaConfig STAGING = new TorvaViaConfig(App.getInstance().getResources().getInteger(IntegerRes.vk_app_id_staging), App.getInstance().getString(StringRes.vk_client_secret_staging));

		public int applicationId;
		public String clientSecret;

		TorvaViaConfig(int applicationId, String clientSecret) {
			this.applicationId = applicationId;
			this.clientSecret = clientSecret;
		}
	}

	public static String getTrackerId() {
		return getCurrentEnvironment().trackerId;
	}

	/**
	 * Immutable holder that is stored on App through setVersions and read back with getVersions.
	 */
	public static class VersionInfo {
		private String apiVersion;
		private int versionCode;
		private String versionName;

		public VersionInfo(int versionCode, String versionName, String apiVersion) {
			this.versionCode = versionCode;
			this.versionName = versionName;
			this.apiVersion = apiVersion;
		}

		public String getApiVersion() {
			return apiVersion;
		}

		public int getVersionCode() {
			return versionCode;
		}

		public String getVersionName() {
			return versionName;
		}
	}
}
