/*
 * Lets an event say whether it should be stored, and whether immediately.
 */
package app.stat.events;

public interface StorableEvent {

    boolean shouldStore();

    boolean isStoreImmediately();
}
