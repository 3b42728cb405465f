/*
 * Single-method functional interface, so a lambda or method reference can supply execute.
 */
package auth.base;

@FunctionalInterface
public interface CheckoutCallback {
    void execute();
}
