/*
 * Tracks every Retrofit call and CachedRequest started for one activity, and wraps each caller's
 * listener so that all requests share one progress dialog and one error path. The dialog is
 * reference-counted: each wrapped showProgress with show true adds one, each matching hide takes
 * one away, and the dialog is dismissed at zero. A LifecycleTaskQueue is rebuilt or recovered in
 * restoreState, which must run first, because the other methods read tasks and those that
 * dereference it throw while it is null. A retry started from the error snackbar goes through this
 * queue and re-sends the request.
 */
package app.candidate.ui;

import android.os.Bundle;
import android.text.TextUtils;

import app.dialogs.ContentDialog;
import app.dialogs.DialogHelper;
import app.remote.cache.CachedRequest;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.RequestMarker;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.IdentityParcelable;
import com.bellalor.core.util.LifecycleTaskQueue;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.ViewUtils;

import app.resources3.StringRes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityRequestManager {
	private final BaseActivity activity;
	/**
	 * Filled by executeRequest and addRequest without any duplicate check, so one executor may
	 * appear more than once; onDestroyTasks cancels the tasks of each entry.
	 */
	private final List<CachedRequest> requestExecutors = new ArrayList<>();
	/**
	 * Holds the first call and every retry clone; nothing here removes entries, and they are only
	 * cancelled when the activity finishes.
	 */
	private final List<Call> calls = new ArrayList<>();
	private ContentDialog progressDialog;
	/**
	 * Number of showProgress calls not yet matched by hideProgress; the single dialog above is
	 * dismissed when this drops to zero.
	 */
	private int progressDialogsCount;
	private LifecycleTaskQueue<? super BaseActivity> tasks;

	public ActivityRequestManager(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each callback goes first to the caller's listener, if any, and then drives the shared dialog
	 * and error UI; finisher is what the snackbar's retry action runs.
	 */
	private <T> RequestRunner.ResponseListener<T> wrapWithCallbacks(final RequestRunner.ResponseListener<T> listener, final boolean showProgress, final boolean showErrorDialog, final String progressTitle, final RequestRunner.Finisher finisher, final Object hash) {
		return new RequestRunner.ResponseListener<T>() {

			@Override
			public void showProgress(Object hash, boolean show) {
				if (listener != null) listener.showProgress(hash, show);
				// With show false the counter is left alone, so a request started without progress
				// never affects the dialog.
				if (show) {
					ActivityRequestManager.this.showProgress(progressTitle);
				}
			}

			@Override
			public void hideProgress(Object hash, boolean visible) {
				if (listener != null) listener.hideProgress(hash, visible);
				// Example: two requests with progress raise the count to 2; the first success
				// brings it to 1 and the dialog stays up; the second brings it to 0 and the dialog
				// is dismissed.
				if (visible) {
					ActivityRequestManager.this.hideProgress();
				}
			}

			@Override
			public void onSuccess(RequestRunner.Response2<T> response) {
				if (listener != null) listener.onSuccess(response);
				hideProgress(hash, showProgress);
			}

			@Override
			public void onFailure(final RequestRunner.ErrorResult error, Call<T> call) {
				// Progress is hidden before the cancel check, so a cancelled call still balances
				// the counter.
				hideProgress(hash, showProgress);
				// Calls cancelled in onDestroyTasks end here, without reaching the listener or
				// showing any error.
				if (call != null && call.isCanceled()) return;
				if (listener != null) listener.onFailure(error, call);
				if (error.visible) {
					activity.handleApiError(error);
				}
				if (showErrorDialog || error.cacheable) {
					ViewUtils.hideKeyboard(activity);
				}
				// The snackbar needs all three conditions; its action exists only when the error
				// is retryable, and otherwise null is passed.
				if (showErrorDialog && error.cacheable && !TextUtils.isEmpty(error.errorType)) {
					activity.showSnackbarWithAction(error.errorType, App.getInstance().getString(StringRes.error_dialog_button), error.hasNoHttpResponse() || error.reported, error.retryable ? () -> finishError(error, finisher) : null);
				}
			}

			private void finishError(RequestRunner.ErrorResult error, RequestRunner.Finisher finisher) {
				if (error.onDone != null) {
					error.onDone.run();
				}
				if (finisher != null) {
					finisher.run();
				}
			}
			@Override
			public boolean isCanceled() {
				return showProgress;
			}
		};
	}

	public void cancelTasks() {
		tasks.attachActivity(activity);
	}

	/**
	 * Does nothing unless the activity is finishing, so the queue and dialog survive any other
	 * destroy.
	 */
	public void onDestroyTasks() {
		if (activity.isFinishing()) {
			if (progressDialog != null) {
				progressDialog.setOnCancelListener(null);
				// A throwable from dismiss is ignored, and the field is cleared either way.
				try {
					progressDialog.dismiss();
				} catch (Throwable ignore) {
				}
				progressDialog = null;
			}

			for (Call call : calls) {
				if (call != null && !call.isCanceled()) {
					call.cancel();
				}
			}

			for (CachedRequest requestExecutor : requestExecutors) {
				requestExecutor.cancelTasks(tasks);
			}
			// Executors get the queue before it is destroyed; afterwards tasks is null again.
			tasks.destroy();
			tasks = null;
		}
	}

	public void pauseTasks() {
		tasks.detach();
	}

	/**
	 * A null call is ignored. A Retrofit Call can run only once, so the retry sends a clone.
	 */
	public <T> void executeCall(final long requestMarker, final Call<T> call, final RequestRunner.ResponseListener<T> listener, final boolean showProgress, final boolean showErrorDialog, final String progressTitle, final Object hash) {
		if (call == null) return;
		calls.add(call);
		RequestRunner.ResponseListener<T> wrappedListener = wrapWithCallbacks(listener, showProgress, showErrorDialog, progressTitle, new RequestRunner.Finisher() {
			@Override
			public void run() {
				// Each retry's wrapper receives this same finisher, so a request can be retried
				// repeatedly.
				final RequestRunner.Finisher finisher = this;
				// a retry re-sends a fresh copy of the original call
				getTasks().executeWhenAttached(() -> {
					final RequestRunner.ResponseListener<T> listener1 = wrapWithCallbacks(listener, showProgress, showErrorDialog, progressTitle, finisher, hash);
					// Each retry raises the progress count again, and its own wrapper lowers it
					// when the retry ends.
					listener1.showProgress(hash, showProgress);
					final Call<T> call2 = call.clone();
					calls.add(call2);
					new RequestRunner().enqueueWithTasks(getTasks(), requestMarker, hash, call2, listener1);
				});
			}
		}, hash);
		// Progress is counted before enqueueing, so no callback can hide it before it has been
		// shown.
		wrappedListener.showProgress(hash, showProgress);
		new RequestRunner().enqueueWithTasks(getTasks(), requestMarker, hash, call, wrappedListener);
	}

	/**
	 * Same as executeCall, but the retry runs the executor again with the same marker, cache flags
	 * and hash.
	 */
	public <T> void executeRequest(final RequestMarker requestMarker, final RequestRunner.ResponseListener<T> listener, final CachedRequest requestExecutor, final boolean showProgress, final boolean showErrorDialog, final String progressTitle, final boolean useCache, final boolean useNetworkOnlyOnRefresh, final Object hash) {
		requestExecutors.add(requestExecutor);
		RequestRunner.ResponseListener<T> wrappedListener = wrapWithCallbacks(listener, showProgress, showErrorDialog, progressTitle, new RequestRunner.Finisher() {
			@Override
			public void run() {
				final RequestRunner.Finisher finisher = this;
				getTasks().executeWhenAttached(() -> {
					requestExecutor.executeRequest(requestMarker, wrapWithCallbacks(listener, showProgress, showErrorDialog, progressTitle, finisher, hash), getTasks(), useCache, useNetworkOnlyOnRefresh, hash);
				});
			}
		}, hash);
		requestExecutor.executeRequest(requestMarker, wrappedListener, getTasks(), useCache, useNetworkOnlyOnRefresh, hash);
	}

	public LifecycleTaskQueue getTasks() {
		return tasks;
	}

	public void hideProgress() {
		// Example: a hide with no matching show takes the count from 0 to -1; the dialog is
		// cleared, the exception is logged and the count is reset to 0.
		progressDialogsCount--;
		if (progressDialogsCount <= 0) {
			try {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				progressDialog = null;
			}
			if (progressDialogsCount < 0) {
				Logger2.logException(new IllegalStateException("progressDialogsCount < 0"));
			}
			progressDialogsCount = 0;
		}
	}

	public void restoreState(Bundle savedInstanceState) {
		// A new queue is created when there is no bundle or it holds no entry under the key that
		// saveState writes.
		if (savedInstanceState == null) {
			tasks = new LifecycleTaskQueue();
		} else {
			IdentityParcelable tasksP = savedInstanceState.getParcelable("TASKS_RECORD_KEY");
			if (tasksP != null) {
				tasks = (LifecycleTaskQueue<? super BaseActivity>) tasksP.content;
			} else {
				tasks = new LifecycleTaskQueue();
			}
		}
	}

	public void resumeTasks() {
		tasks.pause();
	}

	public void stopTasks() {
		tasks.resume(activity);
	}

	public void saveState(Bundle outState) {
		final IdentityParcelable tasksP = new IdentityParcelable(tasks);
		outState.putParcelable("TASKS_RECORD_KEY", tasksP);
	}

	/**
	 * The count rises even when no dialog can be created. Only the first caller's title is used
	 * while a dialog exists, and the method returns the shared dialog or null.
	 */
	public ContentDialog showProgress(String progressTitle) {
		progressDialogsCount++;
		if (progressDialog == null) {
			progressDialog = DialogHelper.showProgressDialog(activity, progressTitle);
			if (progressDialog != null) {
				try {
					// The dialog is shown only while the activity is not finishing and has a
					// window with a decor view.
					if (!activity.isFinishing() && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
						progressDialog.show();
					}
				} catch (Throwable e) {
					Logger2.logException(e);
					progressDialog = null;
				}
			}
		}
		return progressDialog;
	}

	public <T> void addRequest(final CachedRequest requestExecutor, final RequestRunner.ResponseListener<T> responseListener) {
		// Registers the listener against the current queue and records the executor so
		// onDestroyTasks cancels its tasks.
		requestExecutor.registerListener(getTasks(), responseListener);
		requestExecutors.add(requestExecutor);
	}

	public <T> void runRequest(final CachedRequest requestExecutor, final RequestRunner.ResponseListener<T> responseListener) {
		requestExecutor.unregisterListener(responseListener);
	}
}
