package app.superapp.api;

/**
 * SVG and QR-code drawing for the kit's screens.
 */
public interface SvgQrBridge {
}
