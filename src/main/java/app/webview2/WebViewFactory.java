/*
 * Creates WebContentView instances for a Navigation, with a separate method for app content.
 */
package app.webview2;

import navigation.Navigation;

public interface WebViewFactory {
	WebContentView createForApp(Navigation navigation);
	WebContentView create(Navigation navigation);
}
