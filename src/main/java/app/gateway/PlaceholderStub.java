/*
 * Declares an empty public class with no members or behavior.
 */
package app.gateway;

public class PlaceholderStub {}
