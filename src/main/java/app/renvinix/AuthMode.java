package app.renvinix;

/**
 * JalsaVelPresenter checks provider packages against the browser only when the mode is not NONE.
 */
public enum AuthMode {
	NONE,
	NATIVE,
	WEB;
}
