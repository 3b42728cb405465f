package com.bellalor.core.data.local;

/**
 * The process-wide cache of profile, search and listener state, under the name its callers use.
 * All state and behaviour live in {@link AnalyticsEventManager}; its static members and nested
 * types are reached through this class as well.
 */
public class LocalCache extends AnalyticsEventManager {
}
