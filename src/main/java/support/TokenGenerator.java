/*
 * Supplies a token string per generate call; RandomTokenGenerator implements it.
 */
package support;

public interface TokenGenerator {
    String generate();
}
