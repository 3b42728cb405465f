package app.session2;

import app.core.Notifier;

/**
 * Exposes current application {@link AppSession}.
 */
public interface AppSessionProvider extends Notifier
{
	/**
	 * Callers get the current instance, which is replaced on every state change, expiry or reset.
	 */
	AppSession getSession();
}
