/*
 * Menu entry with fixed text, a mutable count and an optional checked state; two items are equal,
 * and hash alike, exactly when their texts match, whatever their counts, listeners or checked
 * flags.
 */
package com.bellalor.core.data.local;

import android.view.View;

public class MenuItem2 {
	private String text;
	private int count;
	private View.OnClickListener clickListener;
	/**
	 * Null means no checked state was given; isChecked reads null as false.
	 */
	private Boolean checked;

	public MenuItem2(String text, int count, View.OnClickListener clickListener) {
		this(text, count, clickListener, null);
	}

	public MenuItem2(String text, int count, View.OnClickListener clickListener, Boolean checked) {
		this.text = text;
		this.count = count;
		this.clickListener = clickListener;
		this.checked = checked;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public int getCount() {
		return count;
	}

	public String getText() {
		return text;
	}

	public Boolean getChecked() {
		return checked;
	}

	public boolean isChecked() {
		return checked == null ? false : checked;
	}

	@Override
	public boolean equals(Object other) {
		// Requires an exact class match, so a subclass instance never equals a MenuItem2.
		if (other == null || other.getClass() != MenuItem2.class) return false;
		MenuItem2 otherItem =(MenuItem2) other;
		return (text != null ? text.equals(otherItem.text) : otherItem.text == null);
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int hashCode() {
		return text != null ? text.hashCode() : 0;
	}
}
