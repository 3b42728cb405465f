/*
 * The field is looked up by reflection once per class load, and each instance swaps its value in
 * the constructor. showAsDropDown and the anchored update calls move the saved listener to the
 * anchor's current view tree observer. showAtLocation and dismiss remove it. When the field is
 * absent or cannot be read, scrollListener stays null and the attach and detach helpers do
 * nothing.
 */
package com.bellalor.android.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.bellalor.core.util.Logger2;

import java.lang.reflect.Field;

/**
 * {@link PopupWindow} that replaces its internal scroll-changed listener with a no-op and registers
 * the original one on the anchor's view tree itself, so it can be removed again on dismiss.
 */
public class LeakFreePopupWindow extends PopupWindow {
    private static final Field onScrollChangedListenerField;

    static
    {
	    Field field = null;
	    try
	    {
		    field = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
		    field.setAccessible(true);
	    }
	    catch ( NoSuchFieldException e )
	    {
		    // skip
	    }

	    // A null field disables hooking for every instance.
	    onScrollChangedListenerField = field;
    }

	private static final ViewTreeObserver.OnScrollChangedListener noOpScrollListener = new ViewTreeObserver.OnScrollChangedListener()
	{
		@Override
		public void onScrollChanged()
		{
		}
	};

    private ViewTreeObserver observedViewTreeObserver;

    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public LeakFreePopupWindow()
    {
        this.hookScrollListener();
    }

    public LeakFreePopupWindow(Context context)
    {
        super(context);
        this.hookScrollListener();
    }

    private void hookScrollListener()
    {
        if ( onScrollChangedListenerField != null )
        {
            try
            {
	            // This runs after the superclass constructor, so whatever listener that
	            // constructor left in the field is saved before the no-op replaces it.
	            this.scrollListener = (ViewTreeObserver.OnScrollChangedListener)onScrollChangedListenerField.get(this);
	            onScrollChangedListenerField.set(this, noOpScrollListener);
            }
            catch ( Exception e )
            {
	            // If reading or writing fails, nothing is saved, so later attach and detach calls
	            // do nothing.
	            this.scrollListener = null;
            }
        }
    }

    private void unhookScrollListener()
    {
        if ( this.scrollListener != null && this.observedViewTreeObserver != null )
        {
	        final ViewTreeObserver observer = this.observedViewTreeObserver;
	        // Removing a listener from an observer that is no longer alive throws, so a dead
	        // observer is only forgotten.
	        if ( observer.isAlive() )
	            observer.removeOnScrollChangedListener(this.scrollListener);

	        this.observedViewTreeObserver = null;
        }
    }

    private void attachScrollListener(final View anchor)
    {
	    if ( this.scrollListener != null )
	    {
		    // An anchor without a window token yields no observer, which detaches the listener
		    // from any previous observer.
		    final ViewTreeObserver viewTreeObserver = anchor.getWindowToken() != null ? anchor.getViewTreeObserver() : null;
		    // If the observer is the same as before, the listener is already registered and is not
		    // added a second time.
		    if ( viewTreeObserver != this.observedViewTreeObserver )
		    {
			    if ( this.observedViewTreeObserver != null && this.observedViewTreeObserver.isAlive() )
				    this.observedViewTreeObserver.removeOnScrollChangedListener(this.scrollListener);

			    this.observedViewTreeObserver = viewTreeObserver;
			    if ( viewTreeObserver != null )
				    viewTreeObserver.addOnScrollChangedListener(this.scrollListener);
		    }
	    }
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff)
    {
        try
        {
	        super.showAsDropDown(anchor, xoff, yoff);
	        // The listener is registered only after a successful show. An exception from either
	        // call is logged instead of thrown.
	        this.attachScrollListener(anchor);
        }
        catch (Exception ex)
		{
			Logger2.logException(ex);
		}
    }

    @Override
    public void update(final View anchor, final int xoff, final int yoff, final int width, final int height)
    {
	    super.update(anchor, xoff, yoff, width, height);
	    this.attachScrollListener(anchor);
    }

    @Override
    public void update(final View anchor, final int xoff, final int yoff)
    {
	    super.update(anchor, xoff, yoff);
	    this.attachScrollListener(anchor);
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y)
    {
	    super.showAtLocation(parent, gravity, x, y);
	    // A popup placed at a location has no anchor, so any registration on an anchor's observer
	    // is removed.
	    this.unhookScrollListener();
    }

    @Override
    public void dismiss()
    {
	    // Exceptions from the superclass dismiss are swallowed so that the listener is still
	    // removed afterwards.
	    this.setFocusable(false);
	    try
	    {
		    super.dismiss();
	    }
	    catch ( Exception ex )
	    {
		    // skip
	    }
	    this.unhookScrollListener();
    }
}
