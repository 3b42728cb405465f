/*
 * Snap helper that, for a LinearLayoutManager, picks as the snap target either the item at the
 * layout manager's first reported position or the one after it. It reports the snap distance as
 * helper.a of the view minus helper.c. Other layout managers fall back to the superclass.
 * Orientation helpers are created on first use and then cached.
 */
package com.bellalor.android.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ah;
import android.support.v7.widget.al;
import android.view.View;

public class CenterSnapHelper extends ah
{
	private al verticalHelper;
	private al horizontalHelper;

	@Override
	public void a(final RecyclerView recyclerView) throws IllegalStateException
	{
		super.a(recyclerView);
	}

	@Override
	public int[] a(final RecyclerView.i layoutManager, final View targetView)
	{
		final int[] out = new int[2];
		// out[0] is filled from the vertical helper when f() is true, and out[1] from the
		// horizontal helper when g() is true. Otherwise each entry stays 0.
		if (layoutManager.f())
		{
			out[0] = this.distanceToStart(targetView, this.getVerticalHelper(layoutManager));
		}
		else
		{
			out[0] = 0;
		}

		if (layoutManager.g())
		{
			out[1] = this.distanceToStart(targetView, this.getHorizontalHelper(layoutManager));
		}
		else
		{
			out[1] = 0;
		}

		return out;
	}

	@Override
	public View a(final RecyclerView.i layoutManager)
	{
		if ( !(layoutManager instanceof LinearLayoutManager) )
			return super.a(layoutManager);

		if ( layoutManager.f() )
			return this.findStartView(layoutManager, this.getVerticalHelper(layoutManager));

		return this.findStartView(layoutManager, this.getHorizontalHelper(layoutManager));
	}

	private int distanceToStart(final View targetView, final al helper)
	{
		return helper.a(targetView) - helper.c();
	}

	private View findStartView(final RecyclerView.i layoutManager, final al helper)
	{
		if (layoutManager instanceof LinearLayoutManager)
		{
			final int firstChildPosition = ((LinearLayoutManager) layoutManager).n();
			// When q() equals J() minus 1, null is returned instead of a view.
			final boolean isLastItem = ((LinearLayoutManager) layoutManager).q() == layoutManager.J() - 1;
			if (firstChildPosition != RecyclerView.NO_POSITION && !isLastItem)
			{
				final View child = layoutManager.c(firstChildPosition);
				// The next item is chosen when helper.b of the first child is below half of
				// helper.e or is not positive. Otherwise the first child itself is used.
				if (helper.b(child) < helper.e(child) / 2 || helper.b(child) <= 0)
				{
					return (((LinearLayoutManager) layoutManager).q() == layoutManager.J() - 1 ? null : layoutManager.c(firstChildPosition + 1));
				}
				else
				{
					return child;
				}
			}
			return null;
		}

		return super.a(layoutManager);
	}

	private al getHorizontalHelper(final RecyclerView.i layoutManager)
	{
		// The helper is built from whichever layout manager is passed first and reused on later
		// calls.
		if (this.horizontalHelper == null)
			this.horizontalHelper = al.b(layoutManager);

		return this.horizontalHelper;
	}

	private al getVerticalHelper(final RecyclerView.i layoutManager)
	{
		if (this.verticalHelper == null)
			this.verticalHelper = al.a(layoutManager);

		return this.verticalHelper;
	}
}
