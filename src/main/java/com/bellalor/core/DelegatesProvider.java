/*
 * Contract App holds through setDelegatesProvider: each method maps a BaseActivity to
 * StringCallbacks.
 */
package com.bellalor.core;

import app.chooser.StringCallbacks;

import com.bellalor.core.ui.activity.BaseActivity;

public interface DelegatesProvider {
	StringCallbacks getDelegate(BaseActivity activity);
	StringCallbacks forActivity(BaseActivity activity);
	StringCallbacks socialLogin(BaseActivity activity);
}
