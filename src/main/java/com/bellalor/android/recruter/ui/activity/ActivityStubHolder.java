/*
 * An empty final class; it declares no fields and no methods.
 */
package com.bellalor.android.recruter.ui.activity;

public final class ActivityStubHolder {
}
