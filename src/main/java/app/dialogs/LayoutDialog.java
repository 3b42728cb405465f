/*
 * AlertDialog variant whose body is a layout inflated in the constructor and passed to setView,
 * exposed through getContentView for wiring. onCreate stretches the window to full width with
 * wrapping height and clears the decor background to transparent so the layout draws its own. It
 * also applies the shared window animation, since animateWindow is never changed from true. show()
 * logs failures and skips when there is no window, and dismiss() ignores a hidden dialog.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.resources3.StyleRes;
import com.bellalor.core.util.Logger2;

public class LayoutDialog extends AlertDialog {

	private View contentView;

	public LayoutDialog(Context context, int contentViewId) {
		this(context, StyleRes.dialogTheme, contentViewId);
	}

	public LayoutDialog(Context context, int theme, int contentViewId) {
		super(context, theme);
		// There is no check for 0 here, so the id must name a real layout.
		contentView = View.inflate(getContext(), contentViewId, null);
		setView(contentView);
	}

	@Override
	public void dismiss() {
		if (!isShowing()) return;
		super.dismiss();
	}

	public View getContentView() {
		return contentView;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		if (animateWindow) getWindow().setWindowAnimations(StyleRes.windowAnimation);
    }


	@Override
	public void show() {
		try {
			if (getWindow() != null && getWindow().getDecorView() != null) super.show();
		} catch (Throwable e) {
			Logger2.logException(e);
		}
	}

	private boolean animateWindow = true;
}
