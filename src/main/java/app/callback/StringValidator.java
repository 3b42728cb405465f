/*
 * Decides whether a given string value passes a validity check.
 */
package app.callback;

public interface StringValidator {
    boolean isValid(String value);
}
