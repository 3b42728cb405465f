package com.bellalor.core;

import app.delegate.ActivityDelegate;

import com.bellalor.core.actions.ActionsDelegate;
import com.bellalor.core.ui.activity.BaseActivity;

/**
 * Gives each activity its action and photo-chooser delegates; App holds it.
 */
public interface ActionsProvider {
	ActionsDelegate getActionsDelegate(BaseActivity activity);
	ActivityDelegate getPhotoChooserDelegate(BaseActivity activity);
}
