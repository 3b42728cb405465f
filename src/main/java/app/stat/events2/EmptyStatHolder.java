/*
 * Fieldless final class; each instance equals only itself.
 */
package app.stat.events2;

public final class EmptyStatHolder {
}
