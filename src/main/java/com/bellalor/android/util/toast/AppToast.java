/*
 * Wraps a platform Toast and gives its view a ToastContext through reflection. makeText keeps the
 * newest toast and its text in static fields, so asking for the same message again cancels the
 * earlier toast first. Every getter and setter forwards to the wrapped toast, and show catches any
 * Throwable, prints it and reports it to Crashlytics.
 */
package com.bellalor.android.util.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class AppToast extends Toast {

    /**
     * This state is shared by every makeText call and is written only there.
     */
    static Toast currentToast;
    static String lastMessage = "";
    private final Toast toast;


    private AppToast(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    @SuppressLint("ShowToast")
    public static AppToast makeText(final Context context, final CharSequence message, final int duration) {
        // Only a repeat of the last text cancels the earlier toast. For example, "Saved" twice
        // cancels the first, while "Saved" then "Error" leaves both. Because String.equals needs a
        // String argument, the message must be a String to match.
        if (currentToast != null && lastMessage.equals(message)) {
            currentToast.cancel();
        }
        // String.valueOf turns a null message into "null", so lastMessage stays non-null for the
        // next equals.
        lastMessage = String.valueOf(message);
        currentToast = Toast.makeText(context, message, duration);
        setViewContext(currentToast.getView(), new ToastContext(context));
        return new AppToast(context, currentToast);
    }

    public static Toast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    // Replaces the private mContext of the view through reflection.
    public static void setViewContext(View v, Context context) {
        // Any failure in the lookup, setAccessible or set is printed and swallowed, leaving the
        // view's original context in place.
        try {
            final Field mContextField;
            mContextField = View.class.getDeclaredField("mContext");
            mContextField.setAccessible(true);
            mContextField.set(v, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            toast.show();
        } catch (Throwable e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getGravity() {
        return toast.getGravity();
    }

    @Override
    public int getXOffset() {
        return toast.getXOffset();
    }

    @Override
    public int getYOffset() {
        return toast.getYOffset();
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        // The new view gets the same context swap as in makeText, wrapping its own context.
        setViewContext(view, new ToastContext(view.getContext()));
    }
}
