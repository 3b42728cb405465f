/*
 * Supplies a string prefix on each call; each implementation decides its form.
 */
package app.network;

public interface PrefixProvider {
    String getPrefix();
}
