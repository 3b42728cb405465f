package app.bridge4;

/** The params of a page call, as parsed from its JSON. */
public interface BridgeParams {
}
