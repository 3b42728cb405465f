/*
 * Wraps a platform Dialog around one content view, which is either passed in or inflated from a
 * layout id, and applies window settings when the dialog is first created. The setters only store
 * flags and the status-bar color, and onCreate reads them, so they take effect only if called
 * before the first show(). show() does nothing without a window, and dismiss() does nothing when
 * the dialog is hidden. A focus listener receives window focus changes until dismissal clears it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resources3.ColorRes;
import app.resources3.StyleRes;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.WindowUtils;

public class ContentDialog extends Dialog {

	private View contentView;

	public ContentDialog(Context context, int contentViewId) {
		this(context, StyleRes.dialogTheme, contentViewId);
	}

	public ContentDialog(Context context, View contentView) {
		this(context, StyleRes.dialogTheme, contentView);
	}

	public ContentDialog(Context context, int theme, View contentView) {
		super(context, theme);
		this.contentView = contentView;
	}

	public ContentDialog(Context context, int theme, int contentViewId) {
		super(context, theme);
		// An id of 0 skips inflation and leaves contentView null.
		if (contentViewId != 0) contentView = View.inflate(getContext(), contentViewId, null);
	}

	public View getContentView() {
		return contentView;
	}

	public void setFadeAnimation(boolean fadeAnimation) {
		this.fadeAnimation = fadeAnimation;
	}

	public void enableEdgeToEdge() {
		edgeToEdge = true;
	}

	public void setWindowFocusListener(WindowFocusListener listener) {
		windowFocusListener = listener;
	}

	@Override
	public void dismiss() {
		if (!isShowing()) return;
		super.dismiss();
		// Because the listener is cleared here, a dialog shown again forwards no focus events
		// until setWindowFocusListener is called again.
		windowFocusListener = null;
	}

	public void setStatusBarColor(int color) {
		this.statusBarColor = color;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(contentView);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The default size is full width with height wrapping the content; the edge-to-edge branch
		// below replaces this with full height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(fadeAnimation ? StyleRes.windowAnimation : 0);
		final Window window = getWindow();
		if (edgeToEdge && window != null) {
			WindowUtils.setStatusBarColor(getWindow(), statusBarColor);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (windowFocusListener != null) windowFocusListener.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void show() {
		try {
			if (getWindow() != null && getWindow().getDecorView() != null) super.show();
		} catch (Throwable e) {
			// Any throwable raised while showing is logged instead of reaching the caller.
			Logger2.logException(e);
		}
	}

	public interface WindowFocusListener {
		void onWindowFocusChanged(boolean hasFocus);
	}
	private WindowFocusListener windowFocusListener;

	private boolean edgeToEdge;
	private boolean fadeAnimation = true;
	private int statusBarColor = ColorRes.defaultStatusBar;

}
