/*
 * Holds StatEvent, an empty marker interface for stat events.
 */
package com.vk.stat.scheme;

public final class StatScheme {
    public interface StatEvent {
    }
}
