/*
 * Holds a single compile-time integer resource id constant.
 */
package com.jaldaza.compound;

public final class ResourceIdHolder {
	  public static final int iconResId = 2131034121;
}
