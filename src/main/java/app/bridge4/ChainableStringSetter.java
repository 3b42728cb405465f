/*
 * Contract for a setter whose withValue returns a setter, so calls can be chained.
 */
package app.bridge4;

public interface ChainableStringSetter {
	ChainableStringSetter withValue(String value);
}
