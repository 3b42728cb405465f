/*
 * Declares an empty final class with no fields or methods.
 */
package com.bellalor.android.candidate.ui.activity;

public final class UnusedPlaceholder {}
