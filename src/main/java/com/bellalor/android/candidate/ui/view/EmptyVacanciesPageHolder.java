/*
 * Empty final class with no members or behavior.
 */
package com.bellalor.android.candidate.ui.view;

public final class EmptyVacanciesPageHolder {}
