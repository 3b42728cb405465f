/*
 * Contract with a single operation that starts loading an identity card.
 */
package app.identity;

public interface IdentityLoader {

    abstract void loadCard();
}
