/*
 * Declares a single operation that maps an input string to an output string.
 */
package app.bridge;

public interface TextTransformer {
    String transform(String input);
}
