package app.superapp.api;

/**
 * Default SVG/QR bridge of the kit.
 */
public class DefaultSvgQrBridge implements SvgQrBridge {
}
