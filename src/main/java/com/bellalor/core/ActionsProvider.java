/*
 * Declares the contract that App stores through setActionsProvider: each method takes a
 * BaseActivity and returns either an ActionsDelegate or an AuthFlowEntry for callers to use with
 * that activity.
 */
package com.bellalor.core;

import auth.AuthFlowEntry;

import com.bellalor.core.actions.ActionsDelegate;
import com.bellalor.core.ui.activity.BaseActivity;

public interface ActionsProvider {
	ActionsDelegate getActionsDelegate(BaseActivity activity);
	AuthFlowEntry getPhotoChooserDelegate(BaseActivity activity);
	ActionsDelegate forActivity(BaseActivity activity);
	ActionsDelegate getProfileActions(BaseActivity activity);
	AuthFlowEntry getVacancyActions(BaseActivity activity);
	AuthFlowEntry getConnectActions(BaseActivity activity);
}
