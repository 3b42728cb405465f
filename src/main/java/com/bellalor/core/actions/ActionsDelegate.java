/*
 * Declares profile and sign-in operations that ActionsProvider hands out per BaseActivity. Apart
 * from canEdit, which returns a boolean, every method is void and reports through its callback
 * parameters. ValueCallback2 parameters receive a value such as an error text or a
 * VerificationCodeResponse, and Runnable parameters mark steps such as a successful sign-up or the
 * end of progress.
 */
package com.bellalor.core.actions;

import app.callback.Consumer;
import app.callback.ValueCallback2;

import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.model.response.MyCandidate;
import com.bellalor.core.data.remote.model.response.MyRecruiter;
import com.bellalor.core.data.remote.model.response.VerificationCodeResponse;
import com.bellalor.core.ui.activity.BaseActivity;

public interface ActionsDelegate {
	void saveProfile(BaseActivity activity, VacancyActionContext vacancyActionContext, String itemId, String searchUid, String requestUid, MyCandidate myCandidate, MyRecruiter myRecruiter, String gender, String photoUrl, boolean splashScreen);

	/**
	 * canEdit and runAction take the same four arguments, so a caller can check and then act with
	 * one set of values.
	 */
	boolean canEdit(BaseActivity activity, VacancyActionContext vacancyActionContext, String itemId, String searchUid);

	void runAction(BaseActivity activity, VacancyActionContext vacancyActionContext, String itemId, String searchUid);

	void signUp(BaseActivity activity, String phone, String firstName, String lastName, String code, String mergeUserTokenToMergeAccounts, ValueCallback2<String> requestFocus, Runnable onSuccessfulSignUp, ValueCallback2<String> overrideOperation, ValueCallback2<String> error);

	void requestVerificationCode(BaseActivity activity, String phone, String firstName, String password, ValueCallback2<VerificationCodeResponse> onSuccess, ValueCallback2<String> error);

	void requestPhoneLogin(BaseActivity activity, String phone, String source, String reason, String lastName, String mergeAccountsData, Runnable afterProgress, ValueCallback2<String> requestFocus, Consumer<String> requestAllFocuses);
}
