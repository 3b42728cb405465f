/*
 * Empty implementation of LocalRecord that adds no members of its own.
 */
package com.bellalor.core.data.local;

public class NoOpLocalStore implements LocalRecord {}
