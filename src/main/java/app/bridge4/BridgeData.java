package app.bridge4;

/**
 * Parameters a bridge feature takes already parsed, instead of as a JSON string.
 */
public interface BridgeData {
}
