/*
 * Declares an empty public class with no fields or methods.
 */
package app.gateway;

public class ApiUtils {
}
