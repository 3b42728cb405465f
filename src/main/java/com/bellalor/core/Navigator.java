/*
 * Declares the navigation contract that App stores through setNavigator and returns from
 * getNavigator. Methods that return an Intent take only data such as ids, uids, a VacancyStat or a
 * SearchSettingsModel, and none of them takes an activity. The void methods all take the
 * BaseActivity they act on as their first argument. Many methods repeat another method's exact
 * parameter list under a different name, so an implementation has to supply each one separately.
 * nextRequestCode is the only member that returns an int.
 */
package com.bellalor.core;

import android.content.Intent;
import android.os.ResultReceiver;

import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiter;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiter;
import com.bellalor.core.ui.activity.BaseActivity;

public interface Navigator {

	/**
	 * Takes a url plus free-form varargs and returns an Intent despite the open prefix;
	 * getScreenIntent has the same parameters.
	 */
	Intent openScreen(String url, Object... arguments);

    Intent createMainIntent();

    Intent createLoginIntent();

    /**
     * One of two openStartScreen overloads. The other overload takes the six-value list shared by
     * the auth and registration entry points further down.
     */
    void openStartScreen(BaseActivity activity);

    Intent createProfileIntent(String userId);

    Intent createSearchIntent();

    /**
     * createChatIntent, getChatIntent and openChat share this chat id and ChatActivitySource
     * parameter list, and all three return an Intent.
     */
    Intent createChatIntent(String chatId, ChatActivitySource chatActivitySource);

    Intent createVacancyIntent(String text, String searchUid, VacancyStat vacancyStat);

	/**
	 * getCandidateProfileIntent takes this same eight-value list in the same order. The two
	 * booleans and the several string ids are positional, so swapped arguments still compile.
	 */
	Intent createCandidateIntent(String step, CandidateForRecruiter candidate, String jobId, ApplicationForRecruiter application, boolean isSuccessfully, boolean isMatchedJob, String searchUid, String requestUid);

	/**
	 * getCandidateRegistrationIntent takes the same two strings in the same order.
	 */
	Intent createApplicationIntent(String searchUid, String suggestionUid);

	Intent createVacancyEditIntent(String jobId, String vacancyMode);

	/**
	 * The two-argument createSearchIntent overload and getStartScreenIntent take the same boolean
	 * and SearchSettingsModel.
	 */
	Intent createSearchSettingsIntent(boolean fromSearch, SearchSettingsModel searchSettings);

	/**
	 * openResultScreen, the longer openStartScreen, and the start or open methods for auth, login,
	 * authorization, TorvaVia, registration and resume creation all share this list: activity,
	 * action context, two flags, ResultReceiver and vacancy id.
	 */
	void openResultScreen(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	Intent createVacancyStatIntent(String jobId, VacancyStat vacancyStat);

	Intent getMainIntent();

	Intent getDefaultIntent();

	Intent getStartIntent();

	Intent getLauncherIntent();

	Intent getHomeScreenIntent();

	Intent getStartScreenIntent(boolean fromSearch, SearchSettingsModel searchSettings);

	Intent createSearchIntent(boolean fromSearch, SearchSettingsModel searchSettings);

	Intent getScreenIntent(String url, Object... arguments);

	Intent getChatIntent(String chatId, ChatActivitySource chatActivitySource);

	Intent openChat(String chatId, ChatActivitySource chatActivitySource);

	Intent getVacancyIntent(String text, String searchUid, VacancyStat vacancyStat);

	Intent getRecruiterVacancyIntent(String jobId, VacancyStat vacancyStat);

	Intent getCandidateProfileIntent(String step, CandidateForRecruiter candidate, String jobId, ApplicationForRecruiter application, boolean isSuccessfully, boolean isMatchedJob, String searchUid, String requestUid);

	Intent getCandidateRegistrationIntent(String searchUid, String suggestionUid);

	Intent getRecruiterRegistrationIntent(String jobId, String vacancyMode);

	Intent createChangeCompanyIntent(String userId);

	void openOfferAcceptance(BaseActivity activity);

	int nextRequestCode();

	void openStartScreen(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void startAuth(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void openLogin(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void openAuthorization(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void openAuth(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void openTorvaVia(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void startRegistration(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);

	void startResumeCreation(BaseActivity activity, VacancyActionContext actionContext, boolean ignoreCache, boolean showBackground, ResultReceiver resultReceiver, String vacancyId);
}
