/*
 * Shows and hides the soft keyboard asynchronously. Each public call wraps its target in a task
 * and posts it 50 ms later on one shared main-looper handler, whose handleMessage runs the task
 * for what codes 23 and 24. Tasks keep only weak references, so a view or context collected before
 * the message runs is skipped. Earlier posts are never removed, so queued show and hide requests
 * all run, in posting order, because they share the same delay.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vk.core.extensions.ContextExtensions;

import java.lang.ref.WeakReference;

public class KeyboardUtils {

    /**
     * Hides the keyboard for either a Context or a View, depending on which constructor filled its
     * reference; the other references stay empty.
     */
    private static class HideKeyboardTask implements Runnable {
        private WeakReference<Context> contextRef;
        private WeakReference<IBinder> binderRef;
        private WeakReference<View> viewRef;

        HideKeyboardTask(Context context) {
            this.contextRef = new WeakReference<>(null);
            this.viewRef = new WeakReference<>(null);
            this.binderRef = new WeakReference<>(null);
            this.contextRef = new WeakReference<>(context);
        }

        HideKeyboardTask(View view) {
            this.contextRef = new WeakReference<>(null);
            this.viewRef = new WeakReference<>(null);
            this.binderRef = new WeakReference<>(null);
            this.viewRef = new WeakReference<>(view);
        }

        @Override // java.lang.Runnable
        public void run() {
            IBinder token = this.binderRef.get();
            Context context = this.contextRef.get();
            if (token != null && context != null) {
                Handler handler = getHandler();
                handler.sendMessageDelayed(handler.obtainMessage(25), 100L);
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
            }
            // The context path needs an Activity behind the context. Without one the task returns
            // without trying the view reference, which a context-built task leaves empty anyway.
            if (context != null) {
                Activity activity = ContextExtensions.findActivity(context);
                if (activity == null) {
                    return;
                }
                Handler handler = getHandler();
                handler.sendMessageDelayed(handler.obtainMessage(25), 100L);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                return;
            }
            // Reached for view-built tasks, and for context-built tasks whose context was
            // collected; in the latter case the view reference is empty and nothing happens.
            View view = this.viewRef.get();
            if (view != null) {
                Handler handler = getHandler();
                handler.sendMessageDelayed(handler.obtainMessage(25), 100L);
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Requests focus on a view and then shows the keyboard for it; force selects SHOW_FORCED,
     * otherwise SHOW_IMPLICIT is used.
     */
    private static class ShowKeyboardTask implements Runnable {
        private final int showFlags;
        /**
         * Held weakly: if the caller keeps no other reference, the receiver may be collected
         * before the task runs, and null is then passed to showSoftInput.
         */
        private final WeakReference<ResultReceiver> receiverRef;
        private final WeakReference<View> viewRef;

        ShowKeyboardTask(View view, ResultReceiver resultReceiver, boolean force) {
            this.viewRef = new WeakReference<>(view);
            this.receiverRef = new WeakReference<>(resultReceiver);
            this.showFlags = force ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT;
        }

        @Override // java.lang.Runnable
        public void run() {
            View view = this.viewRef.get();
            if (view != null) {
                // Queues a what=25 message 100 ms ahead before acting; handleMessage takes no
                // action for code 25.
                Handler handler = getHandler();
                handler.sendMessageDelayed(handler.obtainMessage(25), 100L);
                view.requestFocus();
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, this.showFlags, this.receiverRef.get());
            }
        }
    }

    private static class KeyboardHandler extends Handler {
        KeyboardHandler(Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public String getMessageName(Message message) {
            return super.getMessageName(message);
        }

        // Runs queued show (23) and hide (24) tasks; other messages are ignored.
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            Object hideTask;
            if (message.what == 23) {
                Object task = message.obj;
                if (task != null && (task instanceof Runnable)) {
                    ((Runnable) task).run();
                    return;
                }
                return;
            }
            // The hide branch applies the same check, so a missing or non-Runnable obj is dropped.
            if (message.what != 24 || (hideTask = message.obj) == null || !(hideTask instanceof Runnable)) {
                return;
            }
            ((Runnable) hideTask).run();
        }
    }

    /**
     * A single handler on the main looper is shared by every show and hide request and by the
     * tasks themselves, so all keyboard calls run on the UI thread.
     */
    private static final Handler handler = new KeyboardHandler(Looper.getMainLooper());

    /**
     * A null context is ignored; otherwise the hide runs 50 ms later against the window of the
     * context's Activity.
     */
    public static void hideSoftInput(Context context) {
        if (context == null) {
            return;
        }
        HideKeyboardTask hideKeyboardTask = new HideKeyboardTask(context);
        Handler mainHandler = handler;
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(24, hideKeyboardTask), 50L);
    }

    /**
     * Replaces the window's soft input mode with ADJUST_NOTHING, so the window neither resizes nor
     * pans when the keyboard appears.
     */
    public static void setSoftInputAdjust(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    public static void showSoftInput(View view) {
        showSoftInput(view, null);
    }

    static Handler getHandler() {
        return handler;
    }

    /**
     * A null view is ignored; otherwise the hide uses the view's window token when the task runs.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        HideKeyboardTask hideKeyboardTask = new HideKeyboardTask(view);
        Handler mainHandler = handler;
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(24, hideKeyboardTask), 50L);
    }

    public static void showSoftInput(View view, ResultReceiver resultReceiver) {
        showSoftInput(view, false, resultReceiver);
    }

    /**
     * There is no null check here: a null view yields a task whose run finds no view and does
     * nothing.
     */
    public static void showSoftInput(View view, boolean force, ResultReceiver resultReceiver) {
        ShowKeyboardTask showKeyboardTask = new ShowKeyboardTask(view, resultReceiver, force);
        Handler mainHandler = handler;
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(23, showKeyboardTask), 50L);
    }
}
