package app.webapp;

/**
 * The body a page's intercepted request carried, as the browser's request resolver took it out;
 * a WebProxyRequest carries it with the url, method and headers.
 */
public final class RequestPayload {
}
